import java.util.Timer;
import java.util.TimerTask;

// The game's clock: repaints the screen in use at a steady rate, chosen by SwampRaidersMIDlet.screenMode.
final class GameClock extends TimerTask {

    /**
     * The HighScoreCanvas last fetched. Only a different instance triggers the next fetch, not a
     * return to state 25 alone.
     */
    private HighScoreCanvas fetched;

    GameClock() {
        // Starts itself: it runs at once, then every 60 ms, about 16 repaints a second.
        new Timer().schedule(this, 0, 60);
    }

    public void run() {
        switch (SwampRaidersMIDlet.screenMode) {
            case 1: {
                // Global Scorecard: fetch the top 10 once for each opening
                HighScoreCanvas scores = MenuCanvas.globalScores;
                if (MenuCanvas.state == 25 && scores != null) {
                    if (scores != this.fetched) {
                        this.fetched = scores;
                        scores.fetchScores();
                    }
                    scores.repaint();
                }
                SwampRaidersMIDlet.instance.canvas.repaint();
                break;
            }
            case 2: {
                SwampRaidersMIDlet.game.repaint();
                break;
            }
            case 3: {
                SwampRaidersMIDlet.instance.countryPicker.repaint();
                break;
            }
        }
    }
}
