import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

// Job: the game itself, from the story to the score card.
public class GameTest {

    @Test
    public void enemiesComeTheHeroAndBoatAnswerTheKeysAndTheScoreCardEndsIt() throws Exception {
        Phone.start();
        Phone.press("5", "5");
        Phone.waitUntil("the story scrolls", () -> MenuCanvas.state == 6);
        final SwampRaidersCanvas game = Phone.startGame();
        // the truck's shot flies up and to the right, and hurts the hero only where it meets him
        game.spawnProjectile(0, 300, 1, 4);
        // About five 60 ms ticks for the shot to move.
        Thread.sleep(300);
        assertEquals("a shot far from the hero leaves him whole", 100, Hero.getHealth(game.hero));
        Phone.waitUntil("an enemy comes", () -> game.enemies[0] != null);

        int y = Hero.getPosY(game.hero);
        Phone.hold("8", 400);
        assertTrue("8 moves the hero down", Hero.getPosY(game.hero) > y);
        Phone.press("0");
        assertEquals("0 takes the next weapon", 2, Hero.getGunState(game.hero));
        // Held by hand rather than pressed, because the boat jumps only after a bob frame clears
        // grounded. Released once the jump is seen.
        Phone.keypad().buttonPressed(Phone.button("5"), '\0');
        Phone.waitUntil("5 makes the boat jump", () -> Boat.isJumping(game.boat));
        Phone.keypad().buttonReleased(Phone.button("5"), '\0');

        // the second weapon has no ammo yet, so the paratroopers fill the sky and the truck comes
        Phone.waitUntil("a truck drives along the bank", () -> game.enemies[5] != null && Enemy.getType(game.enemies[5]) == 2);
        Phone.waitUntil("the enemies shoot the hero", () -> Hero.getHealth(game.hero) < 100);
        // From weapon 2, four presses pass 3, 4 and 5, then wrap to 1.
        Phone.press("0", "0", "0", "0");
        assertEquals("0 cycles back to the gun", 1, Hero.getGunState(game.hero));
        Phone.waitUntil("the hero's fire shoots an enemy down and scores", () -> SubmitScoreForm.score > 0);

        // a box gives ammo or health when it falls on the hero, who stands under its path;
        // nothing else raises his health
        Hero.setHealth(game.hero, 70);
        Phone.hold("4", 1500);
        // Enemy fire can lower health during the wait. A rise above the lowest value seen counts
        // as a health box, rather than a rise above 70.
        final int[] lowest = {70};
        Phone.waitUntil("a box gives ammo or health", () -> {
            int health = Hero.getHealth(game.hero);
            lowest[0] = Math.min(lowest[0], health);
            return health > lowest[0]
                    || Hero.getAmmo2(game.hero) + Hero.getAmmo3(game.hero) + Hero.getAmmo4(game.hero) + Hero.getAmmo5(game.hero) > 0;
        });
        // Restored so the hero outlives the wait for the mine.
        Hero.setHealth(game.hero, 100);

        // the phone prints what a frame throws on System.err
        final PrintStream stderr = System.err;
        final ByteArrayOutputStream thrown = new ByteArrayOutputStream();
        System.setErr(new PrintStream(thrown, true));
        // One mine hit takes 5, leaving 0 energy.
        Boat.setEnergy(game.boat, 5);
        Phone.waitUntil("a mine sinks the boat and the score card comes up", () -> MenuCanvas.state == 3);
        int score = SubmitScoreForm.score;
        // Waits a few ticks to check that the score card keeps the same score.
        Thread.sleep(300);
        System.setErr(stderr);
        assertFalse("the frame that sinks the boat throws nothing: " + thrown, thrown.toString().contains("Exception"));
        assertTrue("the score card shows the score", score > 0 && SubmitScoreForm.score == score);
        assertEquals(SwampRaidersMIDlet.instance.canvas, Phone.current());
    }
}
