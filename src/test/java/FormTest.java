/*
 * Plays until the game is over and opens the score form. It checks that OK with a field empty adds
 * a warning line and stays on the form, and that Cancel still saves the score to the local table.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

// Job: the score card's form asks for both name and e-mail; Cancel saves and returns to the main menu.
public class FormTest {

    @Test
    public void okNeedsNameAndEmailCancelSaves() throws Exception {
        Phone.start();
        int score = Phone.playUntilGameOver();
        Phone.press("5");
        Phone.waitUntil("the form opens", () -> Phone.current() instanceof SubmitScoreForm);
        final Form form = (Form) Phone.current();

        // Here SOFT2 is OK; with both fields empty, the form appends one warning line.
        Phone.press("SOFT2");
        Phone.waitUntil("OK with both fields empty asks for them", () -> asks(form) == 1);
        // Only the focused name field is filled, so the e-mail stays empty and the next OK appends
        // a second warning.
        Phone.type("Ann");
        Phone.press("SOFT2");
        Phone.waitUntil("OK without an e-mail asks again", () -> asks(form) == 2);
        assertEquals("and goes no further", form, Phone.current());

        // SOFT1 is Cancel, which still saves, putting the score and the name in slot 0.
        Phone.press("SOFT1");
        Phone.waitUntil("Cancel returns to the main menu", () -> MenuCanvas.state == 2 && Phone.current() == SwampRaidersMIDlet.instance.canvas);
        assertEquals("Cancel saved the score in the top 5", score, SwampRaidersMIDlet.instance.canvas.scoreValues[0]);
        assertEquals("Ann", SwampRaidersMIDlet.instance.canvas.scoreNames[0]);
    }

    /**
     * Counts the text items that carry the warning, one for each rejected OK.
     */
    private static int asks(Form form) {
        int asks = 0;
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof StringItem && ((StringItem) form.get(i)).getText().indexOf("Please fill in name and e-mail") >= 0) {
                asks++;
            }
        }
        return asks;
    }
}
