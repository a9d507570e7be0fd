/*
 * Builds a Retrofit service for Api.BASE_URL and posts every request through it with the session
 * headers. httpRequest wraps requestData, runs the call asynchronously and turns Retrofit's answer
 * into the callback pair: a parsed body goes to onSuccess and everything else goes to onFailure.
 */
package com.dorronor.shbstaff.utils;

import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.widget.BaseApplication;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts JSON to the staff server. Every request carries the session's token and from, and the
 * WebView's user agent once the splash has read it.
 */
public class HttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client shared across service rebuilds, so its connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * The base URL the cached service was built for; it starts as null, so the first call always
     * builds the service.
     */
    private static String serviceUrl;
    private static StaffService service;

    interface StaffService {
        @POST
        Call<StaffResponse> post(@Url String path, @Body RequestBody body, @Header("token") String token,
                                 @Header("from") String from, @Header("User-Agent") String userAgent);
    }

    /**
     * @param path   the endpoint below Api.BASE_URL
     * @param params the JSON body; "" sends an empty object
     */
    public static synchronized Call<StaffResponse> requestData(String path, String params) {
        // Built again only when the BASE_URL setting has changed.
        if (!Api.BASE_URL.equals(serviceUrl)) {
            // Retrofit rejects a base URL without a trailing slash, so BASE_URL must keep its
            // final /.
            service = new Retrofit.Builder()
                    .baseUrl(Api.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(StaffService.class);
            serviceUrl = Api.BASE_URL;
        }
        // An empty params string becomes {}, so endpoints always receive a JSON object.
        RequestBody body = RequestBody.create(JSON, params.isEmpty() ? "{}" : params);
        // Header values are read at call time, so a newly saved token applies from the next
        // request on.
        return service.post(path, body, Api.TOKEN, Api.FROM, BaseApplication.userAgent);
    }

    public static void httpRequest(String path, String params, final HttpRequestCallback callback) {
        requestData(path, params).enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                // Retrofit gives a null body for non-2xx codes, which go to onFailure with the
                // HTTP status. A 2xx body is passed on even when its error field reports a
                // failure.
                if (response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable throwable) {
                // Network or parsing failure. -1 sets it apart from HTTP codes, and the message
                // may be null.
                callback.onFailure(-1, throwable.getMessage());
            }
        });
    }
}
