import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

// Job: the country picker chooses a country and the upload reaches the score server.
public class UploadTest {

    @Test
    public void theChosenCountryReachesTheScoreServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        HttpServer server = ScoreServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy sends the game's requests, written for the real host, to this local server.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        Phone.start();
        int score = Phone.playUntilGameOver();
        // The & and + check that the game encodes what it sends: the server splits the raw query
        // on &, so an unencoded & would cut the name short.
        Phone.fillInForm("Ann & Lee", "ann+lee@example.com");

        // 4 from "a" wraps round to "z"; six presses reach "u", then 8 moves down to United Kingdom
        Phone.press("4", "4", "4", "4", "4", "4", "8", "8", "8", "5");
        Phone.waitUntil("the upload returns to the main menu", () -> MenuCanvas.state == 2 && Phone.current() == SwampRaidersMIDlet.instance.canvas);
        assertEquals("United Kingdom", SwampRaidersMIDlet.playerCountry);
        // This request goes straight to the local server, not through the game.
        URL top = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/backend/globalhighscore1.asp?top=10");
        Scanner in = new Scanner(top.openStream(), "UTF-8");
        String scores = in.useDelimiter("\\A").next();
        in.close();
        // Spaces come back as underscores in both name and country, and this is the only entry, so
        // it heads the list.
        assertTrue(scores, scores.startsWith("Ann_&_Lee " + score + " United_Kingdom~~"));
        server.stop(0);
    }
}
