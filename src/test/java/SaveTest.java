import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

// Job: OK saves the score, name and e-mail in record 1; the next start reads them back.
public class SaveTest {

    @Test
    public void aSavedScoreComesBackAfterARestart() throws Exception {
        Phone.start();
        final int score = Phone.playUntilGameOver();
        Phone.fillInForm("Ann", "ann@example.com");

        // the phone ends the MIDlet and starts it again; a new VM would hold none of the last run's values
        SwampRaidersMIDlet.playerName = "";
        SwampRaidersMIDlet.playerEmail = "";
        SwampRaidersMIDlet.screenMode = 1;
        MenuCanvas.state = 0;
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        // initMIDlet(true) has restarted it in the same emulator. State 1 again means the loading
        // bar filled anew.
        Phone.waitUntil("the MIDlet has started again", () -> MenuCanvas.state == 1);

        // 5 leaves the intro, three presses of 8 reach Top Score (state 24), and 5 opens it.
        Phone.press("5", "8", "8", "8", "5");
        Phone.waitUntil("Top Score shows the saved table", () -> MenuCanvas.state == 24
                && SwampRaidersMIDlet.instance.canvas.scoreValues[0] == score && "Ann".equals(SwampRaidersMIDlet.instance.canvas.scoreNames[0]));
        Phone.press("5");
        Phone.waitUntil("back in the main menu", () -> MenuCanvas.state == 2);
        // Three presses of 2 bring the cursor back up from Top Score to the first item.
        Phone.press("2", "2", "2");
        Phone.playUntilGameOver();
        Phone.press("5");
        Phone.waitUntil("the form opens", () -> Phone.current() instanceof SubmitScoreForm);
        Form form = (Form) Phone.current();
        // The form comes filled in from the saved record: field 0 holds the name, field 1 the
        // e-mail.
        assertEquals("Ann", ((TextField) form.get(0)).getString());
        assertEquals("ann@example.com", ((TextField) form.get(1)).getString());
    }
}
