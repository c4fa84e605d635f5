package app.ui

/**
 * Which of a lab's orders the user takes up: order is the 1-based index of the option's label
 * (today's orders, future orders, new orders); None means no choice yet.
 */
enum class OrderSelectionOption(val order: Int) {
    None(0),
    ForToday(1),
    ForFuture(2),
    ClickNew(3)
}
