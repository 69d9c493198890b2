/*
 * Fixed values for authentication screens: a server address and the Google sign-in request code.
 */
package br.com.renvolio.views.authentication;

public class Constants{

    public class API{
        public static final String BASE_URL = "https://api.nightapp.example";
    }

    public class RequestCodes{
        public static final int GOOGLE_LOGIN = 222;
    }
}
