@file:JvmName("LocalityMatrixResponseKt")

package zalberen.com.zalberen.network.response.locality

/**
 * Constants for the locality matrix response.
 */
const val LOCALITY_MATRIX_STATUS_OK = "OK"
