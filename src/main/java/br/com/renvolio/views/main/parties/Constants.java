/*
 * Key and name constants shared by the parties screens.
 */
package br.com.renvolio.views.main.parties;

public class Constants {

    public class Preferences {
        /**
         * Preferences file name that OwnPartiesPreferences hands to BasePreferences.
         */
        public static final String NAME = "partiespref";



        public class Keys {
            public static final String PARTY = "party";
            /**
             * Holds the JSON list of the user's own parties.
             */
            public static final String OWN_PARTIES = "own_parties";
            public static final String PARTIES = "parties";
        }

    }

    public class Params {
        /**
         * Bundle key under which a serializable Party is passed to OwnStatementDetailFragment. It
         * has the same value as Keys.PARTY but names an argument, not a stored entry.
         */
        public static final String PARTY = "party";
        public static final String FROM = "from";
        public static final String ID = "id";
    }

    public class RemoteConfig {
        public static final String CREATE_PARTY = "create_party";
        public static final String SEARCH_HINT = "search_hint";
        public static final String CREATE_INVOICE = "create_invoice";

    }

    public class Masks {
        /**
         * The pattern has eleven # placeholders, split by two dots and a dash.
         */
        public static final String CPF_MASK = "###.###.###-##";
    }

}
