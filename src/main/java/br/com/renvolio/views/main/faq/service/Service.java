/*
 * FAQ request whose call() builds the Retrofit call and enqueues it with this object as the
 * callback. FaqFragment subscribes to objects of this type to receive the result.
 */
package br.com.renvolio.views.main.faq.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.views.main.faq.models.Faq;

import java.util.List;

public class Service extends BaseService {

    public static class getFaq extends BaseRequestAPI<BaseResponseModel<List<Faq>>> {

        @Override
        public void call() {
            call = getApiService(API.class).getFaq();
            // Asynchronous: call() returns at once, and the response arrives later through this
            // object.
            call.enqueue(this);
        }
    }
}
