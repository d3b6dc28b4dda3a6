// Stand-in for the Alibaba Cloud OSS storage server (the service behind OSSClient in area/*):
// serves the objects of each bucket read-only from a folder of files, <root>/<bucket>/<key>.
// GET and HEAD of an object, bucket taken from the path (/<bucket>/<key>, what the OSS SDK sends
// for an IP endpoint) or from a virtual-host Host header (<bucket>.<host>); 404 with an
// OSS-style XML error body for a missing key or bucket. Request signatures are not checked.
package oss.standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class OssStandInServer {
    /** The folder of buckets used when none is given: stubs/oss under the working directory. */
    public static final String DEFAULT_ROOT = "stubs/oss";

    private final File root;
    private final int port;
    private HttpServer server;

    /** port 0 picks a free port. */
    public OssStandInServer(File root, int port) {
        this.root = root;
        this.port = port;
    }

    public OssStandInServer() {
        this(new File(DEFAULT_ROOT), 0);
    }

    /** Binds 127.0.0.1 and returns the endpoint URL, e.g. http://127.0.0.1:40123 */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", this::handle);
            server.start();
        }
        return getEndpoint();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized String getEndpoint() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            String bucket = bucketFromHost(exchange.getRequestHeaders().getFirst("Host"));
            String key;
            if (bucket != null) {
                key = path;
            } else {
                int slash = path.indexOf('/');
                bucket = slash < 0 ? path : path.substring(0, slash);
                key = slash < 0 ? "" : path.substring(slash + 1);
            }
            // Any method but GET and HEAD gets 405 here, while the OSS service also accepts writes
            // on objects such as PUT and DELETE.
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                sendError(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", bucket, key);
                return;
            }
            File bucketDir = new File(root, bucket);
            if (bucket.isEmpty() || !bucketDir.isDirectory()) {
                sendError(exchange, 404, "NoSuchBucket", "The specified bucket does not exist.", bucket, key);
                return;
            }
            // An empty key, as in a request for the bucket itself, gives NoSuchKey here, unlike
            // OSS, which answers a GET on a bucket with a listing of its objects.
            File file = new File(bucketDir, key);
            // a key may not lead out of its bucket folder
            if (key.isEmpty() || !file.isFile()
                    || !file.getCanonicalPath().startsWith(bucketDir.getCanonicalPath() + File.separator)) {
                sendError(exchange, 404, "NoSuchKey", "The specified key does not exist.", bucket, key);
                return;
            }
            // Range and conditional request headers are ignored, so the whole object always comes
            // back with status 200, unlike OSS, which honours Range with 206 and conditional
            // headers such as If-None-Match or If-Modified-Since with 304 or 412.
            byte[] data = Files.readAllBytes(file.toPath());
            Headers headers = exchange.getResponseHeaders();
            headers.set("Content-Type", contentType(key));
            headers.set("ETag", "\"" + md5Hex(data) + "\"");
            headers.set("Last-Modified", httpDate(file.lastModified()));
            headers.set("x-oss-request-id", requestId());
            headers.set("x-oss-object-type", "Normal");
            headers.set("x-oss-storage-class", "Standard");
            if ("HEAD".equals(method)) {
                headers.set("Content-Length", String.valueOf(data.length));
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(data);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** "<bucket>.<host>[:port]" gives the bucket when such a bucket folder exists; IP hosts give null. */
    private String bucketFromHost(String host) {
        if (host == null) {
            return null;
        }
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(']') < colon) {
            host = host.substring(0, colon);
        }
        int dot = host.indexOf('.');
        if (dot <= 0 || host.matches("[0-9.]+") || host.startsWith("[")) {
            return null;
        }
        String bucket = host.substring(0, dot);
        return new File(root, bucket).isDirectory() ? bucket : null;
    }

    private void sendError(HttpExchange exchange, int status, String code, String message, String bucket, String key) throws IOException {
        String requestId = requestId();
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<Error>\n"
                + "  <Code>" + code + "</Code>\n"
                + "  <Message>" + message + "</Message>\n"
                + "  <RequestId>" + requestId + "</RequestId>\n"
                + "  <HostId>127.0.0.1</HostId>\n"
                + ("NoSuchBucket".equals(code) ? "  <BucketName>" + escape(bucket) + "</BucketName>\n" : "")
                + ("NoSuchKey".equals(code) ? "  <Key>" + escape(key) + "</Key>\n" : "")
                + "</Error>\n";
        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", "application/xml");
        headers.set("x-oss-request-id", requestId);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String contentType(String key) {
        String name = key.toLowerCase(Locale.ROOT);
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".ttf")) return "font/ttf";
        if (name.endsWith(".txt")) return "text/plain";
        return "application/octet-stream";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT);
    }

    private static String httpDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(time));
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Start command: java oss.standin.OssStandInServer [port] [root]; prints the endpoint and serves until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File root = new File(args.length > 1 ? args[1] : DEFAULT_ROOT);
        OssStandInServer standIn = new OssStandInServer(root, port);
        System.out.println(standIn.start());
    }
}
