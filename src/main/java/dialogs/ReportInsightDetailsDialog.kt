package dialogs

import androidx.fragment.app.DialogFragment

/** The details of a report insight, opened from ReportInsightURL. */
class ReportInsightDetailsDialog : DialogFragment()
