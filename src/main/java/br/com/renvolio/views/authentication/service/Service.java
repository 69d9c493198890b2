/*
 * Backend requests for the authentication flow, one class per endpoint in API. Each stores its
 * constructor arguments, and call() casts the first argument to User, builds the Retrofit call and
 * enqueues it with the request object itself as the callback. The call stays in the inherited
 * field, so the response can later be read from the request, as LoginManager does through
 * getResponse.
 */
package br.com.renvolio.views.authentication.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.model.User;

public class Service extends BaseService {
    public static class Login extends BaseRequestAPI<BaseResponseModel<User>> {
        public Login(Object... args) {
            this.args = args;
        }

        @Override
        public void call() {
            // The first argument must be a User; any other type throws ClassCastException and an
            // empty argument list throws ArrayIndexOutOfBoundsException.
            User user = (User) this.args[0];
            call = getApiService(API.class).login(user);
            // enqueue runs the request in the background and reports the result to this object.
            call.enqueue(this);
        }
    }

    public static class CreateAccount extends BaseRequestAPI<BaseResponseModel<User>> {
        public CreateAccount(Object... args) {
            this.args = args;
        }

        @Override
        public void call() {
            User user = (User) this.args[0];
            call = getApiService(API.class).createAccount(user);
            call.enqueue(this);
        }
    }

    public static class createIugu extends BaseRequestAPI<BaseResponseModel<User>> {
        public createIugu(Object... args) {
            this.args = args;
        }

        @Override
        public void call() {
            User user = (User) this.args[0];
            call = getApiService(API.class).createIugu(user);
            call.enqueue(this);
        }
    }
}
