package reports

import android.content.Context
import android.util.AttributeSet
import app.listeners2.ClickHandler
import com.google.android.material.card.MaterialCardView

/** Card of a report that is not out yet; a tap offers the report date menu (ClickHandler action 2). */
class FutureReportItemCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialCardView(context, attrs) {
    init {
        setOnClickListener(ClickHandler(this, 2))
    }
}
