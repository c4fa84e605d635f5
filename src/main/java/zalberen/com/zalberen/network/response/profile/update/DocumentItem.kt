/*
 * Holds one document entry parsed by Gson, with four nullable strings that stay null when their
 * JSON keys are missing.
 */
package zalberen.com.zalberen.network.response.profile.update

import com.google.gson.annotations.SerializedName

data class DocumentItem(

	@field:SerializedName("path")
	val path: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("url")
	val url: String? = null
)
