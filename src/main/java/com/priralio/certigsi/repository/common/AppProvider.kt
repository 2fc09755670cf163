/*
 * Builds and caches one Retrofit client in companion state, so every AppProvider instance shares
 * it. getRetrofit rebuilds only when no client exists or when a token arrives before one has been
 * applied. logOut clears both fields, so the next call builds a fresh client.
 */
package com.priralio.certigsi.repository.common

import com.google.gson.GsonBuilder
import com.priralio.certigsi.BuildConfig

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class AppProvider {

    companion object {
        var retrofit: Retrofit? = null
        var isSetToken = false
    }

    fun getRetrofit(token: String? = null): Retrofit {

        // Rebuild the client when none exists yet or a token arrives that is not applied yet
        if (retrofit == null || (token != null && !isSetToken)) {

            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY

            val client = OkHttpClient.Builder()
            client.readTimeout(5, TimeUnit.MINUTES)
            client.writeTimeout(5, TimeUnit.MINUTES)
            client.connectTimeout(5, TimeUnit.MINUTES)
            client.addInterceptor(interceptor)
            // The token is captured when the client is built, and isSetToken flips only once a
            // request actually runs through this interceptor. After that, later calls passing a
            // different token keep sending the old header until logOut.
            client.addInterceptor { chain ->
                val request = chain.request().newBuilder()

                if(token != null) {
                    isSetToken = true
                    request.addHeader("Authorization", token)
                }

                chain.proceed(request.build())
            }

            val gson = GsonBuilder().setLenient().create()
            retrofit = Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

        }
        return retrofit!!
    }

    fun logOut(){
        retrofit = null
        isSetToken = false
    }

}
