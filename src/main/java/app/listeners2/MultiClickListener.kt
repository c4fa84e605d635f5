/*
 * Routes a click to one of six actions chosen by type, casting target to the class that branch
 * needs: picking a state for an address, opening photo options, sharing a blog link, posting a
 * result to a consent view model, or dismissing one of two bottom sheets. Any type above 4 falls
 * to the last branch, so target must then be a NeedHelpBottomSheet.
 */
package app.listeners2

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.booktest.TheirReportsFragment
import app.ui.BlogListAdapter
import app.ui.fragments.PhotoOptionsFragment
import app.ui.fragments.RadiologyNotAllowedSheet
import app.ui.fragments.StateSearchFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddAddressActivity
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity
import reports.ui.NeedHelpBottomSheet

class MultiClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (type) {
            0 -> {
                val activity = target as AddAddressActivity
                val fragment = StateSearchFragment()
                // The handler is attached before show() so the state chosen in the sheet reaches
                // the activity.
                fragment.onStateSelected = StateSelectHandler(activity)
                fragment.show(
                    activity.supportFragmentManager,
                    StateSearchFragment::class.java.name
                )
            }

            1 -> {
                val activity = target as NotSureForTestActivity
                activity.hideSoftKeyboard()
                val fragment = activity.photoOptionsLazy.value
                val bundle = Bundle()
                bundle.putBoolean("isNotSureForTestFlow", true)
                // The arguments are replaced with a fresh bundle on each click, carrying the flag
                // that marks the not-sure-for-test flow.
                fragment.arguments = bundle

                fragment.onTakePhotoListener = CameraPermissionAction2(activity, fragment)
                fragment.onChoosePhotoListener = StoragePermissionAction(activity, fragment)
                // Deleting a photo has no action in this flow.
                fragment.onDeletePhotoListener = {}

                fragment.show(
                    activity.supportFragmentManager,
                    PhotoOptionsFragment::class.java.name
                )

            }

            2 -> {
                val holder = target as BlogListAdapter.BlogViewHolder
                val shared = holder.adapter.blogs?.get(holder.bindingAdapterPosition)
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shared?.url)
                    // Inside apply, type is the intent's MIME type, not this listener's type
                    // field, because the intent is the nearer receiver.
                    type = "text/plain"
                }

                holder.adapter.context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        holder.adapter.context.getString(R.string.share_blog_with)
                    )
                )
            }

            3 -> {
                val fragment = target as TheirReportsFragment

                fragment.familyMemberConsentDetailsViewModel.apply {
                    // Setting value directly is allowed because click callbacks run on the main
                    // thread, and observers of resultLiveData receive 1003.
                    resultLiveData.value = 1003
                }
            }

            4 -> {
                val fragment = target as RadiologyNotAllowedSheet
                fragment.dismiss()
            }

            else -> {
                val fragment = target as NeedHelpBottomSheet
                fragment.dismiss()
            }
        }
    }
}
