import java.net.ServerSocket;

import org.junit.Test;

// Job: when the score server cannot be reached, Global Scorecard returns to the main menu by itself.
public class ServerDownTest {

    @Test
    public void aFailedFetchReturnsToTheMainMenu() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        Phone.start();
        Phone.press("5", "8", "8", "8", "8", "5");
        Phone.waitUntil("the main menu is back", () -> MenuCanvas.state == 2 && Phone.current() == SwampRaidersMIDlet.instance.canvas);
    }
}
