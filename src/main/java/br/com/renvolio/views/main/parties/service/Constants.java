/*
 * Holds the base URL and route paths the Retrofit interface uses; each route is the version prefix
 * joined to a path, for example "/v1/banner".
 */
package br.com.renvolio.views.main.parties.service;

public class Constants {

    public class API {
        public static final String BASE_URL = "https://api.partyapp.example";
    }

    private class Versions {
        static final String V1 = "/v1";
    }

    class Routes {
        static final String BANNER = Versions.V1 + "/banner";
        static final String PARTY = Versions.V1 + "/party";
    }
}
