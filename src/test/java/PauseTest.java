/*
 * Takes one game through pausing and the pause menu. # and SOFT2 toggle the paused flag, shown by
 * a frozen frame counter and the PAUSE banner. * or SOFT1 then opens the menu at state 4, and
 * Continue, New Game, Main Menu and Exit are each chosen in turn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

// Job: # or the right soft key pauses and resumes; * or the left soft key opens the pause menu:
// Continue, New Game, Main Menu and Exit (the main menu's Exit: ExitTest).
public class PauseTest {

    @Test
    public void pauseAndThePauseMenu() throws Exception {
        Phone.start();
        final SwampRaidersCanvas game = Phone.startGame();

        Phone.press("POUND");
        // The counter stays still only while paused, so two readings 300 ms apart show whether
        // frames run.
        int tick = SwampRaidersCanvas.getFrameCounter(game);
        Thread.sleep(300);
        assertEquals("paused, the game stands still", tick, SwampRaidersCanvas.getFrameCounter(game));
        Phone.waitUntil("PAUSE shows in yellow on the black band", () -> Phone.shows(0xFFFF00, 90, 160, 150, 175));
        Phone.press("POUND");
        // Three frames past the stored reading prove the game runs again.
        Phone.waitUntil("# resumes", () -> SwampRaidersCanvas.getFrameCounter(game) > tick + 3);
        Phone.press("SOFT2");
        // SOFT2 flips the flag directly, so it can be checked at once.
        assertTrue("the right soft key pauses", game.paused);
        Phone.press("SOFT2");
        assertFalse("the right soft key resumes", game.paused);

        Phone.press("ASTERISK");
        Phone.waitUntil("* opens the pause menu", () -> MenuCanvas.state == 4 && Phone.current() == SwampRaidersMIDlet.instance.canvas);
        Phone.press("5");
        Phone.waitUntil("Continue goes on with the game", () -> Phone.current() == game && !game.paused);
        // Passing frame 40 lets the next step tell a new game apart, since New Game must bring the
        // counter under 30.
        Phone.waitUntil("the game goes on", () -> SwampRaidersCanvas.getFrameCounter(game) > 40);

        // SOFT1 opens the pause menu like *; 8 moves to New Game and 5 picks it.
        Phone.press("SOFT1", "8", "5");
        Phone.waitUntil("New Game starts from zero", () -> Phone.current() == game && SwampRaidersCanvas.getFrameCounter(game) < 30);

        Phone.press("ASTERISK", "8", "5");
        Phone.waitUntil("Main Menu returns to the main menu", () -> MenuCanvas.state == 2 && Phone.current() == SwampRaidersMIDlet.instance.canvas);

        // From the main menu, 5 opens the story and the next 5 starts the game.
        Phone.press("5", "5");
        Phone.waitUntil("a new game", () -> Phone.current() == game);
        Phone.press("ASTERISK", "8", "5");
        Phone.waitUntil("Exit ends the MIDlet", () -> !(MIDletBridge.getCurrentMIDlet() instanceof SwampRaidersMIDlet));
    }
}
