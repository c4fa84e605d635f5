/*
 * Position callback that clears the relation text, then resets the age input.
 */
package zalberen.com.zalberen.ui.activities

class AddUpdatePatientClearLambda constructor(private val activity: AddUpdatePatientActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.relationEditText?.text?.clear()
        activity.resetAgeInput()
    }
}
