/*
 * Connects PartyFragment to its layout. The constructor looks up each annotated view by id, casts
 * it to the field's type, stores it on the fragment, and attaches click listeners that forward to
 * openCart, share and back. unbind undoes this by nulling the fragment's view fields and detaching
 * the three listeners, and may run only once per binding.
 */
package br.com.renvolio.views.main.parties.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;

public class PartyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private PartyFragment target;

  /**
   * The three click targets are kept so unbind can remove their listeners later.
   */
  private View view2131624277;

  private View view2131624278;

  private View view2131624275;

  @UiThread
  public PartyFragment_ViewBinding(final PartyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type; the quoted text names the
    // field in that error.
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.fragment_party_image_view_photo, "field 'imageViewPhoto'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.fragment_party_name, "field 'textViewName'", TextView.class);
    target.textViewAge = Utils.findRequiredViewAsType(source, R.id.fragment_party_age, "field 'textViewAge'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.fragment_party_pager, "field 'pager'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.fragment_party_tabs, "field 'tabStrip'", PagerSlidingTabStrip.class);
    // The cart button is both a field and a click target, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.fragment_party_button_shopcart, "field 'imageViewShopcart' and method 'openCart'");
    target.imageViewShopcart = Utils.castView(view, R.id.fragment_party_button_shopcart, "field 'imageViewShopcart'", ImageView.class);
    view2131624277 = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the listener is
    // re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_party_button_share, "field 'imageViewShare' and method 'share'");
    target.imageViewShare = Utils.castView(view, R.id.fragment_party_button_share, "field 'imageViewShare'", ImageView.class);
    view2131624278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // The back button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.fragment_party_button_back, "method 'back'");
    view2131624275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPhoto = null;
    target.textViewName = null;
    target.textViewAge = null;
    target.pager = null;
    target.tabStrip = null;
    target.imageViewShopcart = null;
    target.imageViewShare = null;

    // Removing the listeners stops the views from holding on to the fragment.
    view2131624277.setOnClickListener(null);
    view2131624277 = null;
    view2131624278.setOnClickListener(null);
    view2131624278 = null;
    view2131624275.setOnClickListener(null);
    view2131624275 = null;
  }
}
