/*
 * Names the preferences file and the key under which the cart list is stored.
 */
package br.com.renvolio.views.main.shopcart;

public class Constants {
    class Preferences {
        final static String NAME = "shopcart";

        class Keys {
            final static String SHOPCART = "shopcart";
        }
    }
}
