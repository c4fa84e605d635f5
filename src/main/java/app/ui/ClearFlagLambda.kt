/*
 * Sets TestCartRepository.selectedId to null on each call and ignores its Boolean argument.
 */
package app.ui

import app.helpers.TestCartRepository

object ClearFlagLambda : (Boolean) -> Unit {

  override fun invoke(p1: Boolean) {
    TestCartRepository.selectedId = null
  }
}
