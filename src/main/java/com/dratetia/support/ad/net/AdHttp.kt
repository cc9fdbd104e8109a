package com.dratetia.support.ad.net

import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.model.AdResponse
import com.dratetia.support.network.ApiFactory
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap
import java.util.concurrent.ConcurrentHashMap

/**
 * The ad host (AdManager's, through ApiFactory.host) and the client of the ad library. A zone answer
 * that may be cached is kept under its key; a later cached load of the same key gets it without
 * asking the host, unless it reloads.
 */
object AdHttp {

    private const val CACHE_KEY = "X-Ad-Cache-Key"
    private const val CACHE_MODE = "X-Ad-Cache-Mode"
    private val answers = ConcurrentHashMap<String, String>()

    val client: OkHttpClient by lazy {
        ApiFactory.client().newBuilder().addInterceptor(Interceptor { chain -> cached(chain) }).build()
    }

    private interface AdApi {
        @GET("adapi/zones")
        fun loadAds(
            @QueryMap params: Map<String, String>,
            @Header(CACHE_KEY) key: String,
            @Header(CACHE_MODE) mode: String
        ): Call<AdResponse>
    }

    /** cache: the answer may come from and goes to the cache; reload: it is asked of the host. */
    fun loadAds(params: Map<String, String>, key: String, cache: Boolean, reload: Boolean): Call<AdResponse> =
        Retrofit.Builder()
            .baseUrl(ApiFactory.host(AdManager.config.adHost))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AdApi::class.java)
            .loadAds(params, key, if (!cache) "none" else if (reload) "store" else "use")

    private fun cached(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val key = request.header(CACHE_KEY) ?: return chain.proceed(request)
        val mode = request.header(CACHE_MODE)
        val held = answers[key]
        if (mode == "use" && held != null) {
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("cached")
                .body(ResponseBody.create(MediaType.parse("application/json"), held)).build()
        }
        val response = chain.proceed(request.newBuilder().removeHeader(CACHE_KEY).removeHeader(CACHE_MODE).build())
        if (mode != "none" && response.isSuccessful) {
            answers[key] = response.peekBody(Long.MAX_VALUE).string()
        }
        return response
    }
}
