/*
 * Bundle key under which a Party is passed to the statement detail screen.
 */
package br.com.renvolio.views.main.ownstatements;

/**
 * Contanstes da feature.
 */
public class Constants {

    public class Params {
        public static final String PARTY = "party";
    }
}
