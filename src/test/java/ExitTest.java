import org.junit.Test;
import org.microemu.MIDletBridge;

// Job: Exit, from the main menu, ends the MIDlet through the ad stand-in (the pause menu's Exit: PauseTest).
public class ExitTest {

    @Test
    public void exitFromTheMainMenu() throws Exception {
        Phone.start();
        // 5 leaves the intro, six presses of 8 reach Exit, and 5 chooses it.
        Phone.press("5", "8", "8", "8", "8", "8", "8", "5");
        Phone.waitUntil("the MIDlet has ended", () -> !(MIDletBridge.getCurrentMIDlet() instanceof SwampRaidersMIDlet));
    }
}
