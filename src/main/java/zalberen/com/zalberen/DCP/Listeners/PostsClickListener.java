package zalberen.com.zalberen.DCP.Listeners;

/**
 * Callback for a blog post click that carries the post's position and a name string.
 */
public interface PostsClickListener {

    void onClickBlog(int position, String name);
}
