package zalberen.com.zalberen.DCP.Listeners;

/**
 * Callback for a blog post click that carries an int and a name string.
 */
public interface PostsClickListener {

    void onClickBlog(int p, String name);
}
