package utils

import app.helpers.StorageDirs

/**
 * Fixed values the screens share: the policy pages opened from the login screen, and the age up to
 * which a patient keeps the chosen patient type (older patients are senior citizens, type 1).
 */
object Constants {
    const val privacyPolicyLink = "https://www.diagnostics.example/privacy-policy"
    const val termsAndConditionLink = "https://www.labservice.example/term-of-use"

    val maxAgeForPatientType: Int
        get() = StorageDirs.seniorCitizenAge
}
