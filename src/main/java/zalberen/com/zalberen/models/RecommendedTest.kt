/*
 * Plain holder pairing an optional test name with an optional price kept as a string.
 */
package zalberen.com.zalberen.models

class RecommendedTest(
    var testName: String? = null,
    var price: String? = null
)
