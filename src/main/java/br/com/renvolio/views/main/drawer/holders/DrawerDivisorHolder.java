/*
 * Item with no content that only inflates the divider layout in the drawer list.
 */
package br.com.renvolio.views.main.drawer.holders;

import br.com.renvolio.R;

import com.mindorks.placeholderview.annotations.Layout;

@Layout(R.layout.drawer_divisor)
public class DrawerDivisorHolder {
}
