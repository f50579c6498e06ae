/*
 * Stand-in for the SDK's backend, which can't be had here: a small HTTP server on 127.0.0.1 at a port chosen
 * at start. GET /<kind>/<name>/<version> answers with the entry <kind>.<name> of config.json beside this
 * file (404 when it has none); every POST is kept, gunzipped and parsed, for the example to print and for
 * tests to read.
 */
package com.dralatec.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public final class Backend {

    private final HttpServer server;
    private final JSONObject config;
    private final List<JSONObject> received = new ArrayList<>();

    private Backend(JSONObject config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server that serves config.json. */
    public static Backend start() throws Exception {
        try (InputStream in = Backend.class.getResourceAsStream("config.json")) {
            return new Backend(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What the SDK has posted so far, in order. */
    public synchronized List<JSONObject> getReceived() {
        return new ArrayList<>(received);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String answer = "{}";
        try {
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
            if ("POST".equals(exchange.getRequestMethod())) {
                InputStream body = exchange.getRequestBody();
                if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                    body = new GZIPInputStream(body);
                }
                JSONObject posted = new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8));
                synchronized (this) {
                    received.add(posted);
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
