/*
 * Route pieces for the statement endpoint. The route resolves to "/v1/user/partystatement/{id}",
 * and Paths.ID must match the placeholder name inside the braces.
 */
package br.com.renvolio.views.main.ownstatements.views.ownstatementdetail.service;

public class Constants {

    public class API {
        public static final String BASE_URL = "https://api.partyapp.example";
    }

    private class Versions {
        static final String V1 = "/v1";
    }

    class Routes {
        static final String PARTY_STATEMENT = Versions.V1 + "/user/partystatement/{id}";
    }

    class Paths {
        static final String ID = "id";
    }

}
