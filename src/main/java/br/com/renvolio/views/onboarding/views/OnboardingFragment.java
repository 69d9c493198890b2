/*
 * Runs the onboarding pager: a horizontal RecyclerView with a PagerSnapHelper shows one page at a
 * time, four selector views mark the current page, and a continue button either advances or
 * finishes. The current page index is kept in position, which both the continue click and the end
 * of any scroll update. updateSelector redraws the selectors and the button text from that index.
 * Finishing records that onboarding was seen and then closes the view, while the close button
 * closes it without recording anything.
 */
package br.com.renvolio.views.onboarding.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.renvolio.R;
import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.base.BaseViewAction;
import br.com.renvolio.views.create.views.introduction.adapter.CreatePartyItemDecorator;
import br.com.renvolio.views.onboarding.adapter.OnboardingAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class OnboardingFragment extends BaseFragment {

    @BindView(R.id.fragment_onboarding_list)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_onboarding_selector_1)
    View selector1;

    @BindView(R.id.fragment_onboarding_selector_2)
    View selector2;

    @BindView(R.id.fragment_onboarding_selector_3)
    View selector3;

    @BindView(R.id.fragment_onboarding_selector_4)
    View selector4;

    @BindView(R.id.fragment_onboarding_continue)
    Button continueButton;

    private List<View> selectors;

    private LinearLayoutManager layoutManager;
    private PagerSnapHelper helper;

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so
     * calculateDisplayWidth can already use it when startContent runs.
     */
    private BaseViewAction viewAction;
    private int displayWidth;

    /**
     * Index 0 to 3 of the page shown. It starts at 0 with the first page.
     */
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        this.viewUnbinder = ButterKnife.bind(this, view);
        startContent();

        return view;
    }

    private void startContent() {

        this.displayWidth = calculateDisplayWidth();

        // Kept in page order so that index i in updateSelector matches adapter position i.
        this.selectors = new ArrayList<>();

        this.selectors.add(this.selector1);
        this.selectors.add(this.selector2);
        this.selectors.add(this.selector3);
        this.selectors.add(this.selector4);

        OnboardingAdapter adapter = new OnboardingAdapter(this.displayWidth);

        this.layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);

        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(adapter);

        this.helper = new PagerSnapHelper();
        this.helper.attachToRecyclerView(this.recyclerView);
        this.recyclerView.setOnFlingListener(this.helper);
        this.recyclerView.addItemDecoration(new CreatePartyItemDecorator(this.displayWidth));

        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reading the position only once scrolling stops means the snapped page decides
                // which selector is lit, not a page passing by.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    View centerView = OnboardingFragment.this.helper.findSnapView(OnboardingFragment.this.layoutManager);
                    position = OnboardingFragment.this.layoutManager.getPosition(centerView);

                    OnboardingFragment.this.updateSelector();
                }

            }
        });

    }

    private void updateSelector() {

        // A swipe moves the page too, so the button text follows the page here.
        this.continueButton.setText(this.position == 3 ? R.string.fragment_onboarding_end : R.string.next);

        for (int i = 0; i < this.selectors.size(); i++) {

            View view = this.selectors.get(i);

            // Every selector is reset before the current one is marked, so the one lit for the
            // previous page is cleared.
            view.setBackgroundResource(R.drawable.fragment_introduction_item_background_unselected);

            if (i == position) {
                view.setBackgroundResource(R.drawable.fragment_introduction_item_background_selected);
            }

        }
    }

    private int calculateDisplayWidth() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Width in pixels of the default display, read through the host activity's window manager.
        this.viewAction.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    @OnClick(R.id.fragment_onboarding_close)
    public void close() {
        this.viewAction.closeView();
    }

    @OnClick(R.id.fragment_onboarding_continue)
    public void next() {

        // Position 3 is the last page: below it the button advances, and on it the button
        // finishes.
        if (this.position < 3) {

            this.recyclerView.smoothScrollToPosition(this.position + 1);
            // position moves ahead at once, so a second tap before the scroll ends goes one page
            // further. When scrolling stops, the listener reads the snapped page back into
            // position.
            this.position++;

            if (this.position == 3) {
                this.continueButton.setText(R.string.fragment_onboarding_end);
            }

        } else {

            AppPreferences.getInstance().setSawOnboarding();

            this.viewAction.closeView();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement BaseViewAction, or this cast throws ClassCastException.
        this.viewAction = (BaseViewAction) context;
    }
}
