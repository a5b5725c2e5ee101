import java.awt.image.BufferedImage;
import java.util.Enumeration;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

// Starts SwampRaidersMIDlet in MicroEmulator without a display, as the phone starts it, and presses its keys.
final class Phone {

    interface Check {
        boolean holds() throws Exception;
    }

    static void start() throws Exception {
        // --usesystemclassloader loads the MIDlet with the tests' own class loader. Static fields
        // such as MenuCanvas.state are then the ones the tests read and set.
        Headless.main(new String[] {"--usesystemclassloader", "--device", "org/microemu/device/large/device.xml", "SwampRaidersMIDlet"});
        waitUntil("the loading bar has filled", () -> MenuCanvas.state == 1);
    }

    // from the intro: the main menu, the story, then the game
    static SwampRaidersCanvas startGame() throws Exception {
        press("5", "5", "5");
        waitUntil("the game is on screen", () -> current() == SwampRaidersMIDlet.game);
        return SwampRaidersMIDlet.game;
    }

    // plays until an enemy is shot, then lets the hero's health run out: the score card comes up
    static int playUntilGameOver() throws Exception {
        SwampRaidersCanvas game = startGame();
        waitUntil("an enemy is shot", () -> SubmitScoreForm.score > 0);
        // Zero health ends the game on the next frame that checks it.
        Hero.setHealth(game.hero, 0);
        waitUntil("the score card shows", () -> MenuCanvas.state == 3 && current() == SwampRaidersMIDlet.instance.canvas);
        return SubmitScoreForm.score;
    }

    // on the score card, 5 opens the form; the name, the e-mail, then OK opens the country picker
    static Form fillInForm(String name, String email) throws Exception {
        press("5");
        waitUntil("the form opens", () -> current() instanceof SubmitScoreForm);
        Form form = (Form) current();
        type(name);
        // DOWN moves focus from the name field to the e-mail field.
        press("DOWN");
        type(email);
        press("SOFT2");
        waitUntil("OK opens the country picker", () -> current() instanceof CountryPickerCanvas);
        return form;
    }

    static J2SEButton button(String name) {
        for (Enumeration e = DeviceFactory.getDevice().getButtons().elements(); e.hasMoreElements();) {
            J2SEButton button = (J2SEButton) e.nextElement();
            if (button.getName().equals(name)) {
                return button;
            }
        }
        // An unknown name fails at once rather than pressing nothing.
        throw new IllegalArgumentException(name);
    }

    static J2SEInputMethod keypad() {
        return (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
    }

    // short presses, each given time to reach the screen
    static void press(String... names) throws Exception {
        for (String name : names) {
            // '\0' sends the key with no typed character. The 200 ms wait is more than three 60 ms
            // clock ticks, so the screen has redrawn.
            keypad().buttonPressed(button(name), '\0');
            keypad().buttonReleased(button(name), '\0');
            Thread.sleep(200);
        }
    }

    static void hold(String name, long millis) throws Exception {
        keypad().buttonPressed(button(name), '\0');
        Thread.sleep(millis);
        keypad().buttonReleased(button(name), '\0');
        Thread.sleep(200);
    }

    // text typed on the computer's keyboard into the focused text field
    static void type(String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            // Key "1" carries each character into the focused text field, as the desktop keyboard
            // would.
            keypad().buttonPressed(button("1"), text.charAt(i));
            keypad().buttonReleased(button("1"), text.charAt(i));
        }
        Thread.sleep(200);
    }

    static Displayable current() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    static int pixel(int x, int y) {
        J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        // Alpha is masked off so results compare with plain 0xRRGGBB values.
        return ((BufferedImage) ((J2SEMutableImage) display.getDisplayImage()).getImage()).getRGB(x, y) & 0xFFFFFF;
    }

    // whether the colour shows anywhere in the rectangle
    static boolean shows(int color, int left, int top, int right, int bottom) {
        // right and bottom are exclusive.
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (pixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    static void waitUntil(String what, Check check) throws Exception {
        // The check runs before any wait, so a condition that already holds returns at once.
        // Otherwise it polls every 20 ms for up to 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; !check.holds(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting until " + what);
            }
        }
    }
}
