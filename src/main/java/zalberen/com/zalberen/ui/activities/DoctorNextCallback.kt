package zalberen.com.zalberen.ui.activities

/** The doctor information card's next step does what the test info card's does. */
typealias DoctorNextCallback = InfoNextCallback
