package com.galvarel.ghorebosheporikkha.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.shared.Utility;
import com.galvarel.ghorebosheporikkha.ui.login.MyApplication;
import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit clients. The base URL is the string resource server_url; requests for the
 * payment gateway's host go to the string resource gateway_url instead (its stand-in on the same
 * server). Callbacks are posted to the main thread.
 */
public class RetrofitBuilder {

    private static final String GATEWAY_HOST = "securepay.sslcommerz.com";
    private static OkHttpClient client;
    private static Retrofit retrofit;

    /**
     * The client without Authorization header; ErrorUtils takes its error converter from it.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            Context context = MyApplication.getAppContext() != null ? MyApplication.getAppContext() : Utility.context;
            final HttpUrl gateway = HttpUrl.get(context.getString(R.string.gateway_url));
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                if (request.url().host().equals(GATEWAY_HOST)) {
                    request = request.newBuilder().url(gateway.resolve(request.url().encodedPath().substring(1))).build();
                }
                return chain.proceed(request);
            }).build();
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.server_url))
                    .client(client)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build();
        }
        return retrofit;
    }

    public static <S> S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * Every request of this client carries "Authorization: Bearer <saved token>" when a token is
     * saved; the token is read at each request.
     */
    public static <S> S createServiceWithAuth(Class<S> serviceClass, final TokenManager tokenManager) {
        Retrofit base = getRetrofit();
        OkHttpClient authClient = client.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            String token = tokenManager.getToken();
            if (token != null) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        }).build();
        return base.newBuilder().client(authClient).build().create(serviceClass);
    }
}
