/*
 * Stand-in for the SDK's backend, which can't be had here: a small HTTPS server on 127.0.0.1 at a port chosen
 * at start, with a certificate of its own that the JDK's keytool makes once and that this JVM's HTTPS connections
 * then trust, as a device trusts the real backend's. GET /<kind>/<name>/<version> answers with the entry
 * <kind>.<name> of config.json beside this file (404 when it has none). A POST must carry the SDK's signature, the
 * hex SHA-256 of the body without it (else 401); it is kept, gunzipped and parsed, as {path, gzipped, body}, for the
 * example to print and for tests to read.
 */
package com.dralatec.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Backend {

    private static final Pattern SIGNATURE = Pattern.compile(",?\"signature\":\"([0-9a-f]*)\"}$");

    private static SSLContext tls;

    private final HttpServer server;
    private final JSONObject config;
    private final List<JSONObject> received = new ArrayList<>();

    private Backend(JSONObject config) throws Exception {
        this.config = config;
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server = https;
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server that serves config.json. */
    public static Backend start() throws Exception {
        try (InputStream in = Backend.class.getResourceAsStream("config.json")) {
            return new Backend(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    // The key and certificate for 127.0.0.1, made with keytool on the first start in this JVM.
    private static synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            Path store = Files.createTempDirectory("backend").resolve("backend.p12");
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "backend", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-validity", "2", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", "backend")
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, "backend".toCharArray());
            }
            Files.delete(store);
            Files.delete(store.getParent());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "backend".toCharArray());
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            // A socket made now sets up the JDK's TLS classes with the providers of now: a Robolectric test later puts its own
            // first, whose EC parameters they can't read.
            context.getSocketFactory().createSocket().close();
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            tls = context;
        }
        return tls;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What the SDK has posted so far, in order. */
    public synchronized List<JSONObject> getReceived() {
        return new ArrayList<>(received);
    }

    /** The events of the batches the SDK has posted so far, in order. */
    public List<JSONObject> getEvents() {
        List<JSONObject> events = new ArrayList<>();
        try {
            for (JSONObject request : getReceived()) {
                JSONArray batch = request.getJSONObject("body").getJSONObject("payload").getJSONArray("events");
                for (int i = 0; i < batch.length(); i++) {
                    events.add(batch.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return events;
    }

    public void stop() {
        server.stop(0);
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String answer = "{}";
        try {
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
            if ("POST".equals(exchange.getRequestMethod())) {
                InputStream body = exchange.getRequestBody();
                boolean gzipped = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
                if (gzipped) {
                    body = new GZIPInputStream(body);
                }
                String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
                Matcher signature = SIGNATURE.matcher(text);
                if (!signature.find() || !signature.group(1).equals(sha256(text.substring(0, signature.start()) + "}"))) {
                    code = 401;
                } else {
                    synchronized (this) {
                        received.add(new JSONObject().put("path", exchange.getRequestURI().getPath())
                                .put("gzipped", gzipped).put("body", new JSONObject(text)));
                    }
                }
            } else {
                JSONObject kind = config.optJSONObject(path[0]);
                Object entry = kind == null || path.length < 2 ? null : kind.opt(path[1]);
                if (entry == null) {
                    code = 404;
                } else {
                    answer = entry.toString();
                }
            }
        } catch (Exception e) {
            code = 400;
            answer = "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
