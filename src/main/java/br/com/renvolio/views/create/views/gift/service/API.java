/*
 * Retrofit interface with a single GET on the gift route, which returns the gift list wrapped in
 * the shared response model.
 */
package br.com.renvolio.views.create.views.gift.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.views.main.parties.model.Gift;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface API {

    @GET(Constants.Routes.GIFT)
    Call<BaseResponseModel<List<Gift>>> getGifts();

}
