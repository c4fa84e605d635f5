package app.network

import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import zalberen.com.zalberen.network.ApiService

/**
 * ApiManager cannot start in the tests: its initialiser decodes the request-signing key and app id, hidden text whose
 * key is not in the tree (see README), so the app's Kotlin network calls stop there. This shadow keeps that stop: it
 * skips the initialiser (decoding nothing) and gives the screens each service as ApiManager builds it (the app's
 * ApiService, its Gson, the same base URL), whose client records the URL of every request a screen builds in [asked]
 * (the whole request, body included, in [sent]) and then stops it, as the real ApiManager does. Nothing reaches a
 * server; a test asks the backend stand-in for the reply itself and hands it to the screen.
 */
@Implements(ApiManager::class)
class ApiManagerStop {
    companion object {
        val asked = CopyOnWriteArrayList<HttpUrl>()
        val sent = CopyOnWriteArrayList<Request>()

        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
            val instance = ApiManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            ApiManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, instance)
        }

        private fun service(baseUrl: String): ApiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                asked.add(chain.request().url)
                sent.add(chain.request())
                throw IOException("the request stops at ApiManager: its signing key is hidden text")
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)

        private val services = ConcurrentHashMap<String, ApiService>()
        private fun at(baseUrl: String) = services.getOrPut(baseUrl) { service(baseUrl) }
    }

    @Implementation fun getMasterService() = at("https://master.api.example/v1/")
    @Implementation fun getMasterServiceNoLog() = at("https://master.api.example/v1/")
    @Implementation fun getMasterServiceDefault() = at("https://master.api.example/v1/")
    @Implementation fun getOrderService() = at("https://order.api.example/v1/")
    @Implementation fun getOrderServiceBase() = at("https://order.api.example/v1/")
    @Implementation fun getOrderServiceDefault() = at("https://order.api.example/v1/")
    @Implementation fun getPatientService() = at("https://patient.api.example/v1/")
    @Implementation fun getAuthService() = at("https://auth.api.example/")
    @Implementation fun getAuthServiceWithLogging() = at("https://auth.api.example/")
    @Implementation fun getAuthServiceDefault() = at("https://auth.api.example/")
    @Implementation fun getAuthServiceMedia() = at("https://auth.api.example/")
    @Implementation fun getPhleboService() = at("https://phlebo.api.example/v1/")
    @Implementation fun getSaService() = at("https://sa.api.example/v1/")
    @Implementation fun getMediaService() = at("https://media.api.example/v1/")
    @Implementation fun getPaymentService() = at("https://payment.api.example/v1/")
    @Implementation fun getHcService() = at("https://hc.api.example/v1/")
    @Implementation fun getBlogService() = at("https://www.lab.example/blog/api/")
}
