package sheets

/**
 * Target of ViewClickHandler type 1: a sheet whose proceed button runs its proceed action and then
 * closes it.
 */
interface InfoSheet {
    fun onProceed()

    fun dismiss()
}
