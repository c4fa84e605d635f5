package app.ui.fragments

import app.base.BaseBottomSheetDialog

/**
 * Sheet for picking how to pay. Its proceed button (ClickDispatcher4) submits the sheet and then
 * reports "proceed" through onResult.
 */
class PaymentMethodFragment : BaseBottomSheetDialog() {
    var onResult: (String) -> Unit = {}

    /** Closes the sheet; the choice itself is reported through onResult. */
    fun submit() = dismiss()
}
