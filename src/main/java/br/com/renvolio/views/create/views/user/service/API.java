/*
 * Retrofit interface with one call: it POSTs a Party as the request body and gets back a wrapped
 * Party.
 */
package br.com.renvolio.views.create.views.user.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.views.main.parties.model.Party;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface API {
    @POST(Constants.Routes.CREATE_PARTY)
    Call<BaseResponseModel<Party>> createParty(@Body Party party);
}
