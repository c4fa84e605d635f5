package bottomsheets

import app.base.BaseBottomSheetDialog
import zalberen.com.zalberen.models.DebitCreditCard

/**
 * Sheet showing a card's details. Its confirm button (ClickHandler, other actions) hands the
 * selected card to onConfirm with true and closes the sheet.
 */
class PaymentCardDetailsBottomSheet : BaseBottomSheetDialog() {
    var selection: DebitCreditCard? = null
    var onConfirm: (DebitCreditCard?, Boolean) -> Unit = { _, _ -> }
}
