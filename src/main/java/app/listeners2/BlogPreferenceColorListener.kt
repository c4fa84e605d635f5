/*
 * Colors the toolbar of BlogPreferenceDetailsActivity from a generated Palette. The collapsing
 * toolbar scrim takes the dominant swatch, or the cerulean resource if there is none. The
 * navigation icon is tinted with the vibrant swatch, or white if there is none.
 */
package app.listeners2

import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import androidx.core.content.ContextCompat
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.BlogPreferenceDetailsActivity

class BlogPreferenceColorListener(
    val activity: BlogPreferenceDetailsActivity
) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        // A null palette returns early and leaves both toolbar colors unchanged.
        if (palette == null) return
        var scrimColor = ContextCompat.getColor(activity, R.color.colorCerelean)
        palette.dominantSwatch?.let { swatch ->
            scrimColor = swatch.rgb
        }

        val whiteColor = ContextCompat.getColor(activity, R.color.colorWhite)
        activity.binding.toolBar.navigationIcon?.setTint(
            palette.getSwatchForTarget(Target.VIBRANT)?.rgb ?: whiteColor
        )

        activity.binding.collapsingToolbar.setContentScrimColor(scrimColor)
    }
}
