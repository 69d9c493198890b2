/*
 * Server address and route paths, where each route is the version prefix plus a resource, so "/v1"
 * and "/login" give "/v1/login".
 */
package br.com.renvolio.views.authentication.service;

public class Constants {
    public static final String BASE_URL = "http://api.partyapp.example";

    private class Versions {
        static final String V1 = "/v1";
    }

    class Routes {
        static final String USER = Versions.V1 +"/user";
        static final String OAUTH = Versions.V1 + "/login";
        static final String IUGU = Versions.V1 + "/iugu";
    }
}
