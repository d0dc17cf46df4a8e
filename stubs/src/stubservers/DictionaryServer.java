// Stand-in for the dictionary web service (api.dictionaryapi.dev): answers GET /api/v2/entries/<lang>/<word> from stubs/data/dictionary.json.
package stubservers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

/**
 * dictionary.json maps each English word to its entry fields (phonetic, meanings...). A known word
 * gives a one-entry array with "word" added; an unknown word, or a language other than "en",
 * gives 404 with the service's error object.
 */
public class DictionaryServer {
    private static final String PREFIX = "/api/v2/entries/";

    private final JsonObject entries;

    private DictionaryServer(JsonObject entries) {
        this.entries = entries;
    }

    /** Port 0 picks a free port; the server listens on 127.0.0.1 only. */
    public static HttpServer start(int port) throws IOException {
        JsonObject entries;
        try (Reader reader = Files.newBufferedReader(StubServers.dataFile("dictionary.json"), StandardCharsets.UTF_8)) {
            entries = JsonParser.parseReader(reader).getAsJsonObject();
        }
        DictionaryServer handler = new DictionaryServer(entries);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext(PREFIX, handler::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            StubServers.sendJson(exchange, 405, "{\"title\":\"Method Not Allowed\"}");
            return;
        }
        // The decoded path: /api/v2/entries/<lang>/<word>
        String[] parts = exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/", 2);
        String word = parts.length == 2 ? parts[1].trim().toLowerCase(Locale.ROOT) : "";
        JsonElement entry = "en".equals(parts[0]) ? entries.get(word) : null;
        if (entry == null) {
            JsonObject error = new JsonObject();
            error.addProperty("title", "No Definitions Found");
            error.addProperty("message", "No definitions were found for the word \"" + word + "\".");
            error.addProperty("resolution", "Check the spelling, or try another word.");
            StubServers.sendJson(exchange, 404, StubServers.GSON.toJson(error));
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("word", word);
        for (Map.Entry<String, JsonElement> field : entry.getAsJsonObject().entrySet()) {
            result.add(field.getKey(), field.getValue());
        }
        // Always one entry here, where the real service can return several entries for one word.
        JsonArray answer = new JsonArray();
        answer.add(result);
        StubServers.sendJson(exchange, 200, StubServers.GSON.toJson(answer));
    }
}
