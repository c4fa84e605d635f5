package zalberen.com.zalberen.network.response.blog.bookmark.save

import app.meta.JsonName

/**
 * The JSON keys "_id" and "__v" map to id and V. The ids here are Strings, unlike the Int ids in
 * Post and Category.
 */
data class Data(
  @JsonName("created_date_time")
  val createdDateTime: String? = null,
  @JsonName("is_deleted")
  val isDeleted: Boolean? = null,
  @JsonName("post")
  val post: Post? = null,
  @JsonName("category_id")
  val categoryId: String? = null,
  @JsonName("patient_id")
  val patientId: String? = null,
  @JsonName("__v")
  val V: Int? = null,
  @JsonName("modified_by")
  val modifiedBy: String? = null,
  @JsonName("modified_date_time")
  val modifiedDateTime: String? = null,
  @JsonName("_id")
  val id: String? = null,
  @JsonName("category")
  val category: Category? = null,
  @JsonName("created_by")
  val createdBy: String? = null
)
