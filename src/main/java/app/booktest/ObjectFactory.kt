/*
 * A factory that returns a new BannerAdapter2 each time it is invoked.
 */
package app.booktest

import app.ui.BannerAdapter2

private object ObjectFactory : ()-> Any {
    override fun invoke() = BannerAdapter2()
}
