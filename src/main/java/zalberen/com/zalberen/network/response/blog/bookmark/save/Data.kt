/*
 * Models one bookmark record as Gson parses it, nesting the saved Post and its Category.
 */
package zalberen.com.zalberen.network.response.blog.bookmark.save

import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay unparsed strings, the JSON keys __v and _id map to V and id, and categoryId is a
 * String even though Category.id is an Int.
 */
data class Data(
  @SerializedName("created_date_time")
  val createdDateTime: String? = null,
  @SerializedName("is_deleted")
  val isDeleted: Boolean? = null,
  @SerializedName("post")
  val post: Post? = null,
  @SerializedName("category_id")
  val categoryId: String? = null,
  @SerializedName("patient_id")
  val patientId: String? = null,
  @SerializedName("__v")
  val V: Int? = null,
  @SerializedName("modified_by")
  val modifiedBy: String? = null,
  @SerializedName("modified_date_time")
  val modifiedDateTime: String? = null,
  @SerializedName("_id")
  val id: String? = null,
  @SerializedName("category")
  val category: Category? = null,
  @SerializedName("created_by")
  val createdBy: String? = null
)
