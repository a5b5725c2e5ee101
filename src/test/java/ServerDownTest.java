import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

// Jobs, when the score server cannot be reached: the upload says so and returns to the main menu;
// Global Scorecard returns to the main menu by itself.
public class ServerDownTest {

    @Test
    public void aFailedUploadOrFetchReturnsToTheMainMenu() throws Exception {
        // Binding port 0 and then closing it leaves a local port with nothing listening, so every
        // request through the proxy is refused.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        Phone.start();
        Phone.playUntilGameOver();
        final Form form = Phone.fillInForm("Ann", "ann@example.com");
        Phone.press("5");
        Phone.waitUntil("the upload returns to the main menu", () -> MenuCanvas.state == 2 && Phone.current() == SwampRaidersMIDlet.instance.canvas);
        // The failure message is the last item on the form.
        assertEquals("Connection Failed\n", ((StringItem) form.get(form.size() - 1)).getText());

        // This relies on the selection being back on Start Game, so four presses of 8 reach Global
        // Scorecard, the fifth line.
        Phone.press("8", "8", "8", "8", "5");
        Phone.waitUntil("the scoreboard opened and the main menu is back", () -> MenuCanvas.globalScores != null
                && MenuCanvas.state == 2 && Phone.current() == SwampRaidersMIDlet.instance.canvas);
    }
}
