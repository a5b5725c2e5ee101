/*
 * Entry point of the app. startApp hands control to VSERV_BCI_CLASS_000.showAtStart.
 * VSERV_BCI_orgApp_Start_000 stores the shared statics, creates the menu and game canvases, shows
 * the menu and creates a GameClock. The statics also hold the player's details and a 240 × 320
 * screen size.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SwampRaidersMIDlet extends MIDlet {
    protected MenuCanvas canvas;
    protected static Display display;
    public CountryPickerCanvas countryPicker;
    public SubmitScoreForm scoreForm;
    public static String playerCountry = "";
    public static String playerName = "";
    public static String playerEmail = "";
    public static int screenMode = 1;
    protected static SwampRaidersMIDlet instance;
    protected static SwampRaidersCanvas game;
    public static int screenWidth = 240;
    public static int screenHeight = 320;

    protected void VSERV_BCI_orgApp_Start_001() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
    }

    protected void startApp() {
        new VSERV_BCI_CLASS_000(this).showAtStart();
    }

    /**
     * Assigns instance and display before the canvases are constructed, then shows the menu canvas
     * and creates a GameClock without keeping a reference to it.
     */
    public void VSERV_BCI_orgApp_Start_000() {
        instance = this;
        display = Display.getDisplay(this);
        canvas = new MenuCanvas();
        game = new SwampRaidersCanvas();
        display.setCurrent(canvas);
        new GameClock();
    }
}
