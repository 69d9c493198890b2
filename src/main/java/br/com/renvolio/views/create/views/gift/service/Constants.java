/*
 * Groups the URL pieces: a base address, and the gift route built by joining the version prefix
 * with its path, giving "/v1/gift".
 */
package br.com.renvolio.views.create.views.gift.service;

public class Constants {

    public class API {
        /**
         * HTTPS base address.
         */
        public static final String BASE_URL = "https://api.giftparty.example";
    }

    private class Versions {
        static final String V1 = "/v1";
    }

    class Routes {
        static final String GIFT = Versions.V1 + "/gift";
    }
}
