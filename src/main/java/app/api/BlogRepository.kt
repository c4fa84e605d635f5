/*
 * Wraps the blog and bookmark network calls in suspend functions that each fetch a service from
 * ApiManager, make one request and package the reply. Each method takes the same path: touch the
 * shared error handler, get the service, call it, then wrap the response with the caller's
 * requestCode in Result2.Success. An exception instead goes through the one ErrorHandler instance,
 * which turns it into an error result. The only state kept between calls is that lazily created
 * handler, so the methods need no particular call order.
 */
package app.api

import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import zalberen.com.zalberen.network.request.blog.SaveBlogCategoryRequest
import zalberen.com.zalberen.network.request.blog.bookmark.SaveBlogBookmarkRequest
import zalberen.com.zalberen.network.response.blog.GetBlogCategoryResponse
import zalberen.com.zalberen.network.response.blog.SaveBlogCategoryResponse
import zalberen.com.zalberen.network.response.blog.bloglist.BlogListResponse
import zalberen.com.zalberen.network.response.blog.bookmark.delete.DeleteBlogBookmarkResponse
import zalberen.com.zalberen.network.response.blog.bookmark.get.GetBlogBookmarkResponse
import zalberen.com.zalberen.network.response.blog.bookmark.save.SaveBlogBookmarkResponse
import zalberen.com.zalberen.network.response.blog.categorylist.BlogCategoryListResponse

/**
 * Every call returns a Result2 and throws only a coroutine cancellation; the caller's requestCode travels
 * back in both the success and the error result so the caller can tell replies apart.
 */
object BlogRepository {


    /**
     * Kotlin's lazy uses synchronized initialization by default, so even concurrent first callers
     * end up sharing a single ErrorHandler for the object's lifetime.
     */
    private val errorHandlerLazy = lazy { ErrorHandler() }

    /**
     * Public, so callers can reach the same handler that builds the error results here.
     */
    fun getErrorHandler(): ErrorHandler {
        return errorHandlerLazy.value
    }

    suspend fun saveSelectedCategoryList(
        request: SaveBlogCategoryRequest,
        requestCode: Int
    ): Result2<SaveBlogCategoryResponse> {
        return try {
            // The return value is dropped, so this call only makes sure the lazy handler exists
            // before the request starts; the same line opens every method below.
            getErrorHandler()
            // The service is looked up again on each call rather than cached. Category selection
            // and bookmark calls go to the patient service, while the full category list and blog
            // list go to the blog service.
            val service = ApiManager.getPatientService()
            val responseData = service.saveSelectedBlogCategoryList(request)
            Result2.Success(responseData, requestCode)
        } catch (ex: java.lang.Exception) {
            // Coroutine cancellation propagates; any other Exception from the service call becomes
            // an error result here instead of propagating.
            getErrorHandler().toErrorResult(requestCode, ex)
        }
    }

    suspend fun getCategoryList(requestCode: Int): Result2<BlogCategoryListResponse> {
        return try {
            getErrorHandler()
            val service = ApiManager.getBlogService()
            val responseData = service.getBlogCategoryList()
            Result2.Success(responseData, requestCode)
        } catch (ex: java.lang.Exception) {
            getErrorHandler().toErrorResult(requestCode, ex)
        }
    }

    /**
     * Uses the same patient service that saveSelectedCategoryList writes through.
     */
    suspend fun getSelectedCategoryList(requestCode: Int): Result2<GetBlogCategoryResponse> {
        return try {
            getErrorHandler()
            val service = ApiManager.getPatientService()
            val responseData = service.getSelectedBlogCategoryList()
            Result2.Success(responseData, requestCode)
        } catch (ex: java.lang.Exception) {
            getErrorHandler().toErrorResult(requestCode, ex)
        }
    }

    suspend fun getBlogListByCategory(partnerCode: Int, lang: Int, requestCode: Int): Result2<BlogListResponse> {
        return try {
            getErrorHandler()
            val service = ApiManager.getBlogService()
            // partnerCode and lang are both Int and are passed in this order, so swapping them at
            // a call site still compiles but sends the values in the wrong places.
            val responseData = service.getBlogListByCategoryId(partnerCode, lang)
            Result2.Success(responseData, requestCode)
        } catch (ex: java.lang.Exception) {
            getErrorHandler().toErrorResult(requestCode, ex)
        }
    }

    suspend fun saveBookmark(
        request: SaveBlogBookmarkRequest,
        requestCode: Int
    ): Result2<SaveBlogBookmarkResponse> {
        return try {
            getErrorHandler()
            val service = ApiManager.getPatientService()
            // The request object is passed through as given; nothing here checks or changes its
            // fields.
            val responseData = service.saveBlogBookMark(request)
            Result2.Success(responseData, requestCode)
        } catch (ex: java.lang.Exception) {
            getErrorHandler().toErrorResult(requestCode, ex)
        }
    }

    suspend fun deleteBookmark(
        request: String,
        requestCode: Int
    ): Result2<DeleteBlogBookmarkResponse> {
        return try {
            getErrorHandler()
            val service = ApiManager.getPatientService()
            // The String goes to the service unchanged, so any formatting it needs must be done by
            // the caller.
            val responseData = service.deleteBlogBookmark(request)
            Result2.Success(responseData, requestCode)
        } catch (ex: java.lang.Exception) {
            getErrorHandler().toErrorResult(requestCode, ex)
        }
    }

    /**
     * Follows the same flow as getSelectedCategoryList, taking no input besides requestCode.
     */
    suspend fun getBookmarkList(requestCode: Int): Result2<GetBlogBookmarkResponse> {
        return try {
            getErrorHandler()
            val service = ApiManager.getPatientService()
            val responseData = service.getBlogBookmarkList()
            Result2.Success(responseData, requestCode)
        } catch (ex: java.lang.Exception) {
            getErrorHandler().toErrorResult(requestCode, ex)
        }
    }
}
