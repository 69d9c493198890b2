/*
 * Drawer header item: shows a title, a subtitle and an icon, and can replace the icon with an
 * image loaded from a URL.
 */
package br.com.renvolio.views.main.drawer.holders;

import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvolio.R;
import br.com.renvolio.app.RenvolioApp;
import br.com.renvolio.app.GlideApp;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.NonReusable;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

/**
 * Marked non-reusable so this header's view is not recycled for another item.
 */
@Layout(R.layout.drawer_header)
@NonReusable
public class DrawerHeaderHolder {
    @View(R.id.drawer_head_title)
    TextView textViewTitle;
    @View(R.id.drawer_head_subtitle)
    TextView textViewSubtitle;
    @View(R.id.drawer_head_icon)
    ImageView imageViewIcon;

    private String title;
    private String subtitle;
    private int imageResource;
    /**
     * Null when the three-argument constructor is used; a null or empty value skips the remote
     * load.
     */
    private String url;

    public DrawerHeaderHolder(String title, String subtitle, int imageResource) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageResource = imageResource;
    }

    public DrawerHeaderHolder(String title, String subtitle, int imageResource, String url) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageResource = imageResource;
        this.url = url;
    }

    @Resolve
    private void onResolved(){
        // The resource icon is set first so it shows when no URL is given or while the load is
        // still running.
        imageViewIcon.setImageResource(imageResource);
        textViewTitle.setText(title);
        textViewSubtitle.setText(subtitle);

        if(this.url != null && !this.url.isEmpty()){
            // The application instance is passed as context, so the load is not tied to an
            // activity. The placeholder and the error image both use the default profile drawable.
            GlideApp.with(RenvolioApp.getInstance())
                    .load(url)
                    .placeholder(R.drawable.perfil_usuario)
                    .error(R.drawable.perfil_usuario)
                    .into(imageViewIcon);
        }
    }
}
