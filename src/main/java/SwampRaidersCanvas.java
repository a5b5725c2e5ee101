/*
 * Runs the whole in-game screen: the constructor loads every sprite up front, and each call to
 * paint both advances the game and draws it. paint scrolls the backdrop, draws the status panel,
 * hero, enemies, boat, blast and bullets, then spawns enemies, falling objects and mines when the
 * frame counter hits fixed multiples. Entities are kept in fixed slot arrays or single fields,
 * where null means free, and paint frees them when they report a finished state. Key handlers only
 * set hero speed and direction, the pause flag, the boat jump or the weapon slot. The static
 * accessors at the end give code holding a canvas reference its private sprites, counters and the
 * shared Random.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SwampRaidersCanvas extends Canvas implements Runnable
{
    private int width;
    private int height;
    private Image[] backgroundImages;
    private Image[] bg4Images;
    /**
     * Shared scroll phase for every backdrop layer; paint counts it 0..240 and then wraps it to 0.
     */
    private int scrollOffset;
    /**
     * Frame counter that paint advances once per unpaused frame, 0..3000 then back to 0; all spawn
     * timing uses multiples of it.
     */
    private int tick;
    private Image[] bulletImages;
    private Image[] blastImages;
    private Image boatImage;
    private Image boatAltImage;
    private Image water1Image;
    private Image water2Image;
    private Image water3Image;
    private Image aerocraftImage;
    private Image balloonImage;
    private Image enemyDownImage;
    private Image enemyUpImage;
    private Image enemyImage;
    private Image[] fireImages;
    private Image[] gunfireImages;
    private Image[] handImages;
    private Image[] canImages;
    private Image[] mineImages;
    private Random random;
    /**
     * exploding and blastFrame drive the ten-frame blast drawn at the boat; paint clears both when
     * the animation ends.
     */
    private boolean exploding;
    private int blastFrame;
    private Image panelImage;
    private Image dangerImage;
    private Image dangerAltImage;
    /**
     * warning and warningFrame show the blinking danger sign for ten frames after each mine spawn
     * tick.
     */
    private boolean warning;
    private int warningFrame;
    /**
     * Score added to by paint when enemies are removed; it is copied to SubmitScoreForm.score on
     * every paint.
     */
    private int score;
    private Image[] panelDigits;
    private Image unlimitedImage;
    private Image[] scoreDigits;
    private int hitEnemyIndex;
    public boolean ready;
    public boolean inGame;
    private Image[] boxImages;
    private Image[] edwImages;
    private Image edbImage;
    private Image ed1Image;
    private Image truckImage;
    public boolean paused;
    public Hero hero;
    public Boat boat;
    private Mine mine;
    /**
     * Thirty bullet slots; null marks a free slot that spawnProjectile may fill.
     */
    private Bullet[] bullets;
    /**
     * Six enemy slots; paint places type 2 enemies only in the last slot.
     */
    public Enemy[] enemies;
    /**
     * At most one falling object and one mine exist at a time; a new one is only made while the
     * field is null.
     */
    private FallingObject fallingObject;
    private boolean threadRunning;
    
    /**
     * Screen size is copied once from the MIDlet, so the layout uses the size known at
     * construction.
     */
    public SwampRaidersCanvas() {
        this.width = SwampRaidersMIDlet.screenWidth;
        this.height = SwampRaidersMIDlet.screenHeight;
        this.backgroundImages = new Image[5];
        this.bg4Images = new Image[5];
        this.bulletImages = new Image[5];
        this.blastImages = new Image[10];
        this.fireImages = new Image[2];
        this.gunfireImages = new Image[3];
        this.handImages = new Image[3];
        this.canImages = new Image[2];
        this.mineImages = new Image[2];
        this.random = new Random();
        this.panelDigits = new Image[10];
        this.scoreDigits = new Image[10];
        this.inGame = true;
        this.boxImages = new Image[5];
        this.edwImages = new Image[3];
        this.paused = false;
        this.bullets = new Bullet[30];
        this.enemies = new Enemy[6];
        this.threadRunning = true;
        this.setFullScreenMode(true);
        // Box sprites are numbered from 2, so index 0 loads 2.png and index 4 loads 6.png.
        for (int i = 0; i < this.boxImages.length; ++i) {
            this.boxImages[i] = ImageLoader.load("/box/" + (i + 2) + ".png");
        }
        this.panelImage = ImageLoader.load("/panel/panel.png");
        this.dangerImage = ImageLoader.load("/danger0.png");
        this.dangerAltImage = ImageLoader.load("/danger1.png");
        // Index 0 holds bg1 and index 4 holds bg5; paint draws index 4 first and slowest and index
        // 0 last and fastest.
        for (int i = 0; i < 5; ++i) {
            this.bg4Images[i] = ImageLoader.load("/bg4_" + (i + 1) + ".png");
            this.backgroundImages[i] = ImageLoader.load("/bg" + (i + 1) + ".png");
        }
        for (int i = 0; i < 5; ++i) {
            this.bulletImages[i] = ImageLoader.load("/bullet/" + (i + 1) + ".png");
        }
        for (int i = 0; i < 10; ++i) {
            this.blastImages[i] = ImageLoader.load("/blast/" + i + ".png");
        }
        this.boatImage = ImageLoader.load("/boat/boat.png");
        this.boatAltImage = ImageLoader.load("/boat/boat1.png");
        this.water1Image = ImageLoader.load("/boat/water1.png");
        this.water2Image = ImageLoader.load("/boat/water2.png");
        this.water3Image = ImageLoader.load("/boat/water3.png");
        this.aerocraftImage = ImageLoader.load("/enemy/aerocraft.png");
        this.balloonImage = ImageLoader.load("/enemy/ballut.png");
        this.enemyDownImage = ImageLoader.load("/enemy/enemy_down.png");
        this.enemyUpImage = ImageLoader.load("/enemy/enemy_up.png");
        this.enemyImage = ImageLoader.load("/enemy/enemy.png");
        for (int i = 0; i < 2; ++i) {
            this.fireImages[i] = ImageLoader.load("/enemy/fire" + (i + 1) + ".png");
        }
        for (int i = 0; i < 3; ++i) {
            this.gunfireImages[i] = ImageLoader.load("/enemy/gunfire" + (i + 1) + ".png");
        }
        for (int i = 0; i < 3; ++i) {
            this.handImages[i] = ImageLoader.load("/enemy/hand" + (i + 1) + ".png");
        }
        for (int i = 0; i < 2; ++i) {
            if (this.canImages[i] == null) {
                this.canImages[i] = ImageLoader.load("/mine/can" + (i + 1) + ".png");
            }
        }
        for (int i = 0; i < 2; ++i) {
            if (this.mineImages[i] == null) {
                this.mineImages[i] = ImageLoader.load("/mine/mine" + (i + 1) + ".png");
            }
        }
        for (int i = 0; i < 10; ++i) {
            this.panelDigits[i] = ImageLoader.load("/panel/" + i + ".png");
        }
        this.unlimitedImage = ImageLoader.load("/panel/unlimited.png");
        for (int i = 0; i < this.scoreDigits.length; ++i) {
            this.scoreDigits[i] = ImageLoader.load("/score/" + i + ".png");
        }
        for (int i = 0; i < this.edwImages.length; ++i) {
            this.edwImages[i] = ImageLoader.load("/ed/edw" + (i + 1) + ".png");
        }
        this.ed1Image = ImageLoader.load("/ed/ed1.png");
        this.edbImage = ImageLoader.load("/ed/edb.png");
        this.truckImage = ImageLoader.load("/enemy/truck.png");
        // Hero and Boat get this canvas so they can reach its sprites; they are made after all
        // images are loaded.
        this.hero = new Hero(this);
        this.boat = new Boat(this);
        // Set last, so a true value means every image and the hero and boat exist.
        this.ready = true;
    }
    
    // Puts a new bullet into the first free slot.
    public final void spawnProjectile(final int x, final int y, final int kind, final int direction) {
        // Fills only the lowest null slot; setting i to 900 ends the loop after one placement.
        // With all 30 slots taken, the shot is dropped silently.
        for (int i = 0; i < this.bullets.length; ++i) {
            if (this.bullets[i] == null) {
                this.bullets[i] = new Bullet(this, x, y, kind, direction);
                i = 900;
            }
        }
    }
    
    /**
     * Synchronized, so one frame of updates and drawing finishes before another paint on this
     * canvas can start.
     */
    protected final synchronized void paint(final Graphics graphics) {
        SubmitScoreForm.score = this.score;
        // While paused, only a black band with PAUSE is drawn; tick and scrollOffset do not
        // advance, so all spawning and animation stop.
        if (this.paused) {
            graphics.setColor(0);
            graphics.fillRect(0, this.height / 2 - 5, this.width, 15);
            // 16777215 is 0xFFFFFF, white.
            graphics.setColor(16777215);
            TextRenderer.drawText(graphics, "PAUSE", this.width / 2, this.height / 2, 20, 0, TextRenderer.STYLE_TITLE);
            return;
        }
        graphics.setClip(0, 0, this.width, this.height);
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.width, this.height);
        this.tick = ((this.tick < 3000) ? (this.tick + 1) : 0);
        // Parallax layers, each drawn twice to wrap around
        graphics.drawImage(this.backgroundImages[4], this.width + this.scrollOffset % 241, 93, 24);
        graphics.drawImage(this.backgroundImages[4], this.scrollOffset % 241, 93, 24);
        graphics.drawImage(this.backgroundImages[3], this.width + (this.scrollOffset << 1) % 242, 80, 24);
        graphics.drawImage(this.backgroundImages[3], (this.scrollOffset << 1) % 242, 80, 24);
        for (int i = 0; i < this.bg4Images.length; ++i) {
            // The five bg4 pieces share the 3x speed and are spread 45 pixels apart along the
            // bottom-right anchor at y 245.
            graphics.drawImage(this.bg4Images[i], this.scrollOffset * 3 % 243 - i * 45, 245, 40);
            graphics.drawImage(this.bg4Images[i], this.width + this.scrollOffset * 3 % 243 - i * 45, 245, 40);
        }
        graphics.drawImage(this.backgroundImages[2], this.width + this.scrollOffset * 3 % 244, 0, 24);
        graphics.drawImage(this.backgroundImages[2], this.scrollOffset * 3 % 244, 0, 24);
        graphics.drawImage(this.backgroundImages[1], this.width + (this.scrollOffset << 2) % 246, 242, 24);
        graphics.drawImage(this.backgroundImages[1], (this.scrollOffset << 2) % 246, 242, 24);
        graphics.drawImage(this.backgroundImages[0], this.width + (this.scrollOffset << 3) % 248, this.height, 40);
        graphics.drawImage(this.backgroundImages[0], (this.scrollOffset << 3) % 248, this.height, 40);
        // scrollOffset advances after drawing, so this frame uses the old value.
        this.scrollOffset = ((this.scrollOffset < 240) ? (this.scrollOffset + 1) : 0);
        graphics.drawImage(this.panelImage, 0, 0, 20);
        // Frame around the selected weapon slot
        if (this.hero != null) {
            // 16711680 is 0xFF0000, red.
            graphics.setColor(16711680);
            // Subtraction binds tighter than shift, so x is (gunState - 1) * 32; gun state 3 puts
            // the frame at x 64.
            graphics.drawRect(Hero.getGunState(this.hero) - 1 << 5, 23, 32, 25);
        }
        // Splits the score into four digit images; for 1234 the indices are 1, (1234 - 1000) / 100
        // = 2, (1234 - 1200) / 10 = 3 and (1234 - 1230) % 10 = 4. Scores of 9999 or more show all
        // nines.
        if (this.score < 9999) {
            graphics.drawImage(this.scoreDigits[this.score / 1000], 166, 15, 20);
            graphics.drawImage(this.scoreDigits[(this.score - this.score / 1000 * 1000) / 100], 181, 15, 20);
            graphics.drawImage(this.scoreDigits[(this.score - this.score / 100 * 100) / 10], 196, 15, 20);
            graphics.drawImage(this.scoreDigits[(this.score - this.score / 10 * 10) % 10], 211, 15, 20);
        }
        else {
            graphics.drawImage(this.scoreDigits[9], 166, 15, 20);
            graphics.drawImage(this.scoreDigits[9], 181, 15, 20);
            graphics.drawImage(this.scoreDigits[9], 196, 15, 20);
            graphics.drawImage(this.scoreDigits[9], 211, 15, 20);
        }
        if (this.boat != null) {
            graphics.setColor(16777215);
            // Ten white cells at a 4 pixel pitch form the empty bar, then green cells are drawn
            // over them, one per 10 energy; energy 73 fills 7 cells.
            for (int i = 0; i < 10; ++i) {
                graphics.fillRect(106 + i * 4, 8, 3, 7);
            }
            graphics.setColor(0, 255, 0);
            for (int i = 0; i < Boat.getEnergy(this.boat) / 10; ++i) {
                graphics.fillRect(106 + i * 4, 8, 3, 7);
            }
        }
        if (this.hero != null) {
            graphics.setColor(16777215);
            // Same bar layout for hero health, in red, starting at x 22.
            for (int i = 0; i < 10; ++i) {
                graphics.fillRect(22 + i * 4, 8, 3, 7);
            }
            graphics.setColor(255, 0, 0);
            for (int i = 0; i < Hero.getHealth(this.hero) / 10; ++i) {
                graphics.fillRect(22 + i * 4, 8, 3, 7);
            }
        }
        // The unlimited marker stands in the first weapon slot, which has no ammo counter.
        graphics.drawImage(this.unlimitedImage, 15, 40, 20);
        // Three digits per ammo count: for 357 the indices are 357 / 100 = 3, 35 % 10 = 5 and 357
        // - 350 = 7. Counts of 999 or more show 999. The same pattern repeats for the next three
        // weapons, each about 32 pixels further right.
        if (Hero.getAmmo2(this.hero) < 999) {
            graphics.drawImage(this.panelDigits[Hero.getAmmo2(this.hero) / 100], 43, 40, 20);
            graphics.drawImage(this.panelDigits[Hero.getAmmo2(this.hero) / 10 % 10], 47, 40, 20);
            graphics.drawImage(this.panelDigits[Hero.getAmmo2(this.hero) - Hero.getAmmo2(this.hero) / 10 * 10], 51, 40, 20);
        }
        else {
            graphics.drawImage(this.panelDigits[9], 43, 40, 20);
            graphics.drawImage(this.panelDigits[9], 47, 40, 20);
            graphics.drawImage(this.panelDigits[9], 51, 40, 20);
        }
        if (Hero.getAmmo3(this.hero) < 999) {
            graphics.drawImage(this.panelDigits[Hero.getAmmo3(this.hero) / 100], 74, 40, 20);
            graphics.drawImage(this.panelDigits[Hero.getAmmo3(this.hero) / 10 % 10], 78, 40, 20);
            graphics.drawImage(this.panelDigits[Hero.getAmmo3(this.hero) - Hero.getAmmo3(this.hero) / 10 * 10], 82, 40, 20);
        }
        else {
            graphics.drawImage(this.panelDigits[9], 74, 40, 20);
            graphics.drawImage(this.panelDigits[9], 78, 40, 20);
            graphics.drawImage(this.panelDigits[9], 82, 40, 20);
        }
        if (Hero.getAmmo4(this.hero) < 999) {
            graphics.drawImage(this.panelDigits[Hero.getAmmo4(this.hero) / 100], 108, 40, 20);
            graphics.drawImage(this.panelDigits[Hero.getAmmo4(this.hero) / 10 % 10], 112, 40, 20);
            graphics.drawImage(this.panelDigits[Hero.getAmmo4(this.hero) - Hero.getAmmo4(this.hero) / 10 * 10], 116, 40, 20);
        }
        else {
            graphics.drawImage(this.panelDigits[9], 108, 40, 20);
            graphics.drawImage(this.panelDigits[9], 112, 40, 20);
            graphics.drawImage(this.panelDigits[9], 116, 40, 20);
        }
        if (Hero.getAmmo5(this.hero) < 999) {
            graphics.drawImage(this.panelDigits[Hero.getAmmo5(this.hero) / 100], 140, 40, 20);
            graphics.drawImage(this.panelDigits[Hero.getAmmo5(this.hero) / 10 % 10], 144, 40, 20);
            graphics.drawImage(this.panelDigits[Hero.getAmmo5(this.hero) - Hero.getAmmo5(this.hero) / 10 * 10], 148, 40, 20);
        }
        else {
            graphics.drawImage(this.panelDigits[9], 140, 40, 20);
            graphics.drawImage(this.panelDigits[9], 144, 40, 20);
            graphics.drawImage(this.panelDigits[9], 148, 40, 20);
        }
        // The hero is drawn before enemies, boat and bullets, so those appear on top of it.
        if (this.hero != null) {
            this.hero.draw(graphics);
        }
        for (int i = 0; i < this.enemies.length; ++i) {
            if (this.enemies[i] != null) {
                // An enemy whose health has dropped to zero or below is marked dying once; isDead
                // then stays true so this does not fire again.
                if (Enemy.getHealth(this.enemies[i]) <= 0 && !Enemy.isDead(this.enemies[i])) {
                    Enemy.setDying(this.enemies[i], true);
                }
                this.enemies[i].render(graphics);
                // Type 2 enemies score 20 when dead and are freed without score when reachedTarget
                // is 1; every other type scores 10 once isGone reports true.
                if (Enemy.getType(this.enemies[i]) == 2) {
                    if (Enemy.isDead(this.enemies[i])) {
                        this.score += 20;
                        this.enemies[i] = null;
                    }
                    // Null check needed because the dead case above may have just freed this slot.
                    if (this.enemies[i] != null && this.enemies[i].reachedTarget == 1) {
                        this.enemies[i] = null;
                    }
                }
                else if (Enemy.isGone(this.enemies[i])) {
                    this.enemies[i] = null;
                    this.score += 10;
                }
            }
        }
        // boat is used without a null check, unlike hero; the constructor always sets it.
        this.boat.draw(graphics);
        if (this.exploding) {
            final int x = Boat.getX(this.boat);
            final int y = Boat.getY(this.boat);
            // One blast frame per paint, anchored BOTTOM|LEFT (36) at the boat position; after
            // frame 9 the next paint resets instead of drawing.
            if (this.blastFrame < 10) {
                graphics.drawImage(this.blastImages[this.blastFrame], x, y, 36);
                ++this.blastFrame;
            }
            else {
                this.blastFrame = 0;
                this.exploding = false;
            }
        }
        for (int i = 0; i < this.bullets.length; ++i) {
            if (this.bullets[i] != null) {
                // Bullet state 6 frees the slot; the bullet is not drawn on that frame.
                if (this.bullets[i].getState() != 6) {
                    this.bullets[i].draw(graphics);
                }
                else {
                    this.bullets[i] = null;
                }
            }
        }
        // Spawn an enemy; the last slot is reserved for type 2
        if (this.tick % 30 == 0) {
            // spawnY is 100..209, since the remainder lies in -109..109 before abs. Spawning
            // happens every 30 ticks, at x -20.
            final int spawnY = Math.abs(this.random.nextInt() % 110) + 100;
            for (int i = 0; i < this.enemies.length; ++i) {
                if (this.enemies[i] == null) {
                    // The last slot is only reached when slots 0..4 are full, so type 2 enemies
                    // appear only then; other slots get type 0 or 1 at random.
                    if (i == this.enemies.length - 1) {
                        if (this.tick % 3 == 0) {
                            this.enemies[i] = new Enemy(this, -20, spawnY, 2, i);
                            // Setting i to 900 ends the scan after one enemy is placed.
                            i = 900;
                        }
                    }
                    else {
                        this.enemies[i] = new Enemy(this, -20, spawnY, Math.abs(this.random.nextInt() % 2), i);
                        i = 900;
                    }
                }
            }
        }
        if (this.tick % 120 == 0) {
            // Every 120 ticks a falling object of kind 2..8 is made, unless one is still active.
            final int kind = Math.abs(this.random.nextInt() % 7) + 2;
            if (this.fallingObject == null) {
                this.fallingObject = new FallingObject(this, kind);
            }
        }
        if (this.fallingObject != null) {
            this.fallingObject.draw(graphics);
            // State 1 marks the falling object as finished, and the field is freed for the next
            // one.
            if (FallingObject.getState(this.fallingObject) == 1) {
                this.fallingObject = null;
            }
        }
        if (this.tick % 160 == 0) {
            // Every 160 ticks a mine with speed 4..6 and kind 1..2 may start at (-20, 290).
            final int speed = Math.abs(this.random.nextInt() % 3) + 4;
            final int kind = Math.abs(this.random.nextInt() % 2) + 1;
            if (this.mine == null) {
                this.mine = new Mine(this, -20, 290, speed, kind);
            }
            // The warning starts on every mine tick, even when an older mine still blocks the new
            // one.
            this.warning = true;
        }
        if (this.warning) {
            if (this.warningFrame < 10) {
                // Switches between the two danger images every 3 ticks, drawn centred (anchor 3 is
                // HCENTER|VCENTER) at (20, 240).
                if (this.tick % 6 < 3) {
                    graphics.drawImage(this.dangerImage, 20, 240, 3);
                }
                else {
                    graphics.drawImage(this.dangerAltImage, 20, 240, 3);
                }
                ++this.warningFrame;
            }
            else {
                this.warningFrame = 0;
                this.warning = false;
            }
        }
        if (this.mine != null) {
            this.mine.draw(graphics);
            // Mine states -1 and 0 both free the slot after the mine draws this frame.
            if (this.mine != null && (Mine.getState(this.mine) == -1 || Mine.getState(this.mine) == 0)) {
                this.mine = null;
            }
        }
        TextRenderer.drawText(graphics, "Press 0 to select weapon", this.width / 2, 300, 20, TextRenderer.STYLE_PLAIN);
        // Random rain streaks
        graphics.setColor(200, 200, 200);
        // About 3 frames in 10 get rain: 20 grey diagonal lines, each 20 pixels left and 20 down
        // from a random point on screen.
        if (Math.abs(this.random.nextInt()) % 10 < 3) {
            for (int i = 0; i < 20; ++i) {
                final int randomX = Math.abs(this.random.nextInt());
                final int randomY = Math.abs(this.random.nextInt());
                graphics.drawLine(randomX % this.width, randomY % this.height, randomX % this.width - 20, randomY % this.height + 20);
            }
        }
    }
    
    /**
     * Key codes 35, 42 and 48..56 are the MIDP '#', '*' and digit 0..8 codes; each shares a branch
     * with a negative code.
     */
    protected final void keyPressed(final int keyCode) {
        switch (keyCode) {
            case -7:
            case 35: {
                // Toggles pause; paint then draws the PAUSE band until toggled back.
                this.paused = !this.paused;
                return;
            }
            case -6:
            case 42: {
                // Leaves the game: it pauses, clears inGame, sets screenMode 1 and
                // MenuCanvas.state 4, then shows the MIDlet's menu canvas full screen.
                this.paused = true;
                this.inGame = false;
                SwampRaidersMIDlet.screenMode = 1;
                MenuCanvas.state = 4;
                SwampRaidersMIDlet.instance.canvas.setFullScreenMode(true);
                SwampRaidersMIDlet.display.setCurrent(SwampRaidersMIDlet.instance.canvas);
                return;
            }
            case -5:
            case 53: {
                if (this.boat != null) {
                    // '5' makes the boat jump; the hero is not moved by this key.
                    this.boat.jump();
                }
                break;
            }
            case -4:
            case 54: {
                if (this.hero != null) {
                    // Direction codes passed to the hero: 3 right, 2 left, 4 down and 1 up, each
                    // set together with a speed of 5 on one axis.
                    this.hero.speedX = 5;
                    Hero.setDirection(this.hero, 3);
                    return;
                }
                break;
            }
            case -3:
            case 52: {
                if (this.hero != null) {
                    this.hero.speedX = -5;
                    Hero.setDirection(this.hero, 2);
                    return;
                }
                break;
            }
            case -2:
            case 56: {
                if (this.hero != null) {
                    this.hero.speedY = 5;
                    Hero.setDirection(this.hero, 4);
                    return;
                }
                break;
            }
            case -1:
            case 50: {
                if (this.hero != null) {
                    this.hero.speedY = -5;
                    Hero.setDirection(this.hero, 1);
                    return;
                }
                break;
            }
            case 48: {
                if (this.hero != null) {
                    // '0' cycles the weapon slot 1, 2, 3, 4, 5 and back to 1; the panel frame in
                    // paint follows this value.
                    Hero.setGunState(this.hero, (Hero.getGunState(this.hero) < 5) ? (Hero.getGunState(this.hero) + 1) : 1);
                    return;
                }
                break;
            }
            default:
                break;
        }
    }
    
    protected final void keyReleased(final int keyCode) {
        // Releasing a horizontal key zeroes only speedX and a vertical key only speedY, but both
        // set direction 0, even if a key on the other axis is still held.
        switch (keyCode) {
            case -4:
            case -3:
            case 52:
            case 54: {
                if (this.hero != null) {
                    this.hero.speedX = 0;
                    Hero.setDirection(this.hero, 0);
                }
                break;
            }
            case -2:
            case -1:
            case 50:
            case 56: {
                if (this.hero != null) {
                    this.hero.speedY = 0;
                    Hero.setDirection(this.hero, 0);
                    return;
                }
                break;
            }
            default:
                break;
        }
    }
    
    // Box overlap test between two centres with half-sizes
    public static boolean rectsOverlap(final int x1, final int y1, final int halfWidth1, final int halfHeight1, final int x2, final int y2, final int halfWidth2, final int halfHeight2) {
        return Math.abs(x1 - x2) <= halfWidth1 + halfWidth2 && Math.abs(y1 - y2) <= halfHeight1 + halfHeight2;
    }
    
    /**
     * Returns the canvas to a fresh-game state: frees all slots, resets weapon, ammo, counters and
     * score, and restores health and energy to 100. inGame and hitEnemyIndex keep their values.
     */
    public final void reset() {
        for (int i = 0; i < this.bullets.length; ++i) {
            if (this.bullets[i] != null) {
                this.bullets[i] = null;
            }
        }
        if (this.mine != null) {
            this.mine = null;
        }
        for (int j = 0; j < this.enemies.length; ++j) {
            if (this.enemies[j] != null) {
                this.enemies[j] = null;
            }
        }
        if (this.fallingObject != null) {
            this.fallingObject = null;
        }
        // Weapon returns to slot 1 and every limited weapon's ammo goes to 0.
        if (this.hero != null) {
            Hero.setGunState(this.hero, 1);
            Hero.setAmmo2(this.hero, 0);
            Hero.setAmmo3(this.hero, 0);
            Hero.setAmmo4(this.hero, 0);
            Hero.setAmmo5(this.hero, 0);
        }
        // Zeroing tick also means the next frame is tick 1, so spawn timers restart from the
        // beginning.
        this.scrollOffset = 0;
        this.tick = 0;
        Hero.setHealth(this.hero, 100);
        Boat.setEnergy(this.boat, 100);
        this.paused = false;
        this.blastFrame = 0;
        this.exploding = false;
        this.warning = false;
        this.warningFrame = 0;
        this.score = 0;
    }
    
    /**
     * Does no game work: it only loops while threadRunning is true, and all updates happen inside
     * paint.
     */
    public final void run() {
        while (this.threadRunning) {}
    }
    
    /**
     * Package-level static accessors from here on take the canvas as an argument and return its
     * private sprites and state.
     */
    static int getFrameCounter(final SwampRaidersCanvas canvas) {
        return canvas.tick;
    }
    
    static boolean isBlastActive(final SwampRaidersCanvas canvas) {
        return canvas.exploding;
    }
    
    static Image getBoatImage(final SwampRaidersCanvas canvas) {
        return canvas.boatImage;
    }
    
    static Image getWaterImage1(final SwampRaidersCanvas canvas) {
        return canvas.water1Image;
    }
    
    static Image getWaterImage2(final SwampRaidersCanvas canvas) {
        return canvas.water2Image;
    }
    
    static Image getWaterImage3(final SwampRaidersCanvas canvas) {
        return canvas.water3Image;
    }
    
    static Image getBoatJumpImage(final SwampRaidersCanvas canvas) {
        return canvas.boatAltImage;
    }
    
    static Image getDeadParachuteImage(final SwampRaidersCanvas canvas) {
        return canvas.edbImage;
    }
    
    static Image getDeadEnemyImage(final SwampRaidersCanvas canvas) {
        return canvas.ed1Image;
    }
    
    static Image[] getSplashImages(final SwampRaidersCanvas canvas) {
        return canvas.edwImages;
    }
    
    static Image[] getBlastImages(final SwampRaidersCanvas canvas) {
        return canvas.blastImages;
    }
    
    static Image getTruckImage(final SwampRaidersCanvas canvas) {
        return canvas.truckImage;
    }
    
    /**
     * The one Random is shared, so any caller's draws change the sequence paint sees for spawning
     * and rain.
     */
    static Random getRandom(final SwampRaidersCanvas canvas) {
        return canvas.random;
    }
    
    static Image getEnemyImage(final SwampRaidersCanvas canvas) {
        return canvas.enemyImage;
    }
    
    static Image getEnemyUpImage(final SwampRaidersCanvas canvas) {
        return canvas.enemyUpImage;
    }
    
    static Image[] getFireImages(final SwampRaidersCanvas canvas) {
        return canvas.fireImages;
    }
    
    static Image getEnemyDownImage(final SwampRaidersCanvas canvas) {
        return canvas.enemyDownImage;
    }
    
    static Image getAerocraftImage(final SwampRaidersCanvas canvas) {
        return canvas.aerocraftImage;
    }
    
    static Image[] getHandImages(final SwampRaidersCanvas canvas) {
        return canvas.handImages;
    }
    
    static Image[] getGunfireImages(final SwampRaidersCanvas canvas) {
        return canvas.gunfireImages;
    }
    
    static Image getBallutImage(final SwampRaidersCanvas canvas) {
        return canvas.balloonImage;
    }
    
    /**
     * The width and height getters return the screen size copied in the constructor.
     */
    static int getScreenHeight(final SwampRaidersCanvas canvas) {
        return canvas.height;
    }
    
    static Image[] getCanImages(final SwampRaidersCanvas canvas) {
        return canvas.canImages;
    }
    
    static Image[] getMineImages(final SwampRaidersCanvas canvas) {
        return canvas.mineImages;
    }
    
    static void setBlastActive(final SwampRaidersCanvas canvas, final boolean value) {
        canvas.exploding = true;
    }
    
    static Image[] getBulletImages(final SwampRaidersCanvas canvas) {
        return canvas.bulletImages;
    }
    
    static int getScreenWidth(final SwampRaidersCanvas canvas) {
        return canvas.width;
    }
    
    /**
     * hitEnemyIndex is only stored and read through these two accessors; paint does not use it.
     */
    static void setHitEnemyIndex(final SwampRaidersCanvas canvas, final int value) {
        canvas.hitEnemyIndex = value;
    }
    
    static int getHitEnemyIndex(final SwampRaidersCanvas canvas) {
        return canvas.hitEnemyIndex;
    }
    
    static Image[] getBoxImages(final SwampRaidersCanvas canvas) {
        return canvas.boxImages;
    }
}
