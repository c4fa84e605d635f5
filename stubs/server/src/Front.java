// Backend stand-in (stubs/server): the TLS side of the server's one port (the app's WebSocket client needs the raw
// connection after a 101, which com.sun.net.httpserver cannot give). Reads each connection's first request head: a
// WebSocket upgrade for tracking.example goes to TrackingHost.socket; anything else is relayed as it comes to the
// plain HTTP server Server runs on an internal loopback port.
import com.sun.net.httpserver.Headers;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.*;
import javax.net.ssl.*;

final class Front {
    static final ExecutorService POOL = Executors.newCachedThreadPool();

    static void start(SSLContext ssl, int port, int inner) throws IOException {
        ServerSocket ss = ssl.getServerSocketFactory().createServerSocket(port, 64, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (true) {
                try { Socket s = ss.accept(); POOL.execute(() -> connection(s, inner)); } catch (IOException e) { e.printStackTrace(); }
            }
        }, "tls-front").start();
    }

    static void connection(Socket s, int inner) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int c, end = 0; end < 4 && head.size() < 65536 && (c = in.read()) >= 0; end = c == (end % 2 == 0 ? '\r' : '\n') ? end + 1 : c == '\r' ? 1 : 0) head.write(c);
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            String[] req = lines[0].split(" ");
            Headers hd = new Headers();
            for (int k = 1; k < lines.length; k++) {
                int c = lines[k].indexOf(':');
                if (c > 0) hd.add(lines[k].substring(0, c).trim(), lines[k].substring(c + 1).trim());
            }
            String host = String.valueOf(hd.getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            if (req.length == 3 && req[0].equals("GET") && "websocket".equalsIgnoreCase(hd.getFirst("Upgrade")) && host.equals("tracking.example")) {
                TrackingHost.socket(s, in, req[1], hd);
                return;
            }
            try (Socket b = new Socket(InetAddress.getLoopbackAddress(), inner)) {
                OutputStream bo = b.getOutputStream();
                head.writeTo(bo);
                POOL.execute(() -> {
                    try (b; s) { b.getInputStream().transferTo(s.getOutputStream()); } catch (IOException ignored) {}
                });
                in.transferTo(bo);
            }
        } catch (IOException ignored) {   // the client went away
        } catch (Exception e) { e.printStackTrace(); }
    }
}
