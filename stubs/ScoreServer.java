import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

// Stand-in for the game's score server, www.scores.example, which cannot be had: a small HTTP server on
// this machine answering the two paths the game calls. scoresubmission.asp keeps each submitted name,
// score and country; globalhighscore1.asp answers the best `top` of them, highest first, each entry
// followed by "~~", then "{" and the number of entries, as HighScoreCanvas.parseScores reads it.
// The game's URLs stay as written: the JVM's HTTP proxy setting points them here
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT).
// Start: java stubs/ScoreServer.java [port]
public class ScoreServer implements HttpHandler {

    private Vector<String[]> entries = new Vector<String[]>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("score server on port " + server.getAddress().getPort());
    }

    static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/backend/", new ScoreServer());
        server.start();
        return server;
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        StringBuffer answer = new StringBuffer();
        int status = 200;
        if (path.endsWith("/scoresubmission.asp")) {
            String[] entry = {param(query, "name"), param(query, "score"), param(query, "country")};
            int score = Integer.parseInt(entry[1]);
            int i = 0;
            while (i < entries.size() && Integer.parseInt(entries.elementAt(i)[1]) >= score) {
                i++;
            }
            entries.insertElementAt(entry, i);
            answer.append("OK");
        } else if (path.endsWith("/globalhighscore1.asp")) {
            int count = Math.min(Integer.parseInt(param(query, "top")), entries.size());
            for (int i = 0; i < count; i++) {
                String[] entry = entries.elementAt(i);
                answer.append(entry[0]).append(' ').append(entry[1]).append(' ').append(entry[2]).append("~~");
            }
            answer.append('{').append(count);
        } else {
            status = 404;
        }
        byte[] body = answer.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String param(String query, String name) throws IOException {
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            if (pairs[i].startsWith(name + "=")) {
                return URLDecoder.decode(pairs[i].substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }
}
