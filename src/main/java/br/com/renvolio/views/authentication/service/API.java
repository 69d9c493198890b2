/*
 * Retrofit endpoints for the authentication backend; each POSTs a User as the request body and
 * expects a BaseResponseModel wrapping a User, with paths taken from Constants.Routes.
 */
package br.com.renvolio.views.authentication.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.model.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface API {

    @POST(Constants.Routes.IUGU)
    Call<BaseResponseModel<User>> createIugu(@Body User user);

    @POST(Constants.Routes.OAUTH)
    Call<BaseResponseModel<User>> login(@Body User user);

    @POST(Constants.Routes.USER)
    Call<BaseResponseModel<User>> createAccount(@Body User user);
}
