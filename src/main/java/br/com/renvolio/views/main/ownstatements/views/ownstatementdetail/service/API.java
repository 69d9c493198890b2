/*
 * Retrofit interface for the party statement endpoint. The id argument replaces the {id}
 * placeholder in the route, and the response body wraps a list of users.
 */
package br.com.renvolio.views.main.ownstatements.views.ownstatementdetail.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.model.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface API {
  @GET(Constants.Routes.PARTY_STATEMENT)
  Call<BaseResponseModel<List<User>>> getPartyStatement(@Path(Constants.Paths.ID) int id);
}
