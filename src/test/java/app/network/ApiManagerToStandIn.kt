package app.network

import app.helpers.SecurePreferences
import app.meta.JsonNamingStrategy
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import zalberen.com.zalberen.network.ApiService

/**
 * ApiManager cannot start in the tests: its initialiser decodes the request-signing key and app id, hidden text whose
 * key is not in the tree (see README). This shadow skips that initialiser, decoding nothing, and gives the screens the
 * master, order and patient services as ApiManager builds them (the app's ApiService, its Gson, the same base URLs),
 * against the backend stand-in with the stored session token as RetryInterceptor sends it, without the headers that
 * need the hidden values. Every request sent is kept in [sent]; the other services keep ApiManager's own code.
 */
@Implements(ApiManager::class)
class ApiManagerToStandIn {
    companion object {
        val sent = CopyOnWriteArrayList<HttpUrl>()

        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
            val instance = ApiManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            ApiManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, instance)
        }

        private fun service(baseUrl: String): ApiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                sent.add(chain.request().url)
                val token = SecurePreferences.getLogin().getString("token").orEmpty()
                chain.proceed(chain.request().newBuilder().addHeader("x-auth-token", token).build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create(JsonNamingStrategy.GSON))
            .build()
            .create(ApiService::class.java)

        private val master by lazy { service("https://master.api.example/v1/") }
        private val order by lazy { service("https://order.api.example/v1/") }
        private val patient by lazy { service("https://patient.api.example/v1/") }
    }

    @Implementation
    fun getMasterService(): ApiService = master

    @Implementation
    fun getOrderService(): ApiService = order

    @Implementation
    fun getPatientService(): ApiService = patient
}
