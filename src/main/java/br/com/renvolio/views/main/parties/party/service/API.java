/*
 * Retrofit endpoint that fetches one party by numeric id. The id replaces the route's path
 * placeholder, and the result comes wrapped in BaseResponseModel.
 */
package br.com.renvolio.views.main.parties.party.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.views.main.parties.model.Party;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

interface API {
    @GET(Constants.Routes.GET_PARTY)
    Call<BaseResponseModel<Party>> getParty(
            @Path(Constants.Paths.ID) int id

    );
}
