import org.junit.Test;

// Job: Instructions, Top Score and About Kestrel Games each show, and 5 returns to the main menu.
public class ScreensTest {

    @Test
    public void instructionsTopScoreAndAbout() throws Exception {
        Phone.start();
        Phone.press("5", "8", "5");
        Phone.waitUntil("the instructions show", () -> MenuCanvas.state == 22 && textShows());
        Phone.press("5");
        Phone.waitUntil("5 returns to the main menu", () -> MenuCanvas.state == 2);
        Phone.press("8", "8", "5");
        Phone.waitUntil("the top score shows", () -> MenuCanvas.state == 24 && textShows());
        Phone.press("5");
        Phone.waitUntil("5 returns to the main menu", () -> MenuCanvas.state == 2);
        Phone.press("8", "8", "5");
        Phone.waitUntil("about Kestrel Games shows", () -> MenuCanvas.state == 26 && textShows());
        Phone.press("5");
        Phone.waitUntil("5 returns to the main menu", () -> MenuCanvas.state == 2);
    }

    // white text on the menu background
    private static boolean textShows() {
        for (int y = 110; y < 250; y++) {
            for (int x = 20; x < 220; x++) {
                if (Phone.pixel(x, y) == 0xFFFFFF) {
                    return true;
                }
            }
        }
        return false;
    }
}
