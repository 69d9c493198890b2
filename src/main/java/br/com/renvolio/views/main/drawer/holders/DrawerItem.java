/*
 * Clickable drawer entry: shows a title and passes taps on its text to a callback supplied by the
 * menu builder.
 */
package br.com.renvolio.views.main.drawer.holders;

import android.widget.TextView;

import br.com.renvolio.R;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.drawer_item)
public class DrawerItem {
    @View(R.id.drawer_item_text)
    TextView textView;

    private DrawerCallBack callBack;
    private String title;

    public DrawerItem(String title, DrawerCallBack callBack){
        this.callBack = callBack;
        this.title = title;
    }

    @Resolve
    private void onResolved(){
        textView.setText(title);
    }

    @Click(R.id.drawer_item_text)
    private void onItemClick(){
        // A null callback makes the item display-only: taps are ignored instead of throwing.
        if(callBack != null){
            callBack.onItemClicked();
        }
    }

    /**
     * Each menu action in RenvolioDrawer is an anonymous implementation of this.
     */
    public interface DrawerCallBack {
        void onItemClicked();
    }
}
