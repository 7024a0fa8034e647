// Stand-in for the object store that LogUploadService sends the app's logs to (an OSS-style
// bucket), which can't be had here: an HTTPS server on loopback (port 18643) with the
// certificate in stubs/logstore/logstore.p12 for syleno-logs.localhost (stubs/logstore/hosts maps
// the name to this machine; the test JVM trusts the certificate, see pom.xml). It takes
// `PUT /<object>` for its bucket when the request is signed as the app signs it (OSS header:
// HMAC-SHA1 of "PUT\n\n<type>\n<date>\n/<bucket>/<object>" under the access key secret) and keeps
// each object, unzipped, in memory.
package logstore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LogStore {

    public static final int PORT = 18643;
    private static LogStore running;

    private final String bucket;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final Map<String, String> objects = new LinkedHashMap<>();
    private HttpsServer server;

    public LogStore(String bucket, String accessKeyId, String accessKeySecret) {
        this.bucket = bucket;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    /** The store of this JVM, with the app's log store settings, started on first use. */
    public static synchronized LogStore shared(String bucket, String accessKeyId, String accessKeySecret) throws Exception {
        if (running == null) {
            running = new LogStore(bucket, accessKeyId, accessKeySecret);
            running.start(new File(System.getProperty("basedir", "."), "stubs/logstore/logstore.p12"));
        }
        return running;
    }

    public void start(File keyStoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, "logstore".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "logstore".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized Map<String, String> objects() {
        return new LinkedHashMap<>(objects);
    }

    public synchronized void clear() {
        objects.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String object = exchange.getRequestURI().getRawPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status;
        if (!"PUT".equals(exchange.getRequestMethod())) {
            status = 405;
        } else if (!signatureOf(exchange, object).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 403;
        } else {
            // OSS keeps the body as sent; here it must be gzip, and anything else gets 400.
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                synchronized (this) {
                    objects.put(object, text);
                }
                status = 200;
            } catch (IOException notGzip) {
                status = 400;
            }
        }
        byte[] answer = ("status " + status).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private String signatureOf(HttpExchange exchange, String object) {
        String toSign = "PUT\n\n" + exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                + exchange.getRequestHeaders().getFirst("Date") + "\n/" + bucket + object;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return "OSS " + accessKeyId + ":" + Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
