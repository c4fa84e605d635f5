/*
 * Singleton factory that returns a new BookATestDialog on every call.
 */
package zalberen.com.zalberen.ui.activities

import app.base.BookATestDialog

internal object ObjectFactory : () -> BookATestDialog {
    override fun invoke(): BookATestDialog = BookATestDialog()
}
