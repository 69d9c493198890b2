/*
 * Statements request that reads the stored user and requests that user's statements. call() puts
 * the user's id into the route and enqueues the call with this object as the callback.
 * OwnStatementFragment subscribes to objects of this type.
 */
package br.com.renvolio.views.main.ownstatements.service;

import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.model.User;
import br.com.renvolio.views.main.parties.model.Party;

import java.util.List;

public class Service extends BaseService {

    public static class getStatement extends BaseRequestAPI<BaseResponseModel<List<Party>>>{

        @Override
        public void call() {
            // The user is read when call() runs, not when the object is created, so the request
            // targets whoever is stored at that moment.
            User user = AppPreferences.getInstance().getUser();

            call = getApiService(API.class).getStatements(user.getId());
            call.enqueue(this);
        }
    }
}
