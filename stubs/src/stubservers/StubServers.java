// Stand-in servers' launcher: starts the dictionary and translation stand-ins (DictionaryServer, TranslationServer) on this machine.
package stubservers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Usage: StubServers [dictionaryPort [translationPort]] (defaults 8081 and 8082). Prints the base
 * addresses as the system properties the app reads, then serves until the process is stopped.
 */
public class StubServers {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static void main(String[] args) throws IOException {
        int dictionaryPort = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        int translationPort = args.length > 1 ? Integer.parseInt(args[1]) : 8082;
        HttpServer dictionary = DictionaryServer.start(dictionaryPort);
        HttpServer translation = TranslationServer.start(translationPort);
        System.out.println("dictionary.url=http://127.0.0.1:" + dictionary.getAddress().getPort() + "/api/v2/entries/");
        System.out.println("translation.url=http://127.0.0.1:" + translation.getAddress().getPort() + "/");
    }

    /** A file of the stand-ins' data folder: system property stub.data.dir, default stubs/data. */
    static Path dataFile(String name) {
        return Paths.get(System.getProperty("stub.data.dir", "stubs/data"), name);
    }

    static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
