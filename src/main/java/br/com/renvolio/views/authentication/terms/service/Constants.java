/*
 * Groups the API base URL and the versioned route strings used by the Retrofit interface in this
 * package.
 */
package br.com.renvolio.views.authentication.terms.service;

public class Constants {
    public class API {
        public static final String BASE_URL = "https://api.nightlife.example";
    }

    class Versions {
        public static final String V1 = "v1";
    }

    class Routes {
        /**
         * Resolves to "v1/user-terms", a relative path that Retrofit joins to the base URL.
         */
        static final String TERMS = Versions.V1 + "/" + "user-terms";
    }
}
