package zalberen.com.zalberen.Blog;

import java.util.ArrayList;

/** Reply of the blog's "get_posts": the latest posts. */
public class BlogListResponse {
    private ArrayList<Posts> posts;

    public ArrayList<Posts> getPosts() {
        return posts;
    }

    /** A post: id, title, date, categories and thumbnail images. */
    public static class Posts {
        private int id;
        private String title;
        private String date;
        private ArrayList<BlogCategoryResponse.Category> categories;
        private ThumbnailImages thumbnail_images;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public ArrayList<BlogCategoryResponse.Category> getCategories() {
            return categories;
        }

        public ThumbnailImages getThumbnail_images() {
            return thumbnail_images;
        }
    }

    /** The post's thumbnail in the sizes the list uses. */
    public static class ThumbnailImages {
        private Image medium_large;

        public Image getMedium_large() {
            return medium_large;
        }
    }

    public static class Image {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
