package br.com.renvolio.iugu;

/**
 * Project: Renvolio_android
 * From: br.com.renvolio.iugu
 * <p>
 * Description:
 * Class to control important iugu API features like routes, versions and
 * other constants that could change in other api versions
 */

public class IuguConstants{
    /*
    *
    * Base for all Iugu API constants
    *
    * */
    public class API{

        /**
         * This URL has no path, so the leading-slash routes resolve against it without any change.
         */
        static final String BASE_URL = "https://api.iugu.com";
        static final String API_TOKEN = "YOUR_IUGU_API_TOKEN:";

        /*
        *
        * Available routes to access api version 1
        *
        * */
        public class ROUTES{
            /**
             * Evaluates to "/v1/customers", the same literal used in IuguAPI.
             */
            public static final String CUSTOMERS = Versions.V1 + "/customers";
        }

        /*
        *
        * Versions of iugu api used in this class
        *
        * */
        private class Versions{
            /**
             * Private, so the version prefix is only reachable through ROUTES.
             */
            static final String V1 = "/v1";
        }

    }

}
