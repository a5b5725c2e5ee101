import java.util.Timer;
import java.util.TimerTask;

// The game's clock: repaints the screen in use at a steady rate, chosen by SwampRaidersMIDlet.soundMode.
final class StartupTask extends TimerTask {

    StartupTask() {
        new Timer().schedule(this, 0, 60);
    }

    public void run() {
        switch (SwampRaidersMIDlet.soundMode) {
            case 1: {
                SwampRaidersMIDlet.instance.canvas.repaint();
                break;
            }
            case 2: {
                SwampRaidersMIDlet.game.repaint();
                break;
            }
            case 3: {
                SwampRaidersMIDlet.instance.mainScreen.repaint();
                break;
            }
        }
    }
}
