package zalberen.com.zalberen

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.time.Duration
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowDialog
import zalberen.com.zalberen.ui.activities.SplashScreenActivity

/** Does the host's part of a start: launches the launcher activity and drives the main looper until the next screen opens. */
object AppStarter {
    /** What background threads threw during the last start (on a device each of these ends the process). */
    val uncaught = ArrayList<Throwable>()

    /** The activity started after the splash, created and resumed; the splash itself if none starts within the limit or a background thread dies first. */
    fun start(limitMillis: Long = 60_000): Activity {
        uncaught.clear()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught.add(e) } }
        // Android names the process after the package unless the manifest says otherwise; WorkManager schedules only there.
        RuntimeEnvironment.getApplication().applicationInfo.run { processName = processName ?: packageName }
        installProviders()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        val end = System.currentTimeMillis() + limitMillis
        var next: Intent? = null
        while (next == null && uncaught.isEmpty() && System.currentTimeMillis() < end) {
            // Advances the clock past the splash delay; link lookup and login run on real threads meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
            next = shadowOf(splash).nextStartedActivity
        }
        next ?: return splash
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(screen, next).setup().get().also {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /**
     * Android creates the manifest's content providers (androidx.startup, Firebase) when the process starts;
     * Robolectric leaves that to the host.
     */
    private fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** Texts of the shown TextViews (buttons included) in the activity's window and in a dialog it shows. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { walk(it.decorView) }
        return out
    }
}

/**
 * Runs each test as a device process: an in-memory "AndroidKeyStore" (the app's MasterKey and Tink keep their keys there)
 * is in place before the Application starts, and the process's static stores end with the test.
 */
class DeviceRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var appLoader: ClassLoader? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        Security.removeProvider(KEY_STORE)
        Security.addProvider(MemoryKeyStore())
        appLoader = bootstrappedMethod.declaringClass.classLoader
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        try {
            super.finallyAfterTest(method)
        } finally {
            Security.removeProvider(KEY_STORE)
            // The sandbox outlives the test; a new process would start with no master key and no opened stores.
            Class.forName("app.helpers.SecurePreferences", true, appLoader).run {
                getDeclaredField("masterKey").apply { isAccessible = true }.set(null, null)
                (getDeclaredField("instances").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            }
            // FileProvider keeps the app's folders it resolved, and the next test's app has new ones.
            (Class.forName("androidx.core.content.FileProvider", true, appLoader).getDeclaredField("sCache")
                .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
    }

    private companion object { const val KEY_STORE = "AndroidKeyStore" }

    /** The device key store's part the app uses: AES keys generated under an alias and read back by it. */
    class MemoryKeyStore : Provider(KEY_STORE, "1.0", "in-memory AndroidKeyStore") {
        private val aliases = ConcurrentHashMap<String, Key>()

        init {
            putService(object : Service(this, "KeyStore", KEY_STORE, Store::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = Store(aliases)
            })
            putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = Generator(aliases)
            })
        }
    }

    /** Takes the alias and size from the app's KeyGenParameterSpec (an Android class, so read by name). */
    class Generator(private val keys: MutableMap<String, Key>) : KeyGeneratorSpi() {
        private var alias = ""
        private var size = 256

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
        }
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES").apply { init(size) }.generateKey().also { keys[alias] = it }
    }

    class Store(private val keys: MutableMap<String, Key>) : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineSize() = keys.size
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCreationDate(alias: String?): Date? = keys[alias]?.let { Date() }
    }
}
