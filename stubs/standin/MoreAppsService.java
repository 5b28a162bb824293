package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the more-apps server (http://moreapps.example/), part of StandInServer.
 * GET /splash_31/548 answers the list in stubs/standin/moreapps.json
 * ({"data":[{"application_name","application_link","icon"}]}), GET /images/NAME serves the
 * placeholder icons in stubs/standin/images/, POST /install (SplashLoader's
 * "application_name=...") is answered {"status":true}. Every request is recorded in
 * {@link #requests} as "METHOD /path body". Files are read from the working directory
 * (the project root under Maven).
 */
public final class MoreAppsService {

    public static final Path DIR = Paths.get("stubs", "standin");
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    public static void register(HttpServer http) {
        http.createContext("/splash_31/548", exchange -> answer(exchange, 200, "application/json",
                Files.readAllBytes(DIR.resolve("moreapps.json"))));
        http.createContext("/images/", exchange -> {
            Path icon = DIR.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(icon)) {
                answer(exchange, 200, "image/png", Files.readAllBytes(icon));
            } else {
                answer(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
            }
        });
        http.createContext("/install", exchange -> answer(exchange, 200, "application/json",
                "{\"status\":true}".getBytes(StandardCharsets.UTF_8)));
    }

    private static void answer(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + sent);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
