/*
 * Stand-in for the app's API server, for runs and tests on this machine only (127.0.0.1).
 * It serves the tab list it holds (stubs/server/tabs.json, "{server}" replaced by its own address)
 * for loan_service funid 11 as {"list": [...]}, and records every request, answering others {}.
 */
package com.quavafen.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApiServer {

    public static final String TABS_FILE = "stubs/server/tabs.json";

    private final String tabsJson;
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private String url;

    /** Holds the tab list of the data file. */
    public ApiServer() throws IOException {
        this(new String(Files.readAllBytes(Paths.get(TABS_FILE)), StandardCharsets.UTF_8));
    }

    public ApiServer(String tabsJson) {
        this.tabsJson = tabsJson;
    }

    /** Starts on a free port of 127.0.0.1 and returns its address, such as http://127.0.0.1:40123. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request so far, as "METHOD /path?query body". */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
        String answer = "{}";
        if (path.endsWith("/loan_service/common") && ("&" + query + "&").contains("&funid=11&")) {
            answer = "{\"list\": " + tabsJson.replace("{server}", url) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
