/*
 * Stand-in for the unlock (licence) server that ServerFetcher asks, which can't be had here. It
 * refuses every request with HTTP 403 and prints one line for each. A run reaches it by pointing
 * the JVM's http.proxyHost and http.proxyPort at 127.0.0.1 and its port.
 */
package unlock;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class UnlockServer {
    /**
     * Starts the server on 127.0.0.1 and the given port; port 0 takes a free one.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                System.out.println("UnlockServer: 403 for " + exchange.getRequestMethod() + " "
                        + exchange.getRequestURI());
                exchange.sendResponseHeaders(403, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("UnlockServer: listening on 127.0.0.1:" + server.getAddress().getPort());
    }
}
