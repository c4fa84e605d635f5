/*
 * Listens for a Glide image load on the login screen and passes a ready drawable to the login
 * button setter on the main dispatcher.
 */
package app.listeners2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.ui.activities.LoginActivity

/** Image load listener; hands the loaded drawable to a coroutine on the main dispatcher. */
internal class LoginImageLoadListener(
    private val activity: LoginActivity
) : RequestListener<Drawable> {

    /**
     * Returning false lets Glide carry on with its usual failure handling for the target.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        CoroutineScope(Dispatchers.Main).launch {
            setLoginButtonDrawable(activity, resource)
        }
        // False lets Glide still deliver the drawable to the target as usual.
        return false
    }
}
