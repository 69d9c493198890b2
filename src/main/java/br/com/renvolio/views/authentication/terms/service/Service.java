/*
 * Wraps the terms call as a request object: call() builds the Retrofit call from the API
 * interface, then enqueues it. The terms fragment receives this same type as its event.
 */
package br.com.renvolio.views.authentication.terms.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.views.authentication.terms.models.UserTerms;

import java.util.List;

public class Service extends BaseService {
    public static class getTerms extends BaseService.BaseRequestAPI<BaseResponseModel<List<UserTerms>>> {

        @Override
        public void call() {
            // Stored in the inherited call field before enqueueing, with this object passed as the
            // callback.
            this.call = getApiService(API.class).getTerms();
            this.call.enqueue(this);
        }
    }
}
