package app.firebase

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.File

/**
 * Crashlytics' continuation after a report was handed to DataTransport (library internals that
 * R8 had merged into PatientResultHandler). Needs Crashlytics' internal report and logger classes,
 * which no served artifact on this build's class path provides; nothing in the app calls it.
 */
class CrashlyticsReportContinuation : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            val report = task.result as f0_2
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
            task.exception
        )
        return false
    }
}
