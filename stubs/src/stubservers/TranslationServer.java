// Stand-in for the translation web service: answers GET translate_a/single word by word from the glossary stubs/data/glossary.tsv.
package stubservers;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Request: /translate_a/single?client=gtx&sl=<source or auto>&tl=<target>&dt=t&q=<text>.
 * Answer: [[["<translation>","<text>",null,null,1]],null,"<source>"].
 * Each word is looked up case-insensitively: English to Amharic for tl=am, Amharic to English for
 * tl=en; unknown words, and every word for other targets, stay as they are. sl=auto gives "am"
 * when the text has Ethiopic letters (U+1200 to U+137F), else "en".
 */
public class TranslationServer {
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}]+");

    private final Map<String, String> englishToAmharic = new HashMap<>();
    private final Map<String, String> amharicToEnglish = new HashMap<>();

    /** Port 0 picks a free port; the server listens on 127.0.0.1 only. */
    public static HttpServer start(int port) throws IOException {
        TranslationServer handler = new TranslationServer();
        for (String line : Files.readAllLines(StubServers.dataFile("glossary.tsv"), StandardCharsets.UTF_8)) {
            String[] pair = line.split("\t");
            if (pair.length == 2) {
                String english = pair[0].trim().toLowerCase(Locale.ROOT);
                String amharic = pair[1].trim();
                handler.englishToAmharic.put(english, amharic);
                handler.amharicToEnglish.putIfAbsent(amharic.toLowerCase(Locale.ROOT), english);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/translate_a/single", handler::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String param : query.split("&")) {
                int eq = param.indexOf('=');
                if (eq > 0) {
                    params.put(param.substring(0, eq), URLDecoder.decode(param.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        // Only q, sl and tl are read here; client and dt are ignored, so the answer always has
        // this one shape, whereas the real service uses dt to choose which parts it returns.
        String text = params.getOrDefault("q", "");
        String source = params.getOrDefault("sl", "auto");
        if (source.equals("auto")) {
            source = text.codePoints().anyMatch(c -> c >= 0x1200 && c <= 0x137F) ? "am" : "en";
        }
        String target = params.getOrDefault("tl", "");
        // Any target other than am or en gets an empty glossary, so the text comes back unchanged;
        // the real service translates into many more languages.
        Map<String, String> glossary = target.equals("am") ? englishToAmharic
                : target.equals("en") ? amharicToEnglish : Map.of();

        StringBuilder translated = new StringBuilder();
        Matcher words = WORD.matcher(text);
        while (words.find()) {
            String word = words.group();
            words.appendReplacement(translated,
                    Matcher.quoteReplacement(glossary.getOrDefault(word.toLowerCase(Locale.ROOT), word)));
        }
        words.appendTail(translated);

        JsonArray sentence = new JsonArray();
        sentence.add(translated.toString());
        sentence.add(text);
        sentence.add(JsonNull.INSTANCE);
        sentence.add(JsonNull.INSTANCE);
        sentence.add(1);
        JsonArray sentences = new JsonArray();
        sentences.add(sentence);
        JsonArray answer = new JsonArray();
        answer.add(sentences);
        answer.add(JsonNull.INSTANCE);
        answer.add(source);
        StubServers.sendJson(exchange, 200, StubServers.GSON.toJson(answer));
    }
}
