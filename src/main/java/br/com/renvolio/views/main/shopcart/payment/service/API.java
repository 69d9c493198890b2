/*
 * Retrofit interface whose single call posts an invoice as the request body to the invoice route
 * and expects an Invoice wrapped in BaseResponseModel.
 */
package br.com.renvolio.views.main.shopcart.payment.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.views.main.shopcart.payment.model.Invoice;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface API {
  @POST(Constants.Routes.INVOICE)
  Call<BaseResponseModel<Invoice>> createInvoice(@Body Invoice invoice);
}
