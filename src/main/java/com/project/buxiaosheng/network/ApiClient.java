/*
 * Builds Retrofit service proxies that share one lazily created OkHttp client, using Gson
 * converters and RxJava 2 call adapters. The client's only interceptor reads the request body as
 * text, times the call, then reads the whole response body into a string and rebuilds the response
 * around it. Each of those steps is logged while debug is set. The base URL is looked up from
 * ColorPalette.environment on every call, so a new Retrofit instance is built each time while the
 * HTTP client is reused.
 */
package com.project.buxiaosheng.network;

import com.project.buxiaosheng.api.BaseUrls;
import com.project.buxiaosheng.config.ColorPalette;
import com.project.buxiaosheng.util.Logger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static OkHttpClient httpClient;
    /**
     * Gates only the logging. Reading the request body and rebuilding the response happen whether
     * it is set or not.
     */
    private static boolean debug = true;

    public static <T> T createService(Class<T> service) {
        // The client is built once per process. Later calls reuse it with its interceptor,
        // timeouts and disabled connection retry.
        if (httpClient == null) {
            httpClient = new OkHttpClient
                    .Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        RequestBody requestBody = request.body();
                        if (requestBody != null) {
                            // Serialises the body into an in-memory buffer to get it as a UTF-8
                            // string. The request object itself is forwarded unchanged.
                            Buffer buffer = new Buffer();
                            requestBody.writeTo(buffer);
                            String requestString = buffer.readString(StandardCharsets.UTF_8);
                            if (debug) {
                                try {
                                    // Puts each form pair on its own line before URL-decoding; for
                                    // example, "name=a%20b&id=3" logs as "name=a b" and "id=3" on
                                    // separate lines. A decoding error is only printed, so the
                                    // call still proceeds.
                                    String requestParams = URLDecoder.decode(requestString.replace("&", "\n"), "utf-8");
                                    Logger.logDebug(String.format(Locale.getDefault(), "%s request api:%s\nparams%n%s\nurl:%s",
                                            request.method(),
                                            request.url(),
                                            requestParams,
                                            request.url() + "?" + requestString
                                    ));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The nanoTime difference divided by 1e6 gives milliseconds; for example,
                        // 12,345,678 ns is logged as 12.3ms.
                        long t1 = System.nanoTime();
                        Response response = chain.proceed(request);
                        long t2 = System.nanoTime();
                        if (debug) {
                            Logger.logDebug(String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers()));
                        }

                        // The body is consumed here, so the response is rebuilt with a fresh body
                        MediaType mediaType = response.body().contentType();
                        // Holds the entire response body in memory as one string before handing a
                        // copy of its text to the caller.
                        String content = response.body().string();
                        if (debug) {
                            Logger.logDebug(content);
                        }

                        return response
                                .newBuilder()
                                .body(ResponseBody.create(mediaType, content))
                                .build();
                    })
                    .readTimeout(35, TimeUnit.MINUTES)
                    .writeTimeout(30, TimeUnit.MINUTES)
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .retryOnConnectionFailure(false)
                    .build();
        }
        // Built on every call, so services created after a change to ColorPalette.environment use
        // the new base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrls.getApiBaseUrl(ColorPalette.environment))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
