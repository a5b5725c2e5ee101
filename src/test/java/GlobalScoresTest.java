/*
 * Stores two entries in a local score server over HTTP. It then routes the phone's requests
 * through a relay that sends each answer in two chunks, 300 ms apart, and opens Global Scorecard.
 * The test checks that two lines are drawn and parsed highest first, and that # returns to the
 * menu.
 */
import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

// Job: Global Scorecard fetches the top 10 once, shows it, and # returns to the main menu.
public class GlobalScoresTest {

    @Test
    public void showsWhatWasSubmitted() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        HttpServer server = ScoreServer.start(0);
        String backend = "http://127.0.0.1:" + server.getAddress().getPort() + "/backend/";
        submit(backend + "scoresubmission.asp?game=SwampRaider&name=Bob&score=300&series=N60&email=b@x&country=Peru");
        submit(backend + "scoresubmission.asp?game=SwampRaider&name=Cy&score=500&series=N60&email=c@x&country=Chile");
        // the phone's requests go through a relay that hands on the answer in two pieces, as a slow network does
        HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // substring(9) drops nine characters, the length of /backend/, because backend already
        // ends with that path.
        relay.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            Scanner in = new Scanner(new URL(backend + uri.getRawPath().substring(9) + "?" + uri.getRawQuery()).openStream(), "UTF-8");
            // With \A as the delimiter, next() returns the whole stream at once.
            byte[] answer = in.useDelimiter("\\A").next().getBytes("UTF-8");
            // The full length is declared first, so the client reads across the pause: 10 bytes
            // are flushed, then the rest follows 300 ms later.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer, 0, 10);
            exchange.getResponseBody().flush();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            exchange.getResponseBody().write(answer, 10, answer.length - 10);
            exchange.close();
        });
        relay.start();
        // These properties send the phone's HTTP connections to the relay.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(relay.getAddress().getPort()));
        Phone.start();
        Phone.press("5", "8", "8", "8", "8", "5");
        Phone.waitUntil("the scoreboard shows two lines", () -> Phone.current() == MenuCanvas.globalScores && lines() == 2);
        // The field is private, so reflection reads the parsed lines.
        Field scores = HighScoreCanvas.class.getDeclaredField("scores");
        scores.setAccessible(true);
        // Cy's 500 comes before Bob's 300, although Bob was submitted first.
        assertArrayEquals(new String[] {"Cy 500 Chile", "Bob 300 Peru"}, (String[]) scores.get(MenuCanvas.globalScores));
        Phone.press("POUND");
        Phone.waitUntil("# returns to the main menu", () -> MenuCanvas.state == 2 && Phone.current() == SwampRaidersMIDlet.instance.canvas);
        relay.stop(0);
        server.stop(0);
    }

    private static void submit(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Waiting for the response code makes sure each entry is stored before the phone asks.
        connection.getResponseCode();
        connection.disconnect();
    }

    // each line shown is underlined in white
    private static int lines() {
        // Samples x 45 every 15 pixels from y 123. With two lines, y 123 and 138 are white and 153
        // is not, which gives 2.
        int lines = 0;
        while (Phone.pixel(45, 123 + 15 * lines) == 0xFFFFFF) {
            lines++;
        }
        return lines;
    }
}
