package app.ui.listeners

import a7.h_2
import android.content.Context
import android.widget.TextView
import b7.j_2
import zalberen.com.zalberen.R

class UnitsMarkerView(context: Context) : h_2(context) {

    var textView: TextView = findViewById(R.id.tvContent)
    var units: String? = null
    var mOffset: i7.c_2? = null

    override fun b(e: j_2, highlight: d7.c_2) {
        // Shows the entry's a() and units separated by a space.
        textView.text = String.format("%s %s", "${e.a()}", units)
        super.b(e, highlight)
    }

    override fun getOffset(): i7.c_2 {
        // Computed once from the size at first call: width 100, height 40 gives (-50, -50).
        if (mOffset == null) {
            mOffset = i7.c_2(
                -(width / 2).toFloat(),
                -(height + 10).toFloat()
            )
        }

        return mOffset ?: i7.c_2()
    }
}
