/*
 * Wraps the getParty call as a request object. Its arguments are stored at construction, and
 * call() reads the first one as the party id and enqueues the Retrofit call with itself as the
 * callback.
 */
package br.com.renvolio.views.main.parties.party.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.views.main.parties.model.Party;

public class Service extends BaseService {

    public static class getParty extends BaseRequestAPI<BaseResponseModel<Party>>{

        public getParty(Object... args) {
            super();
            this.args = args;
        }

        @Override
        public void call() {
            // Throws if the first argument is missing or not an Integer; a null fails when unboxed
            // to the int parameter.
            Integer id = (Integer) args[0];
            call = getApiService(API.class).getParty(id);

            call.enqueue(this);
        }
    }
}
