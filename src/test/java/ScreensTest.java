/*
 * Opens three menu screens in turn and waits for each one's state number and white text. It then
 * checks that 5 returns to state 2.
 */
import org.junit.Test;

// Job: Instructions, Top Score and About Kestrel Games each show, and 5 returns to the main menu.
public class ScreensTest {

    @Test
    public void instructionsTopScoreAndAbout() throws Exception {
        Phone.start();
        Phone.press("5", "8", "5");
        // Any white pixel in this middle area counts as text, so a blank screen fails.
        Phone.waitUntil("the instructions show", () -> MenuCanvas.state == 22 && Phone.shows(0xFFFFFF, 20, 110, 220, 250));
        Phone.press("5");
        Phone.waitUntil("5 returns to the main menu", () -> MenuCanvas.state == 2);
        // The selection stays on Instructions, so two downs reach Top Score, and two more reach
        // About.
        Phone.press("8", "8", "5");
        Phone.waitUntil("the top score shows", () -> MenuCanvas.state == 24 && Phone.shows(0xFFFFFF, 20, 110, 220, 250));
        Phone.press("5");
        Phone.waitUntil("5 returns to the main menu", () -> MenuCanvas.state == 2);
        Phone.press("8", "8", "5");
        Phone.waitUntil("about Kestrel Games shows", () -> MenuCanvas.state == 26 && Phone.shows(0xFFFFFF, 20, 110, 220, 250));
        Phone.press("5");
        Phone.waitUntil("5 returns to the main menu", () -> MenuCanvas.state == 2);
    }
}
