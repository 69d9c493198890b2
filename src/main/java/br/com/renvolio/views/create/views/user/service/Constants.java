/*
 * Holds the service base address and builds route paths by adding a version prefix, e.g. "/v1" +
 * "/party" gives "/v1/party".
 */
package br.com.renvolio.views.create.views.user.service;

public class Constants {
    public class API {

        public static final String BASE_URL = "https://api.nightout.example";
    }

    private class Versions {
        static final String V1 = "/v1";
    }

    class Routes {
        static final String CREATE_PARTY = Versions.V1 + "/party";
    }
}
