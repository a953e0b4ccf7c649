/*
 * For /addons, each request rereads addons.json and keeps the entries whose title, text or type
 * contains q, ignoring case. It sorts them by the dotted field that sort names, where a leading
 * minus reverses the order, and returns page number page of limit entries; a missing or bad page
 * counts as 1, and a missing limit gives the whole list as page 1. In the copies it sends, a url,
 * thumbnailUrl or originUrl under images or downloads that is not already http or https is
 * prefixed with url(). Both file routes resolve names under the data folder and answer 404 for
 * anything outside it or not a plain file. start binds and serves at once, and stop ends it with
 * no delay.
 */
package localapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Local replacement (stubs/, see README) for the two servers that the app talks to, bound to
 * loopback and serving a data folder: the ad settings file (GET /mapaddon_idads answers
 * mapaddon_idads.json), the addons API (GET /addons?q=&page=&limit=&sort= over addons.json) and
 * the files that the addons name (GET /files/NAME from files/), whose relative addresses in the
 * data are answered as addresses on this server.
 */
public class AddonsServer {
    private static final String[] FILE_FIELDS = {"url", "thumbnailUrl", "originUrl"};
    private final HttpServer server;
    private final File data;

    private AddonsServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mapaddon_idads", exchange -> send(exchange, new File(data, "mapaddon_idads.json"), "application/json"));
        server.createContext("/addons", exchange -> send(exchange, 200, "application/json",
                addons(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/files/", exchange -> send(exchange,
                new File(new File(data, "files"), exchange.getRequestURI().getPath().substring("/files/".length())),
                "application/octet-stream"));
        server.start();
    }

    /** Serves the data folder on the given loopback port, 0 meaning any free one. */
    public static AddonsServer start(File data, int port) throws IOException {
        return new AddonsServer(data, port);
    }

    /** This server's address, ending with a slash, as the app's base_urls take it. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** One page of the addons that match q, in the order sort names. */
    String addons(Map<String, String> query) throws IOException {
        JsonArray all;
        try (Reader reader = new FileReader(new File(data, "addons.json"), StandardCharsets.UTF_8)) {
            all = new JsonParser().parse(reader).getAsJsonArray();
        }
        String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : all) {
            JsonObject addon = element.getAsJsonObject();
            if (q.isEmpty() || contains(addon, "title", q) || contains(addon, "text", q) || contains(addon, "type", q)) {
                found.add(addon);
            }
        }
        String sort = query.getOrDefault("sort", "");
        if (!sort.isEmpty()) {
            boolean descending = sort.startsWith("-");
            Comparator<JsonObject> order = Comparator.comparing(addon -> field(addon, descending ? sort.substring(1) : sort),
                    AddonsServer::compare);
            found.sort(descending ? order.reversed() : order);
        }
        int page = Math.max(1, number(query.get("page"), 1));
        int limit = number(query.get("limit"), found.size());
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < found.size() && i < page * limit; i++) {
            answer.add(onThisServer(found.get(i).deepCopy()));
        }
        return new Gson().toJson(answer);
    }

    private JsonObject onThisServer(JsonObject addon) {
        for (String list : new String[]{"images", "downloads"}) {
            if (addon.has(list)) {
                for (JsonElement entry : addon.getAsJsonArray(list)) {
                    for (String name : FILE_FIELDS) {
                        JsonElement value = entry.getAsJsonObject().get(name);
                        if (value != null && value.isJsonPrimitive() && !value.getAsString().matches("(?i)https?://.*")) {
                            entry.getAsJsonObject().addProperty(name, url() + value.getAsString());
                        }
                    }
                }
            }
        }
        return addon;
    }

    private static boolean contains(JsonObject addon, String name, String q) {
        JsonElement value = addon.get(name);
        return value != null && value.isJsonPrimitive() && value.getAsString().toLowerCase(Locale.ROOT).contains(q);
    }

    /** The value at a dotted path such as stat.rate.avg, or null where the path ends early. */
    private static JsonElement field(JsonObject addon, String path) {
        JsonElement value = addon;
        for (String name : path.split("\\.")) {
            if (value == null || !value.isJsonObject()) {
                return null;
            }
            value = value.getAsJsonObject().get(name);
        }
        return value != null && value.isJsonPrimitive() ? value : null;
    }

    /** Numbers by value, other values as text; a missing value comes first. */
    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private void send(HttpExchange exchange, File file, String type) throws IOException {
        boolean inData = file.getCanonicalPath().startsWith(data.getCanonicalPath() + File.separator);
        if (!inData || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
