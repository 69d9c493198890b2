/*
 * Declares the two Retrofit GET endpoints for the parties screen: one returns a single banner
 * wrapped in the shared response model, the other a list of featured parties.
 */
package br.com.renvolio.views.main.parties.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.views.main.parties.model.Banner;
import br.com.renvolio.views.main.parties.model.Party;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

interface API {
    @GET(Constants.Routes.BANNER)
    Call<BaseResponseModel<Banner>> getBanner();

    @GET(Constants.Routes.PARTY)
    Call<BaseResponseModel<List<Party>>> getFeaturedParties();
}
