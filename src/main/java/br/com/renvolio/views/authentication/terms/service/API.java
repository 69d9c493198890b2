/*
 * Retrofit interface for the terms endpoint: a GET on the terms route returning the list of terms
 * wrapped in BaseResponseModel.
 */
package br.com.renvolio.views.authentication.terms.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.views.authentication.terms.models.UserTerms;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface API {
    @GET(Constants.Routes.TERMS)
    Call<BaseResponseModel<List<UserTerms>>> getTerms();
}
