/*
 * LiveData observer that casts each value to Result2 and passes it to the bottom sheet's
 * submitResult. A value of any other type throws.
 */
package app.base

import androidx.lifecycle.Observer
import app.network.Result2

class FragmentDialogObserver(private val fragment: BaseBottomSheetDialog
) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        fragment.submitResult(result as Result2<*>)
    }
}
