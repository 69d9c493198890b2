/*
 * Retrofit interface that GETs the FAQ route, with the list of Faq items wrapped in
 * BaseResponseModel's data.
 */
package br.com.renvolio.views.main.faq.service;

import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.views.main.faq.models.Faq;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface API {

    @GET(Constants.Routes.FAQ)
    Call<BaseResponseModel<List<Faq>>> getFaq();
}
