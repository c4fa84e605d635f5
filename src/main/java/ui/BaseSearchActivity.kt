package ui

import base.BaseActivity

/** Base of the search screens (the place search): a BaseActivity that adds nothing of its own. */
abstract class BaseSearchActivity : BaseActivity()
