package br.com.renvolio.iugu;

import br.com.renvolio.iugu.model.IuguUser;
import br.com.renvolio.model.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Project: Renvolio_android
 * From: br.com.renvolio.iugu
 * <p>
 * Description:
 * Retrofit interface of entry points to iugu api.
 */

public interface IuguAPI{

    /**
     * The path starts with a slash, so Retrofit resolves it against the host root of the base URL
     * and drops any path the base URL carries.
     */
    @POST("/v1/customers")
    Call<IuguUser> createCustomer(@Body User user);
}
