package zalberen.com.zalberen.network.response.profile.update

import app.meta.JsonName

/**
 * All four fields default to null when their keys are absent.
 */
data class DocumentItem(

	@field:JsonName("path")
	val path: String? = null,

	@field:JsonName("name")
	val name: String? = null,

	@field:JsonName("id")
	val id: String? = null,

	@field:JsonName("url")
	val url: String? = null
)
