package app.ui

/** The kinds of choice LabTestSelectionDialog offers. */
enum class LabdialogType(val type: Int) {
    LAB_ORDERS(1)
}
