/*
 * Marker contract that extends BaseContract and adds no members of its own.
 */
package app.contracts

import app.base.BaseContract

interface DataContract : BaseContract {

}
