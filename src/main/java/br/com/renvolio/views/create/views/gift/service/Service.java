/*
 * Holds a single request type, getGifts, which gets the API through the base service and queues
 * the gift call asynchronously with itself as the callback. The gift fragment subscribes to this
 * same type to receive the response.
 */
package br.com.renvolio.views.create.views.gift.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.views.main.parties.model.Gift;

import java.util.List;

public class Service extends BaseService {

    public static class getGifts extends BaseRequestAPI<BaseResponseModel<List<Gift>>> {

        @Override
        public void call() {
            call = getApiService(API.class).getGifts();
            call.enqueue(this);
        }
    }
}
