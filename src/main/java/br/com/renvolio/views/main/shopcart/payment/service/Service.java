/*
 * Wraps invoice creation as a request object whose call() starts an asynchronous Retrofit request
 * and passes the request object itself as the callback.
 */
package br.com.renvolio.views.main.shopcart.payment.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.views.main.shopcart.payment.model.Invoice;

public class Service extends BaseService {
  public static class createInvoice extends BaseRequestAPI<BaseResponseModel<Invoice>> {
    public createInvoice(Object... args) {
      super(args);
    }

    @Override
    public void call() {
      // The first constructor argument must be an Invoice; an empty argument list or another type
      // makes this line throw.
      Invoice invoice = (Invoice) args[0];
      this.call = getApiService(API.class).createInvoice(invoice);
      this.call.enqueue(this);
    }
  }
}
