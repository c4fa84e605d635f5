/*
 * Holds only a header title, and data-class equality compares just that title.
 */
package zalberen.com.zalberen.models

data class LabReportHeaderItem(
    var title: String
)
