/*
 * Holds one article's values, set once by the constructor and read through getters; url and
 * excerpt have no getter and are package-private.
 */
package zalberen.com.zalberen.DCP.Model;

/** A blog article: id, url, title, excerpt, date, thumbnail url and categories. */
public class PostsModel {
    String id, url, title, excerpt, date, thumbnail;
    CategoriesModel[] categoriesModels;

    public PostsModel(String id, String url, String title, String excerpt, String date, String thumbnail, CategoriesModel[] categoriesModels) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.excerpt = excerpt;
        this.date = date;
        this.thumbnail = thumbnail;
        // The array is stored as passed, not copied, so the caller and getCategoriesModels share
        // it and changes show in both.
        this.categoriesModels = categoriesModels;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public CategoriesModel[] getCategoriesModels() {
        return categoriesModels;
    }
}
