/*
 * URL parts for the statements feature. Routes.STATEMENT is a template whose placeholder name
 * comes from Paths.ID.
 */
package br.com.renvolio.views.main.ownstatements.service;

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

    class Paths {
        static final String ID = "id";
    }

    class Routes {
        static final String STATEMENT = Versions.V1 + "/user/{" +Paths.ID + "}/ownstatement";
    }

}
