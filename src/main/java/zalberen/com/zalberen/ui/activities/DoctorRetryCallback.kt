package zalberen.com.zalberen.ui.activities

/** The doctor information card's add-to-cart does what the test info card's does. */
typealias DoctorRetryCallback = InfoRetryCallback
