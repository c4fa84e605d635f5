// Backend stand-in (stubs/server): stands in for the app's backend servers (auth/patient/master/media/sa/...
// .api.example and the other hosts in the hosts file). One HTTPS port on the loopback address: Front takes its TLS
// connections and relays them to an HTTP server on the JDK's com.sun.net.httpserver (internal loopback port), that
// routes each request by its Host header to the *Host handler serving that name. At start it makes (with keytool) a self-signed certificate for every name in the hosts file, and a trust
// store holding it, under out/. Usage: java -Dstub.dir=stubs/server -cp out/classes Server [port] (default 443).
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.*;

public final class Server {
    static final String PASS = "changeit";
    static final Map<String, Host> HOSTS = new HashMap<>();
    /** Request signature keys; when unset, signatures are not checked. */
    static final String SIG_KEY = System.getProperty("stub.signatureKey"), SIGNING_KEY = System.getProperty("stub.signingKey");

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 443);
        Path dir = Paths.get(System.getProperty("stub.dir", ".")).toAbsolutePath().normalize();
        Path out = dir.resolve("out");
        Db.dir = dir;
        List<String> names = hostNames(dir.resolve("hosts"));
        Path ks = certificate(out, names, dir.resolve("hosts"));
        loadHosts();
        Db.load();

        KeyStore k = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) { k.load(in, PASS.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(k, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpServer srv = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 64);
        srv.createContext("/", Server::serve);
        srv.setExecutor(Executors.newFixedThreadPool(8));
        srv.start();
        Front.start(ssl, port, srv.getAddress().getPort());
        System.out.println("trust store: " + out.resolve("truststore.p12") + " (PKCS12, password " + PASS + "); PEM: " + out.resolve("server.pem"));
        System.out.println("hosts file: " + dir.resolve("hosts"));
        System.out.println("signatures: " + (SIG_KEY == null && SIGNING_KEY == null ? "not checked (set -Dstub.signatureKey / -Dstub.signingKey)" : "checked"));
        System.out.println("serving " + new TreeSet<>(HOSTS.keySet()) + " on https://127.0.0.1:" + port);
        System.out.flush();
    }

    static List<String> hostNames(Path hosts) throws IOException {
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(hosts)) {
            String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < w.length; i++) names.add(w[i].toLowerCase());
        }
        return names;
    }

    /** out/server.p12 (key + certificate for all names), out/server.pem and out/truststore.p12; remade when the hosts file changes. */
    static Path certificate(Path out, List<String> names, Path hosts) throws Exception {
        Path ks = out.resolve("server.p12"), pem = out.resolve("server.pem"), ts = out.resolve("truststore.p12");
        if (Files.exists(ts) && Files.getLastModifiedTime(ts).compareTo(Files.getLastModifiedTime(hosts)) > 0) return ks;
        Files.createDirectories(out);
        for (Path p : List.of(ks, pem, ts)) Files.deleteIfExists(p);
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String n : new LinkedHashSet<>(names)) san.append(",dns:").append(n);
        String kt = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        keytool(kt, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=backend stand-in",
                "-ext", san.toString(), "-keystore", ks.toString(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
        keytool(kt, "-exportcert", "-rfc", "-alias", "server", "-keystore", ks.toString(), "-storepass", PASS, "-file", pem.toString());
        keytool(kt, "-importcert", "-noprompt", "-alias", "backend-stand-in", "-file", pem.toString(), "-keystore", ts.toString(),
                "-storetype", "PKCS12", "-storepass", PASS);
        return ks;
    }

    static void keytool(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + log);
    }

    /** Every compiled class named *Host that extends Host, beside this one. */
    static void loadHosts() throws Exception {
        Path classes = Paths.get(Server.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(classes, "*Host.class")) {
            for (Path f : ds) {
                Class<?> c = Class.forName(f.getFileName().toString().replace(".class", ""));
                if (c == Host.class || !Host.class.isAssignableFrom(c)) continue;
                Host h = (Host) c.getDeclaredConstructor().newInstance();
                for (String n : h.names()) HOSTS.put(n, h);
            }
        }
    }

    static void serve(HttpExchange ex) throws IOException {
        Res res;
        String host = Objects.toString(ex.getRequestHeaders().getFirst("Host"), "").replaceAll(":\\d+$", "").toLowerCase();
        URI uri = ex.getRequestURI();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Req r = new Req(ex.getRequestMethod().toUpperCase(), host, uri.getRawPath(), uri.getRawQuery(), ex.getRequestHeaders(), body);
            Host h = HOSTS.get(host);
            synchronized (Db.class) {
                if (h == null) throw new Fail(404, "Unknown host " + host);
                String bad = signature(r);
                if (bad != null) throw new Fail(400, bad);
                res = h.handle(r);
            }
        } catch (Fail f) {
            res = f.res();
        } catch (Exception e) {
            e.printStackTrace();
            res = new Fail(500, "Internal server error: " + e).res();
        }
        System.out.println(ex.getRequestMethod() + " https://" + host + uri + " -> " + res.status);
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.bytes.length == 0 ? -1 : res.bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(res.bytes); }
    }

    /**
     * Checks x-signature as the app's interceptors make it, when the keys are configured: v2 = MD5(token + key + nonce +
     * body + query JSON); v1 = MD5(token + key + nonce [+ body]); no version (token refresh, guest login) = MD5(signing
     * key + nonce + body). Multipart bodies are signed over a header the client drops, so they are not checked.
     */
    static String signature(Req r) {
        String sig = r.header("x-signature"), nonce = Objects.toString(r.header("x-nonce"), ""), ver = r.header("x-signature-version");
        String ct = Objects.toString(r.header("Content-Type"), "");
        if ((ver == null ? SIGNING_KEY : SIG_KEY) == null || ct.startsWith("multipart")) return null;
        if (sig == null) return "Missing request signature";
        String token = Objects.toString(r.header("x-auth-token"), ""), body = r.bodyText();
        List<String> ok = new ArrayList<>();
        if (ver == null) ok.add(SIGNING_KEY + nonce + body);
        else if (ver.equals("v2")) {
            StringBuilder q = new StringBuilder();
            if (!r.query.isEmpty()) {
                q.append('{');
                for (Map.Entry<String, String> e : r.query.entrySet()) {
                    if (q.length() > 1) q.append(',');
                    Json.quote(q, e.getKey());
                    q.append(':');
                    Json.quote(q, e.getValue());
                }
                q.append('}');
            }
            ok.add(token + SIG_KEY + nonce + body + q);
            if (body.isEmpty()) ok.add(token + SIG_KEY + nonce + "null" + q);
        } else {
            ok.add(token + SIG_KEY + nonce);
            ok.add(SIG_KEY + nonce);
            ok.add(token + SIG_KEY + nonce + body);
        }
        for (String s : ok) if (md5(s).equalsIgnoreCase(sig)) return null;
        return "Invalid request signature";
    }

    static String md5(String s) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))); }
        catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }
}
