/*
 * Runs a paged introduction before party creation, with five indicator dots and a continue button;
 * the last page is index 4. A horizontal RecyclerView with a PagerSnapHelper snaps one page at a
 * time. Both swipes and button taps update position, the index of the page in view, and the dots
 * and the button label follow it. On the last page the button opens the birthday person step.
 */
package br.com.renvolio.views.create.views.introduction;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.event.OpenFragmentEvent;
import br.com.renvolio.views.create.CreatePartyActivity;
import br.com.renvolio.views.create.ViewAction;
import br.com.renvolio.views.create.views.birthdayperson.BirthdayPersonFragment;
import br.com.renvolio.views.create.views.introduction.adapter.CreatePartyAdapter;
import br.com.renvolio.views.create.views.introduction.adapter.CreatePartyItemDecorator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class CreatePartyIntroductionFragment extends BaseFragment {

    @BindView(R.id.fragment_introduction_list)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_introduction_selector_1)
    View selector1;
    @BindView(R.id.fragment_introduction_selector_2)
    View selector2;
    @BindView(R.id.fragment_introduction_selector_3)
    View selector3;
    @BindView(R.id.fragment_introduction_selector_4)
    View selector4;
    @BindView(R.id.fragment_introduction_selector_5)
    View selector5;

    @BindView(R.id.fragment_introduction_continue)
    Button continueButton;

    private LinearLayoutManager layoutManager;
    private PagerSnapHelper helper;
    /**
     * Index of the page in view, starting at 0; both the scroll listener and the continue button
     * change it.
     */
    private int position;
    private List<View> selectors;

    /**
     * Set in onAttach, which runs before onCreateView, because calculateDisplayWidth needs it.
     */
    private ViewAction viewAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_party_introduction, container, false);
        viewUnbinder = ButterKnife.bind(this, view);
        startContent();
        return view;
    }

    private void startContent() {

        // Screen width in pixels, passed to both the adapter and the item decoration.
        int width = calculateDisplayWidth();

        selectors = new ArrayList<>();

        // The order matters: the dot at list index i is the one lit for page i.
        selectors.add(selector1);
        selectors.add(selector2);
        selectors.add(selector3);
        selectors.add(selector4);
        selectors.add(selector5);

        CreatePartyAdapter adapter = new CreatePartyAdapter(width);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        helper = new PagerSnapHelper();
        helper.attachToRecyclerView(recyclerView);
        recyclerView.setOnFlingListener(helper);
        recyclerView.addItemDecoration(new CreatePartyItemDecorator(width));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling stops, so the page nearest the centre after snapping
                // decides the position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = helper.findSnapView(layoutManager);
                    position = layoutManager.getPosition(centerView);
                    updateSelector();
                }
            }
        });
    }

    private void updateSelector() {

        // A swipe moves the page too, so the button text follows the page here.
        continueButton.setText(position == 4 ? R.string.fragment_introduction_continue : R.string.next);

        for (int index = 0; index < selectors.size(); index++) {
            View view = selectors.get(index);
            view.setBackgroundResource(R.drawable.fragment_introduction_item_background_unselected);
            // Every dot is reset first, so only the dot at position ends up selected; a position
            // outside 0 to 4 leaves them all unselected.
            if (index == position) {
                view.setBackgroundResource(R.drawable.fragment_introduction_item_background_selected);
            }
        }

    }

    private int calculateDisplayWidth() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        viewAction.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        return displaymetrics.widthPixels;

    }

    @OnClick(R.id.fragment_introduction_close)
    public void close() {
        viewAction.closeView();
    }

    @OnClick(R.id.fragment_introduction_continue)
    public void openBirthdayPerson() {

        // From page 0 to page 3 the button only advances; for example, at position 3 a tap scrolls
        // to page 4, sets position to 4 and switches the label, and the next tap opens the next
        // step.
        if (position < 4) {
            recyclerView.smoothScrollToPosition(position + 1);
            // Set right away rather than after the scroll settles, so a quick second tap moves on
            // from the new page.
            position++;
            if (position == 4) {
                continueButton.setText(R.string.fragment_introduction_continue);
            }
        } else {
            // Opened with the "addwithbackstack" method and no arguments.
            new OpenFragmentEvent.Builder<>(BirthdayPersonFragment.class, CreatePartyActivity.class)
                    .method("addwithbackstack")
                    .build().send();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewAction = (ViewAction) context;
    }
}
