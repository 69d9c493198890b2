/*
 * Retrofit interface for one user's statements. The id argument fills the {id} placeholder, so id
 * 42 requests "/v1/user/42/ownstatement".
 */
package br.com.renvolio.views.main.ownstatements.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.views.main.parties.model.Party;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface API {

    @GET(Constants.Routes.STATEMENT)
    Call<BaseResponseModel<List<Party>>> getStatements(@Path(Constants.Paths.ID) int id);
}
