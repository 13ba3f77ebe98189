package com.meldaro.twplatform.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the platform's activity server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers POST act_getActivityList.shtml with the activity list read from a JSON
 * file, and anything else with 404.
 * Run: java -cp target/classes com.meldaro.twplatform.stub.ActivityServer PORT FILE
 */
public class ActivityServer {
    public static HttpServer start(int port, String file) throws IOException {
        final byte[] reply = Files.readAllBytes(Paths.get(file));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean known = "POST".equals(exchange.getRequestMethod())
                        && exchange.getRequestURI().getPath().endsWith("/act_getActivityList.shtml");
                exchange.sendResponseHeaders(known ? 200 : 404, known ? reply.length : -1);
                OutputStream out = exchange.getResponseBody();
                if (known) {
                    out.write(reply);
                }
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("activity server on 127.0.0.1:" + args[0] + " serving " + args[1]);
    }
}
