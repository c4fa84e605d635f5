/*
 * Returns a new ApiRequestFactory on every call, so a caller can use it wherever a factory
 * function is expected.
 */
package zalberen.com.zalberen.ui.activities

import app.api.ApiRequestFactory

class ApiRequestFactoryProvider : () -> ApiRequestFactory {
  override fun invoke(): ApiRequestFactory = ApiRequestFactory()
}
