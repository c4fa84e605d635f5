/*
 * Click listener that sends "newOrder" through the fragment's messageHandler on every click.
 */
package app.ui.fragments

import android.view.View

class NewOrderClickListener(private val fragment: LabVisitConfirmedFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.messageHandler("newOrder")
    }
}
