package startup

import android.app.Application

/** The application base class that PatientApplication extends; the SDK's ContextHolder takes it as its context. */
open class ApplicationHolder : Application()
