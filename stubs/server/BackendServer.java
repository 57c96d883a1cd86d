// Stand-in for the app's backend servers (API, Qiniu-style upload, file host): a local HTTP server.
// Written from the app's callers; the endpoints and their state are in Backend.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.arnx.jsonic.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves on 127.0.0.1:
 * <ul>
 * <li>every API route of both app generations (any method, form / multipart / query params), answered
 * by {@link Backend} with HTTP 200 and {@code {"code","code_str","data"}};</li>
 * <li>{@code POST /} multipart {token, key, file}: the Qiniu form upload;</li>
 * <li>{@code GET /file/<key>}: uploaded and seeded files; {@code GET /page/<name>}: seeded HTML pages.</li>
 * </ul>
 */
public class BackendServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private volatile Backend backend;
    private final byte[] secret = new byte[20];

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        new SecureRandom().nextBytes(secret);
        backend = new Backend("http://127.0.0.1:" + http.getAddress().getPort() + "/", secret, 10001);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
    }

    /** Starts a server on a free port. */
    public static BackendServer start() {
        return start(0);
    }

    /** Starts a server on the given port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend server did not start", e);
        }
    }

    /** Starts over from the seed data; uids go on counting, so no two users ever share one. */
    public void reset() {
        backend = new Backend(backend.baseUrl, secret, backend.nextUid());
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Base URL of the API, e.g. {@code http://127.0.0.1:40123/} (ends in "/"). */
    public String getBaseUrl() {
        return backend.baseUrl;
    }

    /** Host and port for the Qiniu SDK's zone, e.g. {@code 127.0.0.1:40123}. */
    public String getUploadHost() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The last verification code the server made for a phone number or mail address, or null. */
    public String lastCode(String phoneOrMail) {
        return backend.lastCode(phoneOrMail);
    }

    /** The server's state and endpoints, for tests that look deeper. */
    public Backend getBackend() {
        return backend;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port);
        System.out.println("UAreIn backend stand-in: " + server.getBaseUrl());
    }

    //==========请求处理==========

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String method = exchange.getRequestMethod();
        if ("GET".equals(method) && path.startsWith("/file/")) {
            Backend.StoredFile file = backend.file(decode(path.substring("/file/".length())));
            if (file == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, file.type, file.bytes);
            }
            return;
        }
        if ("GET".equals(method) && path.startsWith("/page/")) {
            String page = backend.page(decode(path.substring("/page/".length())));
            if (page == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
            return;
        }

        Request req = read(exchange);
        // The real Qiniu upload service runs on its own upload hosts, but here the form upload
        // shares the API's port and is told apart from API routes only by the root path "/".
        if ("/".equals(path)) {
            if (!"POST".equals(method)) {
                send(exchange, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // Qiniu form upload: the SDK reads a JSON body and wants an X-Reqid header.
            Object[] result = backend.upload(req);
            exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
            send(exchange, (Integer) result[0], "application/json; charset=utf-8",
                    JSON.encode(result[1]).getBytes(StandardCharsets.UTF_8));
            return;
        }

        String route = decode(path.substring(1));
        String body = JSON.encode(backend.call(route, req));
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.flush();
        }
    }

    /** One request's parameters (query string, then body; the first value of a name wins) and files. */
    public static class Request {
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final Map<String, Part> files = new LinkedHashMap<String, Part>();

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        public boolean has(String name) {
            return params.containsKey(name);
        }
    }

    /** A file field of a multipart body. */
    public static class Part {
        public String fileName;
        public String type;
        public byte[] bytes;
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request req = new Request();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            readForm(query, req);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) {
            return req;
        }
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            readMultipart(body, boundary(type), req);
        } else {
            readForm(new String(body, StandardCharsets.UTF_8), req);
        }
        return req;
    }

    private static void readForm(String form, Request req) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!req.params.containsKey(name)) {
                req.params.put(name, value);
            }
        }
    }

    private static String boundary(String type) {
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                String b = piece.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    private static void readMultipart(byte[] body, String boundary, Request req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, headEnd, start);
            if (headerEnd < 0) {
                break;
            }
            int end = indexOf(body, next, headerEnd + 4);
            if (end < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, end);
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    Part part = new Part();
                    part.fileName = fileName;
                    part.type = partType;
                    part.bytes = data;
                    req.files.put(name, part);
                } else if (!req.params.containsKey(name)) {
                    req.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                String value = piece.substring(name.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
