package com.caldazo.yymw.net;

import com.caldazo.yymw.App;
import com.caldazo.yymw.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance the Api calls go through. The server's root comes from the setting
 * R.string.api_base_url (host root with a trailing slash); a system property of the same name
 * ("api_base_url") overrides it.
 */
public class NetManager {
    private static Retrofit retrofit;

    public static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static String baseUrl() {
        return System.getProperty("api_base_url", App.getInstance().getString(R.string.api_base_url));
    }
}
