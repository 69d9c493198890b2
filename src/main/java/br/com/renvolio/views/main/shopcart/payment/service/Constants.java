/*
 * Builds route paths from a version prefix, so the invoice route resolves to "/v1/invoice".
 */
package br.com.renvolio.views.main.shopcart.payment.service;

public class Constants {
  class Routes {
    static final String INVOICE = Versions.V1 + "/invoice";
  }
  private class Versions {
    static final String V1 = "/v1";
  }
}
