// Backend stand-in (stubs/server): stands in for https://www.lab.example/blog/api/ — the blog's JSON API (category
// index, posts of a category) from data/blog.json. The legacy hosts reuse its post shapes (JSON API and wp-json).
import java.util.*;

final class BlogHost extends Host {
    static final String SITE = "https://www.lab.example/blog/";

    String[] names() { return new String[]{"www.lab.example"}; }

    String base() { return "/blog/api/"; }

    BlogHost() {
        on("GET", "get_category_index", OPEN, r -> categoryIndex());
        on("GET", "get_category_posts", OPEN, r -> {
            Map<String, Object> c = null;
            for (Map<String, Object> x : categories()) if (Objects.equals(num(x.get("id")), r.qi("id")) || Objects.equals(x.get("slug"), r.q("slug"))) c = x;
            if (c == null) return Res.json(404, map("status", "error", "error", "Not found."));
            Map<String, Object> cat = c;
            return posts(r, p -> list(p.get("categories")).contains((long) Db.num(cat.get("id"), -1)), cat);
        });
        on("GET", "get_posts", OPEN, r -> posts(r, p -> true, null));
    }

    static List<Map<String, Object>> categories() {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> posts = list(Db.seedObj("blog").get("posts"));
        for (Object x : list(Db.seedObj("blog").get("categories"))) {
            Map<String, Object> c = obj(x);
            c.put("post_count", (int) posts.stream().filter(p -> list(obj(p).get("categories")).contains(c.get("id"))).count());
            out.add(c);
        }
        return out;
    }

    static Map<String, Object> categoryIndex() {
        List<Map<String, Object>> c = categories();
        return map("status", "ok", "count", c.size(), "categories", c);
    }

    /** Posts (newest first, "count" per page, "page" 1-based) in the JSON API shape. */
    static Map<String, Object> posts(Req r, java.util.function.Predicate<Map<String, Object>> keep, Map<String, Object> cat) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object p : list(Db.seedObj("blog").get("posts"))) if (keep.test(obj(p))) all.add(post(obj(p)));
        all.sort(Comparator.comparing((Map<String, Object> p) -> str(p.get("date"))).reversed());
        int count = r.qi("count") == null || r.qi("count") < 1 ? 10 : r.qi("count"), page = r.qi("page") == null || r.qi("page") < 1 ? 1 : r.qi("page");
        List<Map<String, Object>> pg = all.subList(Math.min((page - 1) * count, all.size()), Math.min(page * count, all.size()));
        Map<String, Object> out = map("status", "ok", "count", pg.size(), "count_total", all.size(), "pages", (all.size() + count - 1) / count);
        if (cat != null) out.put("category", cat);
        out.put("posts", pg);
        return out;
    }

    static Map<String, Object> post(Map<String, Object> p) {
        List<Object> cats = new ArrayList<>();
        for (Map<String, Object> c : categories()) if (list(p.get("categories")).contains(c.get("id"))) cats.add(c);
        Map<String, Object> author = null;
        for (Object a : list(Db.seedObj("blog").get("authors"))) if (Objects.equals(obj(a).get("id"), p.get("author"))) author = obj(a);
        String img = MediaHost.URL + "blog/" + p.get("id") + ".jpg", url = SITE + p.get("slug") + "/";
        Map<String, Object> th = new LinkedHashMap<>();
        for (String k : new String[]{"full", "large", "medium_large", "medium", "thumbnail", "thumbnail-blog-featured"})
            th.put(k, map("url", img, "width", k.contains("thumbnail") ? 150 : 1024, "height", k.contains("thumbnail") ? 150 : 576));
        return map("id", p.get("id"), "type", "post", "slug", p.get("slug"), "url", url, "status", "publish", "title", p.get("title"), "title_plain", p.get("title"),
                "content", p.get("content"), "excerpt", p.get("excerpt"), "date", p.get("date"), "modified", p.get("date"), "categories", cats, "author", author,
                "thumbnail", img, "thumbnail_size", "thumbnail", "thumbnail_images", th, "post_views_count", p.get("views"));
    }

    /** A post in the WordPress REST (wp-json/wp/v2) shape, with the fields the old screens read. */
    static Map<String, Object> wp(Map<String, Object> p) {
        String img = MediaHost.URL + "blog/" + p.get("id") + ".jpg";
        // Returns only some of the fields WordPress's wp/v2 posts endpoint gives: modified, guid,
        // featured_media and _links are absent, while mainImgUrl and views are added.
        // content.protected is always false, where WordPress reports true for a password-protected
        // post.
        return map("id", p.get("id"), "date", str(p.get("date")).replace(' ', 'T'), "slug", p.get("slug"), "link", SITE + p.get("slug") + "/", "status", "publish",
                "title", map("rendered", p.get("title")), "content", map("rendered", p.get("content"), "protected", false), "excerpt", map("rendered", "<p>" + p.get("excerpt") + "</p>"),
                "categories", p.get("categories"), "author", p.get("author"), "mainImgUrl", map("raw", img), "views", map("raw", str(p.get("views"))));
    }

    static Map<String, Object> seedPost(Object id) {
        for (Object p : list(Db.seedObj("blog").get("posts"))) if (Objects.equals(num(obj(p).get("id")), num(id))) return obj(p);
        return null;
    }
}
