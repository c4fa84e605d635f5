package app.listeners2

import android.graphics.drawable.Drawable
import bi.e0_2
import bi.f_2
import bi.t0_2
import com.bumptech.glide.load.engine.GlideException
import gi.r_2
import n6.h_2
import zalberen.com.zalberen.ui.activities.LoginActivity

/** Image load listener; hands the loaded drawable to a coroutine on the main dispatcher. */
internal class LoginImageLoadListener(
    private val activity: LoginActivity
) : h_2<Drawable> {

    /**
     * Load failures are dropped here, without logging and without a fallback drawable.
     */
    override fun b(p0: GlideException?) = Unit

    override fun a(p0: Any) {
        // The cast is nullable, so a null drawable still reaches LoginButtonDrawableSetter as
        // null.
        val drawable = p0 as Drawable?
        val dispatcher = t0_2.a
        f_2.b(
            e0_2.a(
                r_2.a
            ),
            null,
            null,
            LoginButtonDrawableSetter(activity, drawable, null),
            3
        )
    }
}
