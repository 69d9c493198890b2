/*
 * Shows an empty-cart screen whose only action is closing. The close control and the buttons
 * layout both call viewAction.close, and so does any login or logout event from the event bus. The
 * host is captured as a ViewAction in onAttach, and because no field is bound, binding only wires
 * the click handler.
 */
package br.com.renvolio.views.main.parties.party.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.renvolio.R;
import br.com.renvolio.base.BaseFragment;
import br.com.renvolio.views.main.ViewAction;
import br.com.renvolio.views.main.events.UserLoginOrLogoutEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;

public class ShopCartEmptyFragment extends BaseFragment {
    private ViewAction viewAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopcart_empty, container, false);

        viewUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewAction = (ViewAction) context;
    }

    /**
     * Both ids share this one handler.
     */
    @OnClick({R.id.fragment_shopcart_empty_fechar, R.id.fragment_shopcart_empty_buttons_layout})
    public void back(){
        viewAction.close();
    }

    //verifica se foi executada uma acao de login ou logout
    @Subscribe
    public void onMessageEvent(UserLoginOrLogoutEvent event) {
        viewAction.close();
    }
}
