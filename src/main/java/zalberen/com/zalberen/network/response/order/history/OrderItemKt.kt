/*
 * Joins list entries with slashes, so ["a","b"] gives "a/b", and null gives "".
 */
package zalberen.com.zalberen.network.response.order.history

fun getOrderPhleboType(list: List<String>?): String {
  var phleboType = ""
  list?.forEach {
    phleboType += "${it}/"
  }
  return phleboType.removeSuffix("/")
}
