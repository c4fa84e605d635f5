package inbox

import base.BaseActivity

/**
 * Base of the notification inbox screen (NotificationsActivity): a BaseActivity, so the inbox has
 * the app's toolbar, progress and session handling.
 */
abstract class BaseNotificationsActivity : BaseActivity()
