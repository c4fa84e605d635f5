/*
 * Base fragment that starts other activities with optional extras, intent flags, a result request
 * and a chosen transition. It also passes API results to a BaseActivity host.
 */
package app.base

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import base.BaseActivity
import app.network.Result2
import zalberen.com.zalberen.R

abstract class BaseFragment : Fragment() {

    /**
     * Does nothing unless the fragment is added. The transition value picks an animation pair: 11
     * slides from the left, 12 (the default) slides from the right, 13 slides up, 14 zooms and 15
     * fades. Any other value gives 0 for both, which means no animation.
     */
    fun launchActivity(activity: Class<*>,
                       extras: Bundle? = null,
                       flags: Array<Int>? = null,
                       transition: Int = 12,
                       requestCode: Int = -1, finishAffinity: Boolean = false) {
        if (isAdded) {
            val intent = Intent(requireActivity(), activity)
            flags?.let {
                for (flag in it) {
                    intent.addFlags(flag)
                }
            }
            extras?.let {
                intent.putExtras(it)
            }
            val enterRes: Int
            val exitRes: Int
            when (transition) {
                11 -> {
                    enterRes = R.anim.slide_in_left
                    exitRes = R.anim.slide_out_right
                }

                12 -> {
                    enterRes = R.anim.slide_in_right
                    exitRes = R.anim.slide_out_left
                }

                13 -> {
                    enterRes = R.anim.slide_in_up
                    exitRes = R.anim.slide_out_down
                }

                14 -> {
                    enterRes = R.anim.zoom_in
                    exitRes = R.anim.zoom_out
                }

                15 -> {
                    enterRes = R.anim.fade_in
                    exitRes = R.anim.fade_out
                }

                else -> {
                    enterRes = 0
                    exitRes = 0
                }
            }
            // A requestCode of -1 means no result is wanted. Any other value, such as 7, makes the
            // result come back through onActivityResult with that code.
            if (requestCode == -1) {
                startActivity(intent)

            } else {
                startActivityForResult(intent, requestCode)
            }
            if (finishAffinity) {
                requireActivity().finishAffinity()
            }
            // Called after starting the activity and after finishAffinity, so it applies to the
            // transition those calls just triggered.
            requireActivity().overridePendingTransition(enterRes, exitRes)
        }
    }

    open fun <T> showResult(result: Result2<T>) {
        // Results are dropped without notice when the host is not a BaseActivity or the fragment
        // is detached.
        if (activity is BaseActivity) {
            (activity as BaseActivity).handleApiResult(result)
        }

    }

}
