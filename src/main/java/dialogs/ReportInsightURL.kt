package dialogs

import androidx.fragment.app.DialogFragment

/**
 * Dialog about a report insight; its button (ClickHandler action 3) closes it and opens
 * ReportInsightDetailsDialog through the hosting BaseActivity.
 */
class ReportInsightURL : DialogFragment()
