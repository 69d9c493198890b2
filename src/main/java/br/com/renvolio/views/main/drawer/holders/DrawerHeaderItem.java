/*
 * Drawer section header that shows a label and an icon drawable, both given at construction and
 * applied when the view is resolved.
 */
package br.com.renvolio.views.main.drawer.holders;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.drawer_head_item)
public class DrawerHeaderItem {
    @View(R.id.drawer_head_item_text)
    private TextView textView;

    @View(R.id.drawer_head_item_icon)
    private ImageView imageView;

    private String title;
    private int iconId;

    /**
     * iconId must be a drawable resource id; it is passed to setImageResource unchanged.
     */
    public DrawerHeaderItem(String title, @DrawableRes int iconId){
        this.title = title;
        this.iconId = iconId;
    }

    @Resolve
    private void onResolved(){
    textView.setText(title);
    imageView.setImageResource(iconId);
    }
}
