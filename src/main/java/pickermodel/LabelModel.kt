package pickermodel

/**
 * One day of the calendar picker's date list: the short week day name and the day of the month.
 */
data class LabelModel(val name: String, val number: Int)
