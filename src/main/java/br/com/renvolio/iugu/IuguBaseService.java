package br.com.renvolio.iugu;

import android.support.annotation.NonNull;
import android.util.Base64;

import br.com.renvolio.base.BaseResponseModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Project: Renvolio_android
 * From: br.com.renvolio.iugu
 * <p>
 * Description:
 * Base service class for iugu API. Contains the methods to manage Retrofit
 * connections to iugu API.
 * <>This class also offer a unique access to get retrofit authentication.<\>
 */

public class IuguBaseService{

    private static BaseResponseModel getErrorModelFromResponse(Response response){

        // Only call this for an unsuccessful response, because errorBody() is only set in that
        // case.
        InputStream inputStream = response.errorBody().byteStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder errorResult = new StringBuilder();

        try{
            String line;
            while((line = reader.readLine()) != null){
                errorResult.append(line).append('\n');
            }
        }catch(IOException e){
            // If a read fails, whatever was read so far is still parsed below.
            e.printStackTrace();
        }

        // Guarantee to have a valid error model to manage
        GsonBuilder gson = new GsonBuilder();
        BaseResponseModel errorModel;
        try{
            Type genericResponseType = new TypeToken<BaseResponseModel>(){
            }.getType();
            // An empty body makes Gson return null rather than throw; that is replaced below.
            errorModel = gson.create().fromJson(errorResult.toString(), genericResponseType);

        }catch(JsonSyntaxException | IllegalStateException | NullPointerException e){
            // Malformed or unexpected JSON falls back to an empty model, so callers get an object
            // instead of an exception.
            errorModel = new BaseResponseModel();
        }

        return errorModel != null ? errorModel : new BaseResponseModel();

    }

    private static String getAuthentication(){
        // The token ends with a colon so that it reads as "user:password" with an empty password,
        // which is what HTTP Basic expects.
        String auth = IuguConstants.API.API_TOKEN;
        // NO_WRAP matters because the default Base64 flags add a line break, and that would
        // corrupt the header value.
        return "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Each call builds a new OkHttpClient and a new Retrofit instance, so no connection pool is
     * shared between requests.
     */
    public static <T>T getApiService(Class<T> service){

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC level logs only the request and response lines, without headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        Interceptor auth_interceptor = new Interceptor(){
            @Override
            public okhttp3.Response intercept(@NonNull Chain chain) throws IOException{

                Request request = chain.request()
                        .newBuilder()
                        .header("Content-Type", "application/json")
                        .header("Authorization", IuguBaseService.getAuthentication())
                        .build();

                return chain.proceed(request);
            }
        };

        // The logger is added before the auth interceptor, so the logged request does not show the
        // Authorization header added afterwards.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(auth_interceptor)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(IuguConstants.API.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();

        return retrofit.create(service);

    }

    /**
     * Each subclass is both the request and its Retrofit callback, and it posts itself on EventBus
     * when the request ends; getResponse() is null unless it succeeded.
     */
    public static abstract class BaseRequestAPI<T> implements Callback<T>{

        protected Object[] args;

        protected Call<T> call;
        protected T response;

        public BaseRequestAPI(Object... args){
            this.args = args;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response){

            // Non-2xx responses are posted without a response body.
            if(response.isSuccessful()){
                this.response = response.body();
            }
            EventBus.getDefault().post(this);
        }

        @Override
        public void onFailure(Call call, Throwable t){
            // Network failures are printed and posted without a response body.
            t.printStackTrace();
            EventBus.getDefault().post(this);
        }

        public T getResponse(){
            return response;
        }

        public abstract void call();

        public void cancelRequest(){
            // Throws NullPointerException if call() has not run yet, since the call field is set
            // there.
            call.cancel();
        }
    }

}
