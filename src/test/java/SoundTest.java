import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Test;

// Job: the main menu's third line starts the menu music on the first press and stops it on the next.
public class SoundTest {

    @Test
    public void theFirstPressStartsTheMusicTheNextStopsIt() throws Exception {
        Phone.start();
        // midiPlayer is private, so reflection reads it to get the same Player the menu controls.
        Field midiPlayer = MenuCanvas.class.getDeclaredField("midiPlayer");
        midiPlayer.setAccessible(true);
        final Player player = (Player) midiPlayer.get(SwampRaidersMIDlet.instance.canvas);

        Phone.press("5", "8", "8", "5");
        assertEquals("the first press starts the music", Player.STARTED, player.getState());
        // A rising media time shows the music really plays, not just that the state reads STARTED.
        final long start = player.getMediaTime();
        Phone.waitUntil("the music plays on", () -> player.getMediaTime() > start);

        Phone.press("5");
        // Stopping a started Player leaves it PREFETCHED.
        assertEquals("the next press stops it", Player.PREFETCHED, player.getState());
        long stopped = player.getMediaTime();
        // Once stopped, the media time must not move over 300 ms.
        Thread.sleep(300);
        assertEquals(stopped, player.getMediaTime());
    }
}
