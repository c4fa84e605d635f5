package zalberen.com.zalberen.Blog;

import java.util.ArrayList;

/** Reply of the blog's "get_category_index": its categories. */
public class BlogCategoryResponse {
    private ArrayList<Category> categories;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    /** A blog category: its numeric id and its title (which may hold HTML entities). */
    public static class Category {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
