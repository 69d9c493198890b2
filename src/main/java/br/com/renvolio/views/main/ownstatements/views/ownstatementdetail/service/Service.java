/*
 * Wraps the statement request so that a caller builds it with its arguments and then calls call().
 */
package br.com.renvolio.views.main.ownstatements.views.ownstatementdetail.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.model.User;

import java.util.List;

public class Service extends BaseService {

    public static class getPartyStatement extends BaseRequestAPI<BaseResponseModel<List<User>>> {
        public getPartyStatement(Object... args) {
            super(args);
        }

        @Override
        public void call() {
            // args[0] must be an Integer party id; the fragment passes an int, which autoboxes.
            Integer id = (Integer) args[0];
            call = getApiService(API.class).getPartyStatement(id);
            // Runs asynchronously, and the request object itself receives the response.
            call.enqueue(this);
        }
    }
}
