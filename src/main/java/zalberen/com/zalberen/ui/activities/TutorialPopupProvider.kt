/*
 * Singleton factory that builds a new TutorialPopupDialog on each call, so no dialog instance is
 * reused.
 */
package zalberen.com.zalberen.ui.activities

import reports.ui.TutorialPopupDialog

object TutorialPopupProvider : () -> TutorialPopupDialog {
    override fun invoke(): TutorialPopupDialog {
        return TutorialPopupDialog()
    }
}
