import org.junit.Test;

// Job: the loading bar fills, the intro shows, 5 opens the main menu, 2/8 move the selection.
public class StartTest {

    @Test
    public void loadingBarIntroAndMainMenu() throws Exception {
        Phone.start();
        Phone.waitUntil("the intro shows", () -> Phone.pixel(5, 5) == 0x2A4A6A);
        Phone.press("5");
        // Checking both lines means a frame where every line is white, or none is, cannot pass.
        Phone.waitUntil("the main menu shows Start Game selected", () -> MenuCanvas.state == 2 && selected(0) && !selected(1));
        Phone.press("8");
        Phone.waitUntil("8 selects Instructions", () -> selected(1) && !selected(0));
        Phone.press("2");
        Phone.waitUntil("2 selects Start Game again", () -> selected(0) && !selected(1));
    }

    // the selected line is drawn in white, the others in orange
    private static boolean selected(int line) {
        return Phone.shows(0xFFFFFF, 60, 108 + line * 20, 180, 122 + line * 20);
    }
}
