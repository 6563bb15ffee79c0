/*
 * Stand-in for the activation server, which is outside this project. GET /date answers with the
 * server's Date header; POST /activate takes the form fields email and password and answers the
 * launch address for that email, or 400 with a one-line reason.
 * Start: java -cp stubs/target/stubs-1.0.jar activationserver.ActivationServer PORT (on 127.0.0.1).
 */
package activationserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ActivationServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("activation server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Starts on 127.0.0.1; port 0 takes a free port, which getAddress().getPort() tells.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/date", exchange -> answer(exchange, 200, ""));
        server.createContext("/activate", ActivationServer::activate);
        server.start();
        return server;
    }

    private static void activate(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String email = form.getOrDefault("email", "");
        if (email.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
            answer(exchange, 400, "Email and password are required.");
            return;
        }
        answer(exchange, 200, "http://" + exchange.getRequestHeaders().getFirst("Host")
                + "/webstart/app/launch.jnlp?email=" + URLEncoder.encode(email, StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
