/*
 * Stand-in for the registration web API (AppConstants.SERVER_URL), which can't be had here.
 * It takes the app's form POST (name, phone, imei, email, device_type), answers a missing field
 * with an error message, records each registration, answers a repeated email or phone as already
 * registered and a new one with a message naming the person; always as JSON {"message": ...}.
 * Start: java stubs/RegisterStub.java [port]   (8099 when none is given)
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

public class RegisterStub {

    public static final List<Map<String, String>> REGISTRATIONS = new CopyOnWriteArrayList<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
            byte[] answer = ("{\"message\":\"" + register(form).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}").getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static synchronized String register(Map<String, String> form) {
        for (String field : new String[]{"name", "phone", "email", "device_type"}) {
            if (form.getOrDefault(field, "").isEmpty()) {
                return "Missing field: " + field;
            }
        }
        for (Map<String, String> old : REGISTRATIONS) {
            if (old.get("email").equalsIgnoreCase(form.get("email")) || old.get("phone").equals(form.get("phone"))) {
                return "This email or phone is already registered.";
            }
        }
        REGISTRATIONS.add(form);
        return "Thank you " + form.get("name") + ", you are registered.";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        start(port);
        System.out.println("Register stub listening on http://localhost:" + port + "/");
    }
}
