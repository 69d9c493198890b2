/*
 * Wraps the create-party request: the caller's first argument is sent through the API interface,
 * and the call is queued to run asynchronously.
 */
package br.com.renvolio.views.create.views.user.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.views.main.parties.model.Party;

public class Service {
    public static class CreateParty extends BaseService.BaseRequestAPI<BaseResponseModel<Party>> {
        public CreateParty(Object... args) {
            super(args);
        }

        @Override
        public void call() {
            // args[0] must be a Party; any other type throws ClassCastException here.
            Party party = (Party) args[0];

            call = BaseService.getApiService(API.class).createParty(party);
            call.enqueue(this);
        }
    }
}
