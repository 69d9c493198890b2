/*
 * Shows the FAQ screen as an expandable question-and-answer list loaded from the API. onCreateView
 * shows the loading indicator and starts the asynchronous FAQ request. The finished request comes
 * back as a Service.getFaq object to the subscriber, which hides the loading indicator. On failure
 * the subscriber shows a dialog; on success it fills the list. viewAction is the host context,
 * cast in onAttach, which the fragment lifecycle runs before onCreateView.
 */
package br.com.renvolio.views.main.faq;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.views.main.MainActivity;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.faq.holders.GroupHolder;
import br.com.renvolio.views.main.faq.holders.ItemHolder;
import br.com.renvolio.views.main.faq.models.Faq;
import br.com.renvolio.views.main.faq.service.Service;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FaqFragment extends BaseFragment {

    @BindView(R.id.fragment_faq_expandable_list)
    ExpandablePlaceHolderView expandableList;

    private ViewAction viewAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        // The unbinder is kept in the inherited field, and @BindView fields are usable only after
        // this bind.
        viewUnbinder = ButterKnife.bind(this, view);
        // Shown before the request starts so that the subscriber's hideLoading always has a
        // matching call, on success and on failure alike.
        viewAction.showLoading();
        new Service.getFaq().call();
        return view;
    }

    @Subscribe
    public void onMessageEvent(Service.getFaq event) {
        viewAction.hideLoading();
        // An error response has no body: the API problem dialog is shown instead.
        if (!event.getResponse().isSuccessful()) {
            ShowDialogEvent.Builder(MainActivity.class)
                    .apiProblem(true)
                    .onlyOk(true)
                    .build()
                    .send();
            return;
        }
        // An empty list adds no rows, leaving the screen blank with no dialog.
        List<Faq> faqs = event.getResponse().body().getData();

        // Order matters: each GroupHolder must be followed directly by its ItemHolder, because the
        // expandable view treats the views after a parent as that parent's children.
        for (Faq faq: faqs) {
            expandableList.addView(new GroupHolder(faq));
            expandableList.addView(new ItemHolder(faq));
        }
    }

    @OnClick(R.id.fragment_faq_back)
    public void back(){
        viewAction.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement ViewAction.
        viewAction = (ViewAction) context;
    }
}
