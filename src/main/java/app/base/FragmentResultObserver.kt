/*
 * LiveData observer that casts each emitted value to Result2 and hands it to the fragment's
 * showResult. A value that is not a Result2 throws.
 */
package app.base

import base.BaseActivity
import androidx.lifecycle.Observer
import app.network.Result2

class FragmentResultObserver(
    private val fragment: BaseFragment
) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        fragment.showResult(result as Result2<Any?>)
    }
}
