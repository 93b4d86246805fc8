/*
 * Builds a new OkHttpClient with 30-second connect, read and write timeouts and an HttpInterceptor
 * added as an application interceptor.
 */
package com.bc.library.network;

import com.bc.library.network.interceptor.HttpInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 创建 OkHttpClient：统一超时，并带上 {@link HttpInterceptor}
 */
public class HttpClientFactory {

    /**
     * The same value is used for all three timeouts.
     */
    private static final long TIMEOUT_SECONDS = 30;

    private HttpClientFactory() {
    }

    public static OkHttpClient create() {
        // Each call creates a separate client with its own connection pool and dispatcher rather
        // than sharing one.
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HttpInterceptor())
                .build();
    }
}
