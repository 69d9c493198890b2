package br.com.renvolio.iugu;

import br.com.renvolio.iugu.model.IuguUser;
import br.com.renvolio.model.User;

/**
 * Project: Renvolio_android
 * From: br.com.renvolio.iugu
 * <p>
 * Description:
 * Requests layer for iugu API. Add here as much as request to iugu service
 * you need. To do so is just add another class into this one and use the
 * Event Bus to control data.
 */


public class IuguService extends IuguBaseService{

    /**
     * Expects args[0] to be a User, and call() casts it without checking.
     */
    public static class CreateCustomer extends BaseRequestAPI<IuguUser>{

        public CreateCustomer(Object... args){
            // The args are assigned again after super(), so the base constructor gets none.
            super();
            this.args = args;
        }

        @Override
        public void call(){
            // Call parameters
            User user = (User) args[0];

            // Call service
            call = getApiService(IuguAPI.class).createCustomer(user);
            // Asynchronous; the result comes back to subscribers as this same object through
            // EventBus.
            call.enqueue(this);
        }
    }

}
