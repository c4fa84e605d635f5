/*
 * Supplies a fresh OtpFragment each time it is invoked.
 */
package zalberen.com.zalberen.ui.activities

import app.ui.fragments.OtpFragment

object DefaultProviderFactory : () -> OtpFragment {
    override fun invoke() = OtpFragment()
}
