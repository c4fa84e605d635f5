// Backend stand-in (stubs/server): stands in for https://tracking.example/ — the live position of the
// phlebotomist coming to a home collection, /{login token}/{order id}: as a WebSocket (the app's client; Front hands
// the upgrade to socket(...)), a text frame with the position for now every RETRY_MS, closed once the visit is no
// longer under way; as a server-sent-events GET, the position for now and a retry hint, so a reconnect brings the
// next one. The position moves from the lab to the order's address, arriving at the slot's start. /map/{order id}?token=
// is the same position as a web page (the old screens' "Track Order").
import com.sun.net.httpserver.Headers;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;

final class TrackingHost extends Host {
    static final int RETRY_MS = Integer.getInteger("stub.trackingRetryMs", 5000);

    String[] names() { return new String[]{"tracking.example"}; }

    String base() { return "/"; }

    TrackingHost() {
        // The legacy "Track Order" page (map_link of the order status), opened in a WebView with the login token in its query.
        on("GET", "map/{order}", OPEN, r -> {
            r.params.put("token", Objects.toString(r.q("token"), ""));
            Map<String, Object> o = order(r), at = position(o), ph = OrderHost.phleboRec(str(o.get("phlebo_id")));
            String body = at == null ? "<p>The phlebotomist is not on the way for this order now.</p>"
                    : "<p>" + (ph == null ? "The phlebotomist" : ph.get("name")) + " is on the way.</p><p id=\"position\">" + at.get("lat") + ", " + at.get("long") + "</p>";
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"" + RETRY_MS / 1000 + "\"><title>Track order "
                    + o.get("order_unique_id") + "</title></head><body><h1>Order " + o.get("order_unique_id") + "</h1>" + body + "</body></html>";
            return new Res(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
        on("GET", "{token}/{order}", OPEN, r -> {
            Map<String, Object> o = order(r), at = position(o);
            StringBuilder b = new StringBuilder("retry: ").append(RETRY_MS).append("\n\n");
            if (at != null) b.append("id: ").append(System.currentTimeMillis()).append("\nevent: location\ndata: ").append(Json.write(at)).append("\n\n");
            else b.append("event: end\ndata: {\"order_id\":\"").append(o.get("_id")).append("\"}\n\n");
            return new Res(200, "text/event-stream; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The order params token/order name, for a registered user's live token. */
    static Map<String, Object> order(Req r) {
        r.session = Db.session(r.p("token"));
        if (r.session == null || r.session.guest()) throw fail(401, "Authorization is required");
        return OrderHost.order(r, r.p("order"));
    }

    /** The phlebotomist's position now (PhleboTrackResponse), or null when the visit is not under way. */
    static Map<String, Object> position(Map<String, Object> o) {
        if (Db.num(o.get("status"), 0) != 1 || !truthy(o.get("is_home_collection")) || o.get("phlebo_id") == null || OrderHost.timeAt(o, 1) != null) return null;
        Map<String, Object> ll = OrderHost.ll(OrderHost.route(o)[2]);
        return map("patient_id", o.get("patient_id"), "order_id", o.get("_id"), "lat", ll.get("lat"), "long", ll.get("long"));
    }

    /** A WebSocket upgrade request for path, its head already read from in; answers it on s until either side closes. */
    static void socket(Socket s, InputStream in, String path, Headers hd) throws Exception {
        OutputStream out = s.getOutputStream();
        Req r = new Req("GET", "tracking.example", path, null, hd, new byte[0]);
        String[] seg = path.replaceFirst("\\?.*", "").split("/");
        Res bad = seg.length == 3 ? null : fail(404, "Not found").res();
        if (bad == null) {
            r.params.put("token", URLDecoder.decode(seg[1], StandardCharsets.UTF_8));
            r.params.put("order", URLDecoder.decode(seg[2], StandardCharsets.UTF_8));
            try { synchronized (Db.class) { order(r); } } catch (Fail f) { bad = f.res(); }
        }
        String key = r.header("Sec-WebSocket-Key");
        if (bad == null && key == null) bad = fail(400, "Sec-WebSocket-Key is required").res();
        System.out.println("GET wss://tracking.example" + path + " -> " + (bad == null ? 101 : bad.status));
        if (bad != null) {
            out.write(("HTTP/1.1 " + bad.status + " Error\r\nContent-Type: " + bad.type + "\r\nContent-Length: " + bad.bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(bad.bytes);
            out.flush();
            return;
        }
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key.trim() + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        CountDownLatch closed = new CountDownLatch(1);
        boolean[] closeSent = {false};
        Front.POOL.execute(() -> {   // client frames: answer ping and close, end on close or error
            try {
                DataInputStream d = new DataInputStream(in);
                while (true) {
                    int b0 = d.readUnsignedByte(), b1 = d.readUnsignedByte();
                    long n = b1 & 0x7f;
                    if (n == 126) n = d.readUnsignedShort(); else if (n == 127) n = d.readLong();
                    byte[] mask = new byte[4], data = new byte[(int) n];
                    if ((b1 & 0x80) != 0) d.readFully(mask);
                    d.readFully(data);
                    for (int k = 0; k < data.length; k++) data[k] ^= mask[k & 3];
                    int op = b0 & 0x0f;
                    if (op == 9) frame(out, 10, data);
                    if (op == 8) {
                        synchronized (out) { if (!closeSent[0]) { closeSent[0] = true; frame(out, 8, data.length >= 2 ? Arrays.copyOf(data, 2) : data); } }
                        break;
                    }
                }
            } catch (IOException ignored) {
            } finally { closed.countDown(); }
        });
        do {
            Map<String, Object> at;
            try { synchronized (Db.class) { at = position(order(r)); } } catch (Fail f) { at = null; }
            if (at == null) {
                synchronized (out) { if (!closeSent[0]) { closeSent[0] = true; frame(out, 8, new byte[]{0x03, (byte) 0xe8, 'e', 'n', 'd'}); } }
                closed.await(5, TimeUnit.SECONDS);
                break;
            }
            System.out.println("WS wss://tracking.example" + path + " <- " + Json.write(at));
            synchronized (out) { if (closeSent[0]) break; frame(out, 1, Json.write(at).getBytes(StandardCharsets.UTF_8)); }
        } while (!closed.await(RETRY_MS, TimeUnit.MILLISECONDS));
    }

    /** One unmasked, final server frame. */
    static void frame(OutputStream out, int op, byte[] data) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x80 | op);
        if (data.length < 126) f.write(data.length);
        else if (data.length < 65536) { f.write(126); f.write(data.length >> 8); f.write(data.length & 0xff); }
        else { f.write(127); for (int k = 7; k >= 0; k--) f.write(k < 4 ? (data.length >>> (8 * k)) & 0xff : 0); }
        f.write(data);
        synchronized (out) { out.write(f.toByteArray()); out.flush(); }
    }
}
