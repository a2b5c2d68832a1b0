package com.garrefen.time2sync.apiclient

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiUtilities {
    /**
     * Each call builds a fresh client and service bound to the Stripe host, so only the v1/
     * endpoints resolve correctly here. No timeouts are set, so OkHttp's 10-second defaults apply.
     */
    fun getApiInterface(): ApiService {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Only request lines and status codes are logged, so the secret key stays out of the log
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC



        // Build the OkHttpClient and add the logging interceptor
        val client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()

        // Return the Retrofit API service
        return Retrofit.Builder()
            .baseUrl("https://api.stripe.com/")
            .client(client) // Attach OkHttpClient with the interceptor
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
