/*
 * Stand-in for the app's report and update server, which can't be had: a small HTTP server on
 * 127.0.0.1 serving the two calls of com.pririrex.techniccalc.API.ApiService.
 *
 *   POST /report   a problem report; one with name, email and msg (not blank) is kept, printed and answered
 *                  "success", one missing any of them is answered "failed" naming the field.
 *   POST /appinfo  answers "success" with data_app when this server was started knowing a newer
 *                  version for the request's apppkg than its appversion, else "failed".
 *
 * Run: ReportServer PORT [PACKAGE=VERSION ...]   (port 0 takes a free port)
 */
package reportserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportServer {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final Map<String, String> latestVersions = new ConcurrentHashMap<>();
    private final List<JsonNode> reports = new CopyOnWriteArrayList<>();
    private final String updateDate = LocalDate.now().toString();

    public ReportServer(int port, Map<String, String> latestVersions) throws IOException {
        this.latestVersions.putAll(latestVersions);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/report", exchange -> reply(exchange, report(read(exchange))));
        server.createContext("/appinfo", exchange -> reply(exchange, appInfo(read(exchange))));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new ConcurrentHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            versions.put(pair[0], pair[1]);
        }
        ReportServer server = new ReportServer(Integer.parseInt(args[0]), versions);
        System.out.println("Listening on " + server.baseUrl());
    }

    /** The URL that the app's server_url setting takes to reach this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The reports kept so far, in the order they arrived. */
    public List<JsonNode> reports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private ObjectNode report(JsonNode request) {
        for (String field : new String[]{"name", "email", "msg"}) {
            if (request.path(field).asText().trim().isEmpty()) {
                return answer("failed", "The report has no " + field);
            }
        }
        reports.add(request);
        System.out.println("Report: " + request);
        return answer("success", "Report from " + request.get("name").asText() + " received");
    }

    private ObjectNode appInfo(JsonNode request) {
        String appPackage = request.path("apppkg").asText();
        String latest = latestVersions.get(appPackage);
        if (latest == null) {
            return answer("failed", "No version is known for " + appPackage);
        }
        if (compareVersions(latest, request.path("appversion").asText()) <= 0) {
            return answer("failed", "Version " + request.path("appversion").asText() + " is up to date");
        }
        ObjectNode reply = answer("success", "Version " + latest + " is available");
        reply.putObject("data_app")
                .put("applink", "market://details?id=" + appPackage)
                .put("appversion", latest)
                .put("appupdatedt", updateDate);
        return reply;
    }

    /** Compares dotted versions part by part as numbers; a missing or non-numeric part counts 0. */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\."), right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int difference = Integer.compare(part(left, i), part(right, i));
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static ObjectNode answer(String status, String message) {
        return JSON.createObjectNode().put("status", status).put("message", message);
    }

    private static JsonNode read(HttpExchange exchange) throws IOException {
        JsonNode body = JSON.readTree(exchange.getRequestBody());
        return body == null ? JSON.createObjectNode() : body;
    }

    private static void reply(HttpExchange exchange, ObjectNode body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
