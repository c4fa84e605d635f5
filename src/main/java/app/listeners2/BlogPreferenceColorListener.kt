package app.listeners2

import colorpalette.ImagePalette
import colorpalette.PaletteTarget
import compat.ColorCompat
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.BlogPreferenceDetailsActivity

class BlogPreferenceColorListener(
    val activity: BlogPreferenceDetailsActivity
) : ImagePalette.OnGeneratedListener {
    override fun onGenerated(palette: ImagePalette?) {
        // A null palette leaves every toolbar colour unchanged.
        if (palette == null) return
        // colorCerelean is the scrim colour when the image yields no dominant swatch.
        var color1 = ColorCompat.Resolver.getColor(activity, R.color.colorCerelean)
        palette.dominantSwatch?.let { swatch ->
            color1 = swatch.rgb
        }

        val color2 = ColorCompat.Resolver.getColor(activity, R.color.colorWhite)
        // The icon takes the accent swatch, or white when that target found none.
        activity.binding.toolbar.navigationIcon?.setTint(
            palette.selectedSwatches[PaletteTarget.accent]?.rgb ?: color2
        )

        activity.binding.collapsingToolbar.setContentScrimColor(color1)
    }
}
