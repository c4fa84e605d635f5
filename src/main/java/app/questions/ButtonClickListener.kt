package app.questions

import app.ui.PaymentMethodAdapter
import android.view.View
import notifications.EnableNotificationDialog
import zalberen.com.zalberen.questions.QuestionsBottomFragment
import zalberen.com.zalberen.ui.activities.BookATestActivity
import app.ui.fragments.WalletBottomSheetFragment

/** Click listener shared by several screens; [actionId] selects which handler runs on [target]. */
class ButtonClickListener(val target: Any, val actionId: Int) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                target as QuestionsBottomFragment
                // Listeners hear CLOSE before dismiss() runs. With no listener set, only dismiss() runs.
                target.actionListener?.invoke(QuestionsBottomFragment.Action.CLOSE)
                target.dismiss()
            }
            1 -> {
                target as BookATestActivity
                target.handleBackPress()
            }
            2 -> {
                target as PaymentMethodAdapter
                // The view must be non-null here. Its selected state chooses the card action over
                // the items-changed callback.
                if (v!!.isSelected) {
                    target.onCardAction.invoke()
                } else target.onItemsChanged.invoke()
            }
            3 -> {
                target as WalletBottomSheetFragment
                target.dismiss()
            }
            else -> {
                target as EnableNotificationDialog
                // The callback runs before dismiss().
                target.onDismissCallback.invoke()
                target.dismiss()
            }
        }
    }
}
