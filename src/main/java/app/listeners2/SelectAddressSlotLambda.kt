/*
 * When button 0 is pressed, opens ScheduleSlotActivity with request code 31, forwarding this
 * screen's intent extras. Any other button value does nothing.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.ScheduleSlotActivity
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

class SelectAddressSlotLambda(
    val activity: SelectAddressActivity
) : Function1<Int, Unit> {
    override fun invoke(button: Int) {
        if (button == 0) {
            activity.startActivityWithAnim(
                ScheduleSlotActivity::class.java,
                activity.intent.extras.also {
                    it?.apply {
                        putParcelable("address", activity.addressViewModel.getSelectedAddress())
                        putBoolean("slotUpdate", true)
                        putBoolean("addressUpdateNew", true)
                    }
                },
                requestCode = 31
            )
        }
    }
}
