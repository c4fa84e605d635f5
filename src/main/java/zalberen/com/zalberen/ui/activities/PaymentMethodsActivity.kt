package zalberen.com.zalberen.ui.activities

import app.booktest.NetBankingFragment

class PaymentMethodsActivity {

    /**
     * Stateless singleton factory; each call builds a new fragment, so callers never share an
     * instance.
     */
    object PaymentMethodsProvider : () -> NetBankingFragment {
        override fun invoke(): NetBankingFragment {
            return NetBankingFragment()
        }
    }
}
