package com.garrefen.time2sync.apiclient

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds a Retrofit built for the kiosk backend; getClient() below replaces it on every call rather
 * than reusing it.
 */
object APIclient {
   private const val baseurl = "https://api.kiosk-backend.example/"

   private var retrofit: Retrofit? = null

   /**
    * Each call builds a new OkHttp client and Retrofit. Connect and write give up after 10 s and
    * reads after 30 s.
    */
   fun getClient(): Retrofit {
      val interceptor = HttpLoggingInterceptor()

      // Nothing is logged: the kiosk login puts its password in the URL path, which every level logs
      interceptor.apply { level = HttpLoggingInterceptor.Level.NONE }

      val client =
         OkHttpClient.Builder().addInterceptor(interceptor)
            .connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build()

      // The setting time2sync.api.url (a system property) points the app at another backend.
      retrofit =
         Retrofit.Builder().baseUrl(System.getProperty("time2sync.api.url", baseurl)!!).addConverterFactory(GsonConverterFactory.create())
            .client(client).build()

      return retrofit!!
   }

   /**
    * Always 1; the getter reads no other source.
    */
   val businesszId: Int
      get() {
         return 1
      }
}
