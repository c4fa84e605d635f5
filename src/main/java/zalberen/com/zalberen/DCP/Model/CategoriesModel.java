package zalberen.com.zalberen.DCP.Model;

/** A blog category of an article: id, slug, title, description, parent and number of posts. */
public class CategoriesModel {
    String id, slug, title, description, parent, postCount;

    public CategoriesModel(String id, String slug, String title, String description, String parent, String postCount) {
        this.id = id;
        this.slug = slug;
        this.title = title;
        this.description = description;
        this.parent = parent;
        this.postCount = postCount;
    }

    public String getTitle() {
        return title;
    }
}
