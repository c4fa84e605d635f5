// Backend stand-in (stubs/server): base of the per-host handlers. A subclass names the host(s) it serves and its
// path prefix, registers routes with on(...), and returns either a Res or a value sent as a 200 JSON body.
// Server picks up every compiled class whose name ends in "Host", so a new host is one new file.
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

abstract class Host {
    /** Access levels: no token needed; any live token (guest too); a registered patient's token. */
    static final int OPEN = 0, TOKEN = 1, USER = 2;

    interface Handler { Object apply(Req r) throws Exception; }

    private record Route(String method, Pattern path, List<String> names, int access, Handler h) {}

    private final List<Route> routes = new ArrayList<>();

    abstract String[] names();

    /** Path prefix every route of this host sits under. */
    String base() { return "/v1/"; }

    /** pattern: path below base(), "{name}" matches one segment. */
    void on(String method, String pattern, int access, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(pattern.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(pattern.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, access, h));
    }

    Res handle(Req r) throws Exception {
        if (!r.path.startsWith(base())) throw new Fail(404, "Not found");
        String p = r.path.substring(base().length());
        boolean pathSeen = false;
        for (Route rt : routes) {
            Matcher m = rt.path.matcher(p);
            if (!m.matches()) continue;
            pathSeen = true;
            if (!rt.method.equals(r.method)) continue;
            for (int k = 0; k < rt.names.size(); k++)
                r.params.put(rt.names.get(k), URLDecoder.decode(m.group(k + 1), StandardCharsets.UTF_8));
            if (rt.access != OPEN) {
                r.session = Db.session(r.header("x-auth-token"));
                if (r.session == null) throw new Fail(401, "Authorization is required");
                if (rt.access == USER && r.session.guest()) throw new Fail(403, "Please login to continue");
            }
            Object out = rt.h.apply(r);
            return out instanceof Res res ? res : Res.json(200, out);
        }
        throw new Fail(pathSeen ? 405 : 404, pathSeen ? "Method not allowed" : "Not found");
    }

    // ---- helpers for handlers ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> m = map("status", 200, "message", message);
        if (data != null) m.put("data", data);
        m.put("timestamp", System.currentTimeMillis() / 1000);
        return m;
    }

    static Fail fail(int status, String message) { return new Fail(status, message); }

    /** page/size from the query (1-based; both absent: everything) over the list, in the app's paging shape. */
    static Map<String, Object> paged(List<?> all, Req r) { return paged(all, r.qi("page"), r.qi("size")); }

    static Map<String, Object> paged(List<?> all, Integer page, Integer size) {
        int pg = page == null || page < 1 ? 1 : page, sz = size == null || size < 1 ? Math.max(all.size(), 1) : size;
        int from = Math.min((pg - 1) * sz, all.size()), to = Math.min(from + sz, all.size());
        return map("result", new ArrayList<>(all.subList(from, to)), "page", pg, "size", sz, "count", all.size());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

    static String str(Object o) {
        if (o == null) return null;
        if (o instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
        return o.toString();
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static Integer num(Object o) {
        if (o instanceof Number n) return n.intValue();
        try { return o == null ? null : (int) Double.parseDouble(o.toString().trim()); } catch (NumberFormatException e) { return null; }
    }

    static double dbl(Object o, double dflt) {
        try { return o == null ? dflt : Double.parseDouble(o.toString().trim()); } catch (NumberFormatException e) { return dflt; }
    }

    static boolean truthy(Object o) {
        return o instanceof Boolean b ? b : o != null && !List.of("", "0", "false", "null").contains(o.toString().toLowerCase());
    }

    /** First value whose key contains one of the fragments (case-insensitive); for request models whose field names vary. */
    static String pick(Map<String, Object> m, String... fragments) {
        for (String f : fragments)
            for (Map.Entry<String, Object> e : m.entrySet())
                if (e.getKey().toLowerCase().contains(f.toLowerCase()) && e.getValue() != null && !(e.getValue() instanceof Map))
                    return str(e.getValue());
        return null;
    }

    static boolean containsIgnoreCase(Object hay, String needle) {
        return blank(needle) || (hay != null && hay.toString().toLowerCase().contains(needle.trim().toLowerCase()));
    }

    /** Copy of a seed/state record. */
    static Map<String, Object> copy(Map<String, Object> m) { return obj(Json.parse(Json.write(m))); }
}

/** A request as the handlers see it. */
final class Req {
    final String method, host, path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Headers headers;
    final byte[] body;
    final Map<String, String> params = new HashMap<>();
    Db.Session session;
    private Object json;

    Req(String method, String host, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method; this.host = host; this.path = path; this.headers = headers; this.body = body;
        if (rawQuery != null)
            for (String kv : rawQuery.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
                query.putIfAbsent(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
            }
    }

    String header(String name) { return headers.getFirst(name); }

    String q(String k) { String v = query.get(k); return v == null || v.isEmpty() ? null : v; }

    Integer qi(String k) { return Host.num(q(k)); }

    String p(String k) { return params.get(k); }

    String bodyText() { return new String(body, StandardCharsets.UTF_8); }

    /** The JSON body as an object (empty when there is none). */
    Map<String, Object> json() {
        if (json == null) {
            String t = bodyText().trim();
            try { json = t.isEmpty() ? new LinkedHashMap<>() : Json.parse(t); } catch (RuntimeException e) { throw new Fail(400, "Malformed JSON: " + e.getMessage()); }
        }
        return Host.obj(json);
    }

    /** body.attributes, the envelope most of the app's request models use (or the body itself). */
    Map<String, Object> attrs() { Object a = json().get("attributes"); return a instanceof Map ? Host.obj(a) : json(); }

    record Part(String name, String filename, String type, byte[] data) {}

    /** multipart/form-data parts. */
    List<Part> parts() {
        String ct = header("Content-Type");
        Matcher m = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (m == null || !m.find()) throw new Fail(400, "multipart body expected");
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> out = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String hdr = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, hdrEnd + 4, next - 2);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(hdr), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(hdr),
                    t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(hdr);
            out.add(new Part(n.find() ? n.group(1) : "", f.find() ? f.group(1) : null, t.find() ? t.group(1).trim() : "application/octet-stream", data));
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int k = from; k <= a.length - b.length; k++) {
            for (int j = 0; j < b.length; j++) if (a[k + j] != b[j]) continue outer;
            return k;
        }
        return -1;
    }
}

/** A response. */
final class Res {
    final int status;
    final String type;
    final byte[] bytes;

    Res(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }

    static Res json(int status, Object o) { return new Res(status, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8)); }
}

/** Thrown by a handler to answer with an error status and the app's ErrorResponse shape. */
final class Fail extends RuntimeException {
    final int status;

    Fail(int status, String message) { super(message); this.status = status; }

    Res res() {
        return Res.json(status, Host.map("status", status, "message", getMessage(), "error", getMessage(), "timestamp", System.currentTimeMillis()));
    }
}
