/*
 * Creates Retrofit service proxies for the app's API, turns HTTP error bodies into
 * BaseResponseModel objects, and supplies an abstract Retrofit callback. BaseRequestAPI keeps the
 * Call and the Response it receives. On success it posts itself on the default EventBus, so
 * subscribers read the result through getResponse(). On a transport failure it posts instead an
 * internet-problem dialog event for each of three activity classes. getApiService builds a new
 * OkHttp client and Retrofit instance each time it is called.
 */
package br.com.renvolio.base;

import br.com.renvolio.event.ShowDialogEvent;
import br.com.renvolio.views.authentication.AuthenticationActivity;
import br.com.renvolio.views.create.CreatePartyActivity;
import br.com.renvolio.views.main.MainActivity;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseService {

    /**
     * Reads the whole error body as text and parses it with Gson; it returns an empty
     * BaseResponseModel rather than null when parsing fails.
     */
    public static BaseResponseModel getErrorModelFromResponse(Response response) {
        InputStream inputStream = response.errorBody().byteStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder errorResult = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets its newline back. If reading fails partway, the text read so far
                // is still passed to the parser.
                errorResult.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        GsonBuilder gson = new GsonBuilder();
        BaseResponseModel errorModel;
        try {
            Type genericResponseType = new TypeToken<BaseResponseModel>() {
            }.getType();
            errorModel = gson.create().fromJson(errorResult.toString(), genericResponseType);
        } catch (JsonSyntaxException | IllegalStateException | NullPointerException ex) {
            errorModel = new BaseResponseModel();
        }
        // Gson returns null for an empty body, so this guard keeps callers from ever receiving
        // null.
        return errorModel != null ? errorModel : new BaseResponseModel();
    }

    /**
     * Retrofit callback base: subclasses implement call(), and args holds whatever the constructor
     * received for their use.
     */
    public static abstract class BaseRequestAPI<T> implements Callback<T> {
        protected Call<T> call;
        protected Response<T> response;
        protected Object[] args;

        public BaseRequestAPI(Object... args) {
            this.args = args;
        }

        public abstract void call();

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            this.response = response;
            // The request object itself is posted, not the Response, so subscribers can tell which
            // request finished.
            EventBus.getDefault().post(this);
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // All three events are posted on every failure, each with a different owner class.
            ShowDialogEvent.Builder(MainActivity.class)
                    .internetProblem(true)
                    .onlyOk(true)
                    .build()
                    .send();

            ShowDialogEvent.Builder(AuthenticationActivity.class)
                    .internetProblem(true)
                    .onlyOk(true)
                    .build()
                    .send();

            ShowDialogEvent.Builder(CreatePartyActivity.class)
                    .internetProblem(true)
                    .onlyOk(true)
                    .build()
                    .send();
        }

        public Response<T> getResponse() {
            return response;
        }

        /**
         * Requires the subclass to have assigned call first.
         */
        public void cancelRequest() {
            call.cancel();
        }
    }

    public static <T> T getApiService(Class<T> service) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Write, read and connect timeouts are each 30 s (30 * 1000 ms), and requests are logged
        // at BASIC level.
        OkHttpClient client = new OkHttpClient.Builder()
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .build();

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl("https://api.nightlife.example")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create()))
                .build();

        return retrofit.create(service);
    }


}
