package app.ui

import androidx.palette.graphics.Palette

/** Receives the palette generated from a blog row's image for [adapter]; the last one generated is kept. */
data class ItemData(val adapter: BlogListAdapter) : Palette.PaletteAsyncListener {
    var palette: Palette? = null

    override fun onGenerated(palette: Palette?) {
        this.palette = palette
    }
}
