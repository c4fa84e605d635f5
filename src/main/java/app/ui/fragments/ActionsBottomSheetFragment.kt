package app.ui.fragments

import app.base.BaseBottomSheetDialog

/**
 * Sheet offering one action: its action button closes the sheet and then runs onAction
 * (ActionClickListener type 3); its close button only closes it (ClickDispatcher2).
 */
class ActionsBottomSheetFragment : BaseBottomSheetDialog() {
    var onAction: () -> Unit = {}
}
