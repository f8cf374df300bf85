/*
 * Stand-in for the store server at https://*.shop.example (and the other *.example hosts the app
 * calls), for the tests and the start example (JVM only). start() serves the files under
 * stubs/storeserver/data on a free port of 127.0.0.1 and sets the system property "store.server"
 * to http://127.0.0.1:<port>; app.store.StoreServerRedirect (used by app.store.OkHttpStack, and to
 * be added to any other OkHttpClient the app builds) then sends https://<host>/<path>?<query> to
 * http://127.0.0.1:<port>/<host>/<path>?<query>.
 *
 * Data files: data/<host>/<path>.json answers https://<host>/<path>, e.g.
 * data/api.shop.example/shop/home/get/v3.json answers https://api.shop.example/shop/home/get/v3.
 * GET or POST alike; query and body are ignored. data/<host>/<path> itself answers when the path
 * already names a file (e.g. .../add.html). Anything else answers 404. One file per endpoint, in
 * the shape the app's parser reads; each area adds the files of the endpoints its screens call.
 * The system property "store.data" may name another data folder.
 */
package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public final class StoreServer {

    private static HttpServer server;
    private static File data;

    /** Starts the server once per JVM and returns its address, also set as "store.server". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            data = dataFolder();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StoreServer::answer);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "store-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("store.server", address);
        return address;
    }

    public static File dataFolder() {
        String named = System.getProperty("store.data");
        if (named != null) {
            return new File(named);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/storeserver/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/storeserver/data not found above " + new File("").getAbsolutePath());
    }

    private static void answer(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        File file = new File(data, path + ".json");
        if (!file.isFile()) {
            file = new File(data, path);
        }
        if (path.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        String type = file.getName().endsWith(".json") ? "application/json"
                : URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", (type == null ? "text/plain" : type) + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
