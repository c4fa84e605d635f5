/*
 * Finishes the host activity when invoked with FIRST_INDEX (0); any other index does nothing.
 */
package app.signup

class FinishOnFirstPageLambda(private val fragment: BoardRegistration1Fragment) : (Int) -> Unit {

    override fun invoke(it: Int) {
        if (it == BoardRegistration1Fragment.FIRST_INDEX) {
            fragment.parentActivity.finish()
        }
    }
}
