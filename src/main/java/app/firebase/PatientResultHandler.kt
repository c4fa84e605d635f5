package app.firebase

import ai.q_2
import android.app.Activity
import android.util.Log
import com.google.android.gms.tasks.Task
import app.listeners2.AgeRestrictionAcknowledgedCallback
import app.listeners2.AlertDialogUtils
import app.listeners2.ContinueWithPatientCallback
import app.listeners2.DialogButtonClickListener
import ig.p_2
import java.io.File
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/**
 * One instance serves both callbacks, and the type of target depends on which is used: a()
 * requires a ReviewMyOrderActivity.
 */
class PatientResultHandler(@JvmField val target: Any) : m9.c_2<Any?, Any?>, g.b_2<Any?> {
    override fun then(task: Task<Any?>): Any? {
        if (task.o()) {
            val report = task.k() as f0_2
            val logger = dc.g_2.a
            logger.b(StringBuilder().append(
                "Crashlytics report successfully enqueued to DataTransport: "
            ).append(report.c()).toString())
            val reportFile: File = report.b()
            // A failed delete is only logged and does not change the result.
            if (!reportFile.delete()) {
                logger.e(StringBuilder().append(
                    "Crashlytics could not delete report file: "
                ).append(reportFile.path).toString(), null)
            } else {
                logger.b(StringBuilder().append(
                    "Deleted report file: "
                ).append(reportFile.path).toString())
            }
            // True means the report was enqueued, even if its file could not be deleted.
            return true
        }
        Log.w(
            "FirebaseCrashlytics",
            "Crashlytics report could not be enqueued to DataTransport",
            task.j()
        )
        return false
    }

    override fun a(result: Any?) {
        val activity = target as ReviewMyOrderActivity
        result as g.a_2
        // Only an OK result carrying a HomeFamilyMember extra changes any state; anything else is
        // ignored.
        if (result.a == Activity.RESULT_OK) {
            val familyMember =
                result.b?.getParcelableExtra<PatientItem>("HomeFamilyMember")

            if (familyMember != null) {
                // The patient is stored before the age check, so it stays set even when the
                // restriction dialog blocks the tests.
                activity.viewModel.patient = familyMember

                if (activity.viewModel.orderType == "homeCol") {
                    val testsList = activity.selectedTests
                    val yesCallback = AgeRestrictionAcknowledgedCallback(activity, familyMember)
                    val noCallback = ContinueWithPatientCallback(activity, familyMember)

                    val patientAge = familyMember.age

                    if (patientAge < 10) {
                        // Item ids of the selected tests that are age-restricted for home collection
                        var unavailableTests: List<*>? = null
                        if (testsList != null) {
                            val applicableTests =
                                testsList.filter { it?.hcValidateAge == 1 && patientAge < 10 }
                            unavailableTests =
                                p_2.Y(applicableTests.map { it?.itemId })
                        }

                        // A null test list or no restricted tests falls through to the
                        // no-restriction callback.
                        if (!unavailableTests.isNullOrEmpty()) {
                            // Singular or plural wording follows the number of restricted item
                            // ids.
                            val simpleMessage =
                                "Patient's age is below 10 years hence " + (if (unavailableTests.size > 1) "Tests " else "Test ") + q_2.H("]", q_2.G("[", unavailableTests.toString())) + (if (unavailableTests.size > 1) " are " else " is ") + "not available for home collection order."
                            AlertDialogUtils.showAlertDialog(activity,
                                simpleMessage,
                                activity.getString(R.string.ok),
                                "",
                                DialogButtonClickListener(
                                    yesCallback
                                ),
                                false,
                                null,
                                112)
                            // Returning here keeps the no-restriction callback from also running,
                            // since OK is routed to the acknowledged callback.
                            return
                        }
                        noCallback.invoke()
                    } else {
                        noCallback.invoke()
                    }
                } else {
                    val orderType = activity.viewModel.orderType
                    if (orderType == "labVisit") {
                        val viewModel = activity.viewModel
                        // Editable orders that are not credit orders cannot switch to a lab visit,
                        // so the patient is not applied.
                        if (viewModel.isEditable && !viewModel.isCreditOrder) {
                            activity.showLabNotAllowedDialog(familyMember)
                            return
                        }
                        activity.onPatientSelected(familyMember)
                    } else {
                        activity.onPatientSelected(familyMember)
                    }
                }
            }
        }
    }
}
