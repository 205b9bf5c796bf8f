// Stand-in for the quiz API (index2.php), whose host can't be had here: a small server on
// 127.0.0.1 that answers the app's calls from the data file quiz.tsv beside this file.
// Start: java stubs/quizapi/QuizServer.java PORT [DATA_FILE]
package quizapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class QuizServer {
    static final int SORU_SAYISI = 3;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/quizapi/quiz.tsv"));
        System.out.println("Quiz API: http://127.0.0.1:" + server.getAddress().getPort() + "/nouserquiz/api/");
    }

    /** Serves the data file's rows on 127.0.0.1; port 0 takes a free port. */
    public static HttpServer start(int port, Path data) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        Map<String, String> guests = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            byte[] body = answer(query, rows, guests).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String answer(Map<String, String> query, List<String[]> rows, Map<String, String> guests) {
        String get = query.getOrDefault("get", "");
        if (get.equals("regviaguest")) {
            String apicode = UUID.randomUUID().toString().replace("-", "");
            guests.put(apicode, query.getOrDefault("sinif", ""));
            return "{\"apicode\":" + json(apicode) + "}";
        }
        if (!guests.containsKey(query.getOrDefault("apicode", ""))) {
            return "{\"error\":\"Geçersiz apicode\"}";
        }
        String id = query.getOrDefault("id", "");
        StringJoiner list = new StringJoiner(",", "[", "]");
        if (get.equals("videocategories")) {
            // type, parent, id, title, img, background; "cat" answers the parent
            for (String[] r : rows) {
                if ((r[0].equals("cat") || r[0].equals("video")) && r[1].equals(id)) {
                    list.add(object("type", r[0], "id", r[2], "title", r[3], "img", r[4], "cat", r[1], "background", r[5]));
                }
            }
        } else if (get.equals("yaziliexam")) {
            // soru, exam id, question, options a to d, the right option; a random draw each call
            List<String[]> exam = new ArrayList<>();
            for (String[] r : rows) {
                if (r[0].equals("soru") && r[1].equals(id)) {
                    exam.add(r);
                }
            }
            Collections.shuffle(exam);
            for (String[] r : exam.subList(0, Math.min(SORU_SAYISI, exam.size()))) {
                list.add(object("soru", r[2], "a", r[3], "b", r[4], "c", r[5], "d", r[6], "cevap", r[7]));
            }
        } else {
            return "{\"error\":\"Bilinmeyen istek\"}";
        }
        return "{" + json(get) + ":" + list + "}";
    }

    static String object(String... keysAndValues) {
        StringJoiner object = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add(json(keysAndValues[i]) + ":" + json(keysAndValues[i + 1]));
        }
        return object.toString();
    }

    static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
