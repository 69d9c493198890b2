/*
 * Route pieces for the statements service. Paths.ID names the placeholder that API fills through
 * @Path("id"), and Versions prefixes each route with "/v1".
 */
package br.com.renvolio.views.main.statements.service;

public class Constants {
  public class API {
    public static final String BASE_URL = "https://api.partyapp.example";
  }
  class Paths {
      static final String ID = "id";
  }
  class Routes {
    static final String STATEMENT = Versions.V1 + "/user/{"+Paths.ID+"}/statement";
  }
  private class Versions {
    static final String V1 = "/v1";
  }
}
