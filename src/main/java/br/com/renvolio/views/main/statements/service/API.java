/*
 * Retrofit interface that fetches one user's statements. The id argument fills the {id} segment,
 * so id 42 requests "/v1/user/42/statement".
 */
package br.com.renvolio.views.main.statements.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.views.main.statements.models.Statement;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface API {
  @GET(Constants.Routes.STATEMENT)
  Call<BaseResponseModel<List<Statement>>> getStatements(@Path("id") int idUser);
}
