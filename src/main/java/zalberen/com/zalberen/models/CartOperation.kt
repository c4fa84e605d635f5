/*
 * Models the steps of a cart flow as a closed set of types, each holding a display title, a target
 * class and optional Bundle extras, so callers can handle every step exhaustively with when.
 */
package zalberen.com.zalberen.models

import android.os.Bundle

sealed class CartOperation(
    val title: String,
    val action: Class<*>,
    val bundle: Bundle? = null
) {

    class CartBookTest(title: String, action: Class<*>, bundle: Bundle? = null) :
        CartOperation(title, action, bundle)

    class CartLabSelection(title: String, action: Class<*>, bundle: Bundle? = null) :
        CartOperation(title, action, bundle)

    class CartShowFlowSelection(title: String, action: Class<*>, bundle: Bundle? = null) :
        CartOperation(title, action, bundle)

    class CartReviewYourOrder(title: String, action: Class<*>, bundle: Bundle? = null) :
        CartOperation(title, action, bundle)

    /**
     * Unlike the other steps, this one requires a non-null Bundle.
     */
    class CartSelectAddress(title: String, action: Class<*>, bundle: Bundle) :
        CartOperation(title, action, bundle)

}
