package app.ui.fragments

/**
 * Maps the OTP sheet's otpState to the step its verify button takes: 1 asks for an OTP to be
 * sent again (state 2, no full OTP entered yet), 2 submits the entered OTP (state 3). Any other
 * state gives 0, a step with no action.
 */
object ViewStateMapper {
    fun ordinal(otpState: Int): Int = when (otpState) {
        2 -> 1
        3 -> 2
        else -> 0
    }
}
