/*
 * URL parts for the FAQ feature. Routes joins the version prefix and a path, so Routes.FAQ
 * evaluates to "/v1/faq".
 */
package br.com.renvolio.views.main.faq.service;

/**
 * Constantes para montar URLs.
 */
public class Constants {

    public class API {
        public static final String BASE_URL = "https://api.festapp.example";
    }

    private class Versions {
        static final String V1 = "/v1";
    }

    class Routes {
        /**
         * Built from a compile-time constant, so it stays legal as an annotation value in API.
         */
        static final String FAQ = Versions.V1 + "/faq";
    }
}
