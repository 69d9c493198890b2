/*
 * Wraps each parties API call in a request class. Its call() gets the Retrofit service for the API
 * interface from BaseService, builds the call, and stores it in the inherited call field.
 */
package br.com.renvolio.views.main.parties.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.views.main.parties.model.Banner;
import br.com.renvolio.views.main.parties.model.Party;

import java.util.List;

public class Service extends BaseService {

    public static class getBanner extends BaseService.BaseRequestAPI<BaseResponseModel<Banner>> {

        @Override
        public void call() {
            this.call = BaseService.getApiService(API.class).getBanner();
            // The request object itself is passed as the Retrofit callback, so BaseRequestAPI
            // handles the asynchronous result.
            this.call.enqueue(this);
        }
    }

    public static class FeaturedParties extends BaseService.BaseRequestAPI<BaseResponseModel<List<Party>>> {

        @Override
        public void call() {
            this.call = BaseService.getApiService(API.class).getFeaturedParties();
            // The request object is again the callback; the call is stored first so the inherited
            // field matches the request being run.
            this.call.enqueue(this);
        }
    }
}
