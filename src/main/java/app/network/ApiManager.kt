/*
 * Builds and caches Retrofit ApiService instances for several backend hosts, each on an OkHttp
 * client whose interceptors add app headers, an auth token and an MD5 request signature. Calls
 * through the default, order and media clients pass HeadersInterceptor, then RetryInterceptor,
 * which turns a 401 or 403 into one shared token refresh or guest login and then re-sends the
 * call. The shared fields tokenRefreshed, forcedLogout and failedApiCount coordinate calls that
 * fail at the same time. addSignatureHeaders decides which of token, key, nonce, body and query
 * feed the hash.
 */
package app.network

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.TimeUnit
import logging.ResponseLogger
import okhttp3.Dispatcher
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.network.ApiService
import zalberen.com.zalberen.network.request.login.LoginRequest
import zalberen.com.zalberen.network.request.refreshtoken.RefreshTokenBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.helpers.AesDecryptor
import app.helpers.AppPreferences
import app.helpers.addHeaderValue
import app.helpers.requestBodyToString
import app.helpers.toUnescapedJsonString
import com.google.gson.Gson
import app.helpers.DateTimeUtils
import app.helpers.SecurePreferences

/**
 * A singleton, so every cached service and the refresh state below are shared by the whole
 * process.
 */
object ApiManager {

    //region Dependencies
    private val signingKey = AesDecryptor.decryptAes(
        "1tupnURjW8iNJG8mjcljDpHMXpzdDEtKy0QVYKVQnGEFbCo1YmyXBj6TkAFEFfJx",
        "DECRYPTION_KEY_PLACEHOLDER"
    )
    /**
     * Sent as the x-app-id header by both header interceptors and by the refresh and guest-login
     * request builders.
     */
    private val appId = AesDecryptor.decryptAes(
        "shJ3R8o2OVccCQMV8wSWi7thF2U2b10G8hFEI+ZogHk=",
        "DECRYPTION_KEY_PLACEHOLDER"
    )
    //endregion

    //region Services

    private var phleboService: ApiService? = null
    /**
     * Builds the service on the first call and returns the cached instance afterwards. Every
     * getter below repeats this pattern with its own field, base URL and client.
     */
    fun getPhleboService(): ApiService {
        if (phleboService == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://phlebo.api.example/v1/")
                .client(createDefaultClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            phleboService = retrofit.create(ApiService::class.java)
        }
        return phleboService!!
    }

    private var masterService: ApiService? = null
    /**
     * Same base URL and client setup as getMasterServiceDefault, but with its own cache, so each
     * has a separate OkHttpClient and Dispatcher.
     */
    fun getMasterService(): ApiService {
        if (masterService == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://master.api.example/v1/")
                .client(createDefaultClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            masterService = retrofit.create(ApiService::class.java)
        }
        return masterService!!
    }

    private var masterServiceNoLog: ApiService? = null
    /**
     * Uses createAuthClient, which has only AuthHeaderInterceptor. Calls made here are never
     * cancelled for an empty token and get no refresh on 401 or 403.
     */
    fun getMasterServiceNoLog(): ApiService {
        if (masterServiceNoLog == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://master.api.example/v1/")
                .client(createAuthClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            masterServiceNoLog = retrofit.create(ApiService::class.java)
        }
        return masterServiceNoLog!!
    }

    private var masterServiceDefault: ApiService? = null
    fun getMasterServiceDefault(): ApiService {
        if (masterServiceDefault == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://master.api.example/v1/")
                .client(createDefaultClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            masterServiceDefault = retrofit.create(ApiService::class.java)
        }
        return masterServiceDefault!!
    }

    private var saService: ApiService? = null
    fun getSaService(): ApiService {
        if (saService == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://sa.api.example/v1/")
                .client(createDefaultClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            saService = retrofit.create(ApiService::class.java)
        }
        return saService!!
    }

    private var mediaService: ApiService? = null
    /**
     * The media client reads for up to 3 minutes, uses an unlimited default Dispatcher and passes
     * false to RetryInterceptor, so its first attempt is signed with the v1 scheme.
     */
    fun getMediaService(): ApiService {
        if (mediaService == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://media.api.example/v1/")
                .client(createMediaClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            mediaService = retrofit.create(ApiService::class.java)
        }
        return mediaService!!
    }

    private var authServiceWithLogging: ApiService? = null
    /**
     * Builds its client inline with the same settings and interceptors as createDefaultClient.
     */
    fun getAuthServiceWithLogging(): ApiService {
        if (authServiceWithLogging == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://auth.api.example/")
                .client(
                    OkHttpClient.Builder()
                        .connectTimeout(60L, TimeUnit.SECONDS)
                        .readTimeout(60L, TimeUnit.SECONDS)
                        .writeTimeout(60L, TimeUnit.SECONDS)
                        .dispatcher(Dispatcher().apply { maxRequests = 1 })
                        .apply {
                            interceptors().add(HeadersInterceptor())
                            interceptors().add(RetryInterceptor(true))
                        }
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            authServiceWithLogging = retrofit.create(ApiService::class.java)
        }
        return authServiceWithLogging!!
    }

    private var authServiceDefault: ApiService? = null
    fun getAuthServiceDefault(): ApiService {
        if (authServiceDefault == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://auth.api.example/")
                .client(createDefaultClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            authServiceDefault = retrofit.create(ApiService::class.java)
        }
        return authServiceDefault!!
    }

    private var authServiceMedia: ApiService? = null
    fun getAuthServiceMedia(): ApiService {
        if(authServiceMedia == null){
            val retrofit = Retrofit.Builder()
                .baseUrl("https://auth.api.example/")
                .client(createMediaClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            authServiceMedia = retrofit.create(ApiService::class.java)
        }
        return authServiceMedia!!
    }

    private var orderService: ApiService? = null
    /**
     * getOrderServiceDefault has the same URL and client as this getter but caches a separate
     * instance.
     */
    fun getOrderService(): ApiService {
        if (orderService == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://order.api.example/v1/")
                .client(createOrderClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            orderService = retrofit.create(ApiService::class.java)
        }
        return orderService!!
    }

    private var orderServiceBase: ApiService? = null
    fun getOrderServiceBase(): ApiService {
        if (orderServiceBase == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://order.api.example/v1/")
                .client(createDefaultClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            orderServiceBase = retrofit.create(ApiService::class.java)
        }
        return orderServiceBase!!
    }

    private var orderServiceDefault: ApiService? = null
    fun getOrderServiceDefault(): ApiService {
        if (orderServiceDefault == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://order.api.example/v1/")
                .client(createOrderClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            orderServiceDefault = retrofit.create(ApiService::class.java)
        }
        return orderServiceDefault!!
    }

    private var patientService: ApiService? = null
    fun getPatientService(): ApiService {
        if (patientService == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://patient.api.example/v1/")
                .client(createDefaultClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            patientService = retrofit.create(ApiService::class.java)
        }
        return patientService!!
    }

    private var blogService: ApiService? = null
    /**
     * This client has no interceptors, so blog calls carry no app headers, token or signature, and
     * they get no refresh handling.
     */
    fun getBlogService(): ApiService {
        if (blogService == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://www.lab.example/blog/api/")
                .client(
                    OkHttpClient.Builder()
                        .connectTimeout(60L, TimeUnit.SECONDS)
                        .readTimeout(60L, TimeUnit.SECONDS)
                        .writeTimeout(60L, TimeUnit.SECONDS)
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            blogService = retrofit.create(ApiService::class.java)
        }
        return blogService!!
    }

    private var paymentService: ApiService? = null
    fun getPaymentService(): ApiService {
        if (paymentService == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://payment.api.example/v1/")
                .client(createDefaultClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            paymentService = retrofit.create(ApiService::class.java)
        }
        return paymentService!!
    }

    private var hcService: ApiService? = null
    fun getHcService(): ApiService {
        if (hcService == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://hc.api.example/v1/")
                .client(createDefaultClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            hcService = retrofit.create(ApiService::class.java)
        }
        return hcService!!
    }

    //endregion

    //region Interceptor
    class HeadersInterceptor : Interceptor {
        /**
         * Adds the fixed app headers to every request. data_area_id is left out only for a POST
         * whose last path segment is "prescription" and for a GET whose last segment is "visit".
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val requestBuilder = originalRequest.newBuilder()
            requestBuilder.addHeader("x-app-id", appId)
            requestBuilder.addHeader("x-source", "2")
            requestBuilder.addHeader("x-language", "en")
            requestBuilder.addHeader("x-device-type", "ANDROID")
            requestBuilder.addHeader("Accept-Encoding", "*")
            requestBuilder.addHeader("x-app-version", "9.7.0")
            var isProcessing = false
            if ((originalRequest.method == "POST") && originalRequest.url.pathSegments.lastOrNull()=="prescription") {
                isProcessing=true
            }
            if ((originalRequest.method == "GET") && originalRequest.url.pathSegments.lastOrNull()=="visit") {
                isProcessing=true
            }
            if(!isProcessing) {
                // AppPreferences.instance is created here when it is null, before getString reads
                // dataAreaId.
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
                requestBuilder.addHeader("data_area_id", AppPreferences.getString("dataAreaId"))
            }
            // Sends the constant offset from DateTimeUtils as text.
            requestBuilder.addHeader("x-timezone", DateTimeUtils.TIMEZONE_OFFSET_MINUTES.toString())
            return chain.proceed(requestBuilder.build())

        }

    }

    class AuthHeaderInterceptor : Interceptor {
        /**
         * The match uses url.toUrl().file, which is the path plus any query. So
         * "/api/auth/patient/features?x=1" matches no case and is signed with an empty token.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val requestBuilder = originalRequest.newBuilder()
            val requestUrl = originalRequest.url.toUrl().file

            // For any URL not listed below, token stays "" and the signature string starts with
            // nothing.
            var token: String? = ""

            when (requestUrl) {
                "/api/auth/patient/change-password-allowed",
                "/api/auth/patient/features" -> {
                    val patientSharedPref: SecurePreferences? = SecurePreferences.getLogin()
                    token = patientSharedPref?.getString("token")
                    // Only the two patient paths send x-auth-token. The admin login path below
                    // uses adminToken for the signature only.
                    requestBuilder.addHeader("x-auth-token", token ?: "")
                }
                "/api/auth/patient-admin/patient/login"-> {
                    val patientSharedPref: SecurePreferences? = SecurePreferences.getInstance("AdminLoginSharedPreferences")
                    token = patientSharedPref?.getString("adminToken")
                }
            }

            // Passing true selects the v2 signature, which covers the body and the query
            // parameters.
            addSignatureHeaders(requestBuilder, originalRequest, token, true)

            requestBuilder.addHeader("x-app-id", appId)
            requestBuilder.addHeader("x-language", "en")
            requestBuilder.addHeader("x-app-version", "9.7.0")
            requestBuilder.addHeader("Accept-Encoding", "*")
            requestBuilder.addHeader("x-device-type", "ANDROID")
            requestBuilder.addHeader("x-source", "2")

            return chain.proceed(requestBuilder.build())
        }
    }

    /**
     * retryOnUnauthorized is passed only as the isMultipart argument of addSignatureHeaders: true
     * gives v2 and false gives v1. The 401/403 handling below runs in both cases.
     */
    class RetryInterceptor(private val retryOnUnauthorized: Boolean) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var response: Response? = null
            try {
                val token = SecurePreferences.getLogin()?.getString("token")?:""
                // With no stored token, the call is cancelled unless its last path segment is
                // "phlebo-rating" or "phlebo-details". The split of "phlebo-rating/phlebo-details"
                // gives ["phlebo-rating", "phlebo-details"], and lastOrNull takes the second.
                if (token.isEmpty() && (chain.request().url.pathSegments.lastOrNull() != "phlebo-rating" &&
                    chain.request().url.pathSegments.lastOrNull()
                        != "phlebo-rating/phlebo-details".split("/").lastOrNull()
                    )
                ) {
                    // Returns a 499 response without reaching the network.
                    return createCancelledResponse(chain, "token empty url not allowed")
                }

                val originalRequest = chain.request()
                val requestBuilder = originalRequest.newBuilder()
                // The header is sent even when empty, which happens only for the two phlebo paths
                // allowed above.
                requestBuilder.addHeader("x-auth-token", token)

                addSignatureHeaders(requestBuilder, originalRequest, token, retryOnUnauthorized)

                response = chain.proceed(requestBuilder.build())
                // This is the request as it was before this interceptor added headers.
                // retryRequest rebuilds from it, so the retry gets a fresh nonce and the new
                // token.
                val requestUrl = chain.request()

                if (response.code == 403 || response.code == 401) {
                    // Counted under the same monitor that handleUnauthorized locks. Every path
                    // through handleUnauthorized that returns normally calls releaseFailedApi once
                    // to match this increment.
                    synchronized(ApiManager) { failedApiCount++ }

                    ResponseLogger.log(response)

                    // Passing ApiManager as the lock makes concurrent unauthorized calls on any
                    // client wait for each other, so only the first one triggers a refresh.
                    response = handleUnauthorized(ApiManager, chain, requestUrl, response)
                }

                return response
            } catch (e: Exception) {
                if (response != null) {
                    ResponseLogger.log(response)
                }
                return createCancelledResponse(chain, "network exception ${e.message}")
            }
        }
    }

    //endregion

    //region Private

    private var authService: ApiService? = null
    fun getAuthService(): ApiService {
        if (authService == null) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://auth.api.example/")
                .client(createAuthClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            authService = retrofit.create(ApiService::class.java)
        }
        return authService!!
    }

    private fun createDefaultClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .dispatcher(Dispatcher().apply { maxRequests = 1 })
            .apply {
                interceptors().add(HeadersInterceptor())
                interceptors().add(RetryInterceptor(true))
            }
            .build()
    }

    private fun createAuthClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .dispatcher(Dispatcher().apply { maxRequests = 1 })
            .apply {
                interceptors().add(AuthHeaderInterceptor())
            }
            .build()
    }

    private fun createOrderClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .dispatcher(Dispatcher().apply { maxRequests = 1 })
            .apply {
                interceptors().add(HeadersInterceptor())
                interceptors().add(RetryInterceptor(true))
            }
            .build()
    }

    private fun createMediaClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(3L, TimeUnit.MINUTES)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .apply {
                interceptors().add(HeadersInterceptor())
                interceptors().add(RetryInterceptor(false))
            }
            .build()
    }

    private var tokenRefreshed = false
    private var forcedLogout = false
    private var failedApiCount = 0

    /**
     * Three outcomes, all under a lock. After a forced logout, the call is cancelled with 499. The
     * first failing call refreshes the token and retries. Calls that arrive after a refresh retry
     * with the stored token. If the refresh fails, the original 401/403 response is returned.
     */
    private fun handleUnauthorized(result: Any, chain: Interceptor.Chain, requestUrl: Request, response: Response): Response {
        synchronized(result) {
            // Once a 406 has forced logout, waiting calls end with 499 "session expired" and send
            // nothing over the network.
            if (forcedLogout) {
                ResponseLogger.log(response)
                response.close()
                releaseFailedApi()
                return createCancelledResponse(chain, "session expired")
            }

            // The first caller in a burst refreshes. Later callers see tokenRefreshed and go
            // straight to the else branch.
            if (!tokenRefreshed) {
                val refreshToken: String =SecurePreferences.getLogin().getString("refreshToken")?:""

                var requestRefresh: Request
                val refreshTokenBody = RefreshTokenBody(refreshToken)
                // An empty refresh token falls back to a guest login, whose response gives a new
                // token in the same way.
                requestRefresh = if (refreshToken?.isNotEmpty() == true) {
                    val jsonRequest = Gson().toJson(refreshTokenBody)

                    val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
                    val body = jsonRequest.toRequestBody(mediaType)

                    createRefreshRequest(body, refreshTokenBody)
                } else {
                    createGuestLoginRequest(LoginRequest(loginType = "byGuest"))
                }
                // Sent with chain.proceed, so the refresh goes only through the rest of the chain.
                // HeadersInterceptor and this interceptor do not touch it.
                val tokenResponse = chain.proceed(requestRefresh)
                if (tokenResponse.isSuccessful) {
                    val responseBody = tokenResponse.body
                    if (responseBody != null) {
                        val res = responseBody.string()
                        // Expects a body shaped like
                        // {"data":{"token":…,"refreshToken":…,"isGuest":…}}. A malformed body
                        // throws, and RetryInterceptor turns that into a 499.
                        val jsonObject = JSONObject(res).getJSONObject("data")
                        if (!jsonObject.isNull("token")) {
                            SecurePreferences.getLogin().putString("token", jsonObject.getString("token"))
                            // optBoolean returns false when isGuest is missing, so refreshToken
                            // must then be present or getString throws. Guest responses keep the
                            // stored refresh token.
                            if (!jsonObject.optBoolean("isGuest")) {
                                SecurePreferences.getLogin().putString(
                                    "refreshToken",
                                    jsonObject.getString("refreshToken")
                                )
                            }
                            // Set only when a token came back. If data.token is null, the call
                            // still retries with the old token, and the next failure refreshes
                            // again.
                            tokenRefreshed = true
                        }
                        response.close()
                        return retryRequest(requestUrl, chain)
                    }
                } else if (tokenResponse.code == 406) {
                    ResponseLogger.log(tokenResponse)
                    forcedLogout = true
                    LocalBroadcastManager.getInstance(PatientApplication.getInstance())
                        .sendBroadcast(Intent("forceLogout"))
                    tokenRefreshed = false
                }
                tokenResponse.close()
            } else {
                response.close()
                return retryRequest(requestUrl, chain)
            }
            // Reached when the refresh failed or gave no body. The caller gets the original
            // unauthorized response.
            releaseFailedApi()
            return response
        }
    }

    /**
     * Resets the flags when the last failing call finishes. Example: three calls get 401 together,
     * so the count is 3. The first refreshes and retries (2), the other two retry (1, then 0), and
     * at 0 a later 401 starts a new refresh.
     */
    private fun releaseFailedApi() {
        failedApiCount--
        if (failedApiCount == 0) {
            tokenRefreshed = false
            forcedLogout = false
        }
    }

    /**
     * Always signs with v2, whatever flag the client's RetryInterceptor has. The retry's response
     * is returned as it is, with no second refresh.
     */
    private fun retryRequest(requestUrl: Request, chain: Interceptor.Chain): Response {
        releaseFailedApi()

        val userPref: SecurePreferences? = SecurePreferences.getLogin()
        // Reads the token that the refresh stored just before, or the one a concurrent caller
        // refreshed.
        val token: String = userPref!!.getString("token") ?: ""

        val requestBuilder = requestUrl.newBuilder()
        requestBuilder.addHeaderValue("x-auth-token", token)
        addSignatureHeaders(requestBuilder, requestUrl, token, true)

        return chain.proceed(requestBuilder.build())
    }

    /**
     * The signature is md5(signingKey + nonce + JSON of loginRequest). Gson serialises the same
     * object again for the body, so the signed text and the sent body are the same.
     */
    private fun createGuestLoginRequest(loginRequest: LoginRequest): Request {
        val requestBuilder = Request.Builder()

        // set headers
        val headerBuilder = Headers.Builder()
        val n = generateNonce()
        // key+nonce+body
        val str = signingKey + n + Gson().toJson(loginRequest)

        val signature = md5Hex(str)

        headerBuilder.add("x-app-id", appId)
        headerBuilder.add("x-signature", signature)
        headerBuilder.add("x-nonce", n)
        headerBuilder.add("x-source", "2")
        headerBuilder.add("X-Requested-With", "XMLHttpRequest")

        requestBuilder.headers(headerBuilder.build())
        requestBuilder.url("https://auth.api.example/patient/login/guest")

        val jsonRequest = Gson().toJson(loginRequest)

        val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = jsonRequest.toRequestBody(mediaType)

        requestBuilder.method("POST", body)

        return requestBuilder.build()
    }

    /**
     * The caller builds body from the same RefreshTokenBody with Gson, so the signed JSON matches
     * the body. Unlike API calls, no token enters this signature.
     */
    private fun createRefreshRequest(body: RequestBody?, refreshTokenBody: RefreshTokenBody): Request {
        val requestBuilder = Request.Builder()

        // set headers
        val headerBuilder = Headers.Builder()
        val n = generateNonce()
        // key+nonce+body
        val str = signingKey + n + Gson().toJson(refreshTokenBody)

        val signature = md5Hex(str)
        headerBuilder.add("x-app-id", appId)
        headerBuilder.add("x-signature", signature)
        headerBuilder.add("x-nonce", n)
        headerBuilder.add("x-source", "2")

        requestBuilder.headers(headerBuilder.build())
        requestBuilder.url("https://auth.api.example/api/auth/patient/refresh-token")

        requestBuilder.method("POST", body)

        return requestBuilder.build()
    }

    /**
     * Builds a local response that never reaches the network. Code 499 makes isSuccessful false,
     * and the message carries the reason, such as "Request failed session expired".
     */
    private fun createCancelledResponse(chain: Interceptor.Chain, message: String): Response {
        return Response.Builder()
            .code(499)
            .body("Client closed request".toResponseBody(null))
            .protocol(Protocol.HTTP_2)
            .message("Request failed $message")
            .request(chain.request())
            .build()
    }

    /**
     * Produces 32 lowercase hex characters. Each byte is masked to 0..255 and padded to two
     * digits: byte 10 gives "a", padded to "0a", and byte -1 gives "ff".
     */
    private fun md5Hex(input: String): String {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(input.toByteArray(Charsets.UTF_8))
        val messageDigest = digest.digest()

        var hexString = ""
        for (aMessageDigest in messageDigest) {
            var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
            hexString += if (h.length < 2) "0$h" else h
        }
        return hexString
    }

    /**
     * A random UUID string followed directly by the current time in milliseconds, with no
     * separator, so each call gets a different nonce.
     */
    private fun generateNonce(): String {
        return UUID.randomUUID().toString() + System.currentTimeMillis()
    }


    /**
     * v2 (isMultipart true) signs token + key + nonce + body + query JSON. v1 signs token + key +
     * nonce, adds the body only in some cases and never adds the query. The chosen version goes
     * into x-signature-version so the server knows which form to check.
     */
    private fun addSignatureHeaders(builder: Request.Builder, mainRequest: Request, token: String?, isMultipart: Boolean) {
        val nonce = generateNonce()
        builder.addHeaderValue("x-nonce", nonce)

        val signatureString: String
        if (isMultipart) {
            // A body passed in the "fileBodyJsonString" header is signed instead of the request body
            var postBodyString = mainRequest.headers["fileBodyJsonString"]
            if (postBodyString != null) {
                // The header is only a way to pass the text to sign, so it is removed before the
                // request is sent.
                builder.removeHeader("fileBodyJsonString")
            } else {
                postBodyString = mainRequest.body.requestBodyToString()
            }
            val queryStr: String
            // Only the first value of each parameter is signed. For example, ?a=1&a=2&b=3 gives
            // {"a":"1","b":"3"}, and with no query an empty string is appended.
            val queryParams = mainRequest.url.queryParameterNames.distinct()

            if (!queryParams.isEmpty()) {
                val dict = JSONObject()
                for (pair in queryParams) {
                    dict.put(pair, mainRequest.url.queryParameterValues(pair)[0])
                }
                queryStr = dict.toUnescapedJsonString()
            } else {
                queryStr = ""
            }

            signatureString = (token ?: "") + signingKey + nonce + postBodyString + queryStr
            builder.addHeaderValue("x-signature-version", "v2")
        } else {
            // In v1, any fileBodyJsonString header is dropped and never signed.
            builder.removeHeader("fileBodyJsonString")
            val postBodyString = mainRequest.body.requestBodyToString()

            if (postBodyString.isNullOrEmpty()) {
                val pathSegments = mainRequest.url.pathSegments
                // A request with an empty body to /v1/test/categories has segments
                // ["v1","test","categories"], so it is signed without the token.
                signatureString = if (pathSegments.size > 1 && pathSegments[1] == "test" && pathSegments.lastOrNull() == "categories") {
                    (signingKey + nonce)
                } else {
                    (token ?: "") + signingKey + nonce
                }
            } else {
                val pathSegments = mainRequest.url.pathSegments
                val baseUrl = "https://auth.api.example/"
                val changePasswordPath = "change-password"
                val refreshTokenPath = "refresh-token"
                // Media API
                val mediaApiUrl = "https://media.api.example/v1/"

                // True when the request host appears within either fixed URL string. For example,
                // host "auth.api.example" is found inside baseUrl.
                val isMediaOrAuth = (baseUrl.contains(mainRequest.url.host) ||
                        mediaApiUrl.contains(mainRequest.url.host))
                val isPrescription = pathSegments.lastOrNull() == "prescription"

                // For auth or media hosts, or a last segment "prescription", the body is left out
                // of the signature. A change-password or refresh-token segment puts the body back
                // in.
                if ((isMediaOrAuth || isPrescription) && !pathSegments.contains(changePasswordPath) && !pathSegments.contains(refreshTokenPath)) {
                    signatureString = (token ?: "") + signingKey + nonce
                } else {
                    signatureString = (token ?: "") + signingKey + nonce + postBodyString
                }
            }
            builder.addHeaderValue("x-signature-version", "v1")
        }

        // Added last, after the nonce and version headers, with the MD5 hex of the string chosen
        // above.
        builder.addHeaderValue("x-signature", md5Hex(signatureString))
    }

    //endregion
}
