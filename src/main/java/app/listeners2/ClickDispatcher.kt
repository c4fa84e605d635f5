/*
 * One click listener serves four unrelated views. The int kind given at construction picks which
 * cast of target runs, so kind and target type must match or the cast throws ClassCastException.
 */
package app.listeners2

import android.view.View
import androidx.core.content.ContextCompat
import app.helpers.CommonUtils.hideKeyboard
import app.helpers.visible
import app.signup.BoardingSignupFragment
import app.ui.fragments.CorporateSearchFragment
import app.ui.fragments.DcpEarnBottomSheet
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.LabListActivity
import zalberen.com.zalberen.ui.custom.LPLdobEditText

class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 sets the price-filter flag before it clears the lab adapter and resets the
            // list.
            0 -> {
                val activity = target as LabListActivity
                activity.viewModel.isPriceFilter = true
                activity.viewModel.labAdapter.clear()
                activity.resetLabList()
            }
            1 -> {
                val editText = target as LPLdobEditText
                // Moves the cursor to the end of the current text; a null text gives position 0.
                editText.setSelection(editText.text?.length ?: 0)
            }
            2 -> {
                val sheet = target as DcpEarnBottomSheet
                // A null test code is passed to the callback as an empty string, and the sheet
                // closes after the callback returns.
                sheet.onSelected(sheet.testCode ?: "")
                sheet.dismiss()
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here, so for any other value the target
                // must be the signup fragment.
                val fragment = target as BoardingSignupFragment
                hideKeyboard(fragment)
                // When a corporate entry is picked, its name fills the corporate name field and
                // its tag, its invoice account becomes the fragment's code, and the corporate
                // email field is shown; binding!! throws if the view is gone by then.
                CorporateSearchFragment().also { f ->
                    f.onItemSelected = {
                        fragment.binding!!.corporateNameEditText.apply {
                            setText(it.name)
                            tag = it.name
                            setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.md_blue_500))
                        }
                        fragment.code = it.invoiceAccount
                        fragment.binding!!.tilCorporateEmail.visible()
                    }
                }.show(fragment.baseActivity.supportFragmentManager, CorporateSearchFragment::class.java.simpleName)
            }
        }
    }
}
