/*
 * Front-end canvas for the game that runs the loading bar, intro, main menu, pause menu, score
 * screens and text pages as one state machine held in the static state field. paint draws the
 * current state and also advances the timed states (loading bar, colour grid, scrolling story) by
 * one step per repaint, so those states move only while something keeps repainting. keyPressed
 * reacts to the fire, up and down keys by changing state or by switching to the game, the score
 * form or the global scoreboard canvas. The constructor loads the images, prepares looping intro
 * MIDI music and restores saved top scores and player details.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDletStateChangeException;

public final class MenuCanvas extends Canvas {

    /**
     * Screen size is copied from SwampRaidersMIDlet when this canvas is created; later changes
     * there are not seen here.
     */
    private int screenWidth = SwampRaidersMIDlet.screenWidth;
    private int screenHeight = SwampRaidersMIDlet.screenHeight;
    /**
     * Static so other classes can switch screens. Values used: 0 loading, 1 intro, 2 main menu, 3
     * score digits, 4 pause menu, 5 moving colour grid, 6 story page, 22 instructions, 24 local
     * top five, 25 while the global scoreboard canvas is shown, and 26 about page.
     */
    public static int state = 0;
    private Image menuImage;
    private Image introImage;
    private Image loadingImage;
    /**
     * Local top five, filled from save data by the constructor; any entry the parse does not reach
     * keeps its default.
     */
    public String[] scoreNames = {"A", "B", "C", "D", "E"};
    public int[] scoreValues = new int[5];
    private String[] mainMenuItems = new String[]{"Start Game", "Instructions", "Sound On", "Top Score", "Global Scorecard", "About Kestrel Games", "Exit"};
    private String[] pauseMenuItems = new String[]{"Continue", "New Game", "Main Menu", "Exit"};
    /**
     * Vertical offset of the grid drawn in state 5. It is lowered by 100 pixels on each paint.
     */
    private int scrollY;
    private InputStream midiStream;
    private Player midiPlayer;
    /**
     * Set by the fire key on the text and top-five pages. The next paint of that page goes back to
     * the main menu and clears the flag.
     */
    private boolean returnPending;
    private int menuIndex;
    /**
     * Lines for whichever text page is open. The fire key replaces them before switching to state
     * 6, 22 or 26.
     */
    private String[] helpLines;
    private Image scoreBoard;
    /**
     * Index d holds the image for digit d, loaded from /scorecard/d.png.
     */
    private Image[] digitImages = new Image[10];
    /**
     * Vertical scroll of the story page. It counts down from 0 to -160 and then restarts at 160.
     */
    private int creditsOffset;
    public static HighScoreCanvas globalScores;
    private int pauseIndex;
    /**
     * Grid colour in state 5, raised on each paint until it reaches its limit.
     */
    private int fadeColor = 0x00000000;
    private int loadProgress;

    public MenuCanvas() {
        this.setFullScreenMode(true);
        this.menuImage = ImageLoader.load("/menu.png");
        this.introImage = ImageLoader.load("/intro.png");
        this.loadingImage = ImageLoader.load("/loading.png");
        this.scoreBoard = ImageLoader.load("/scorecard/score.png");
        int i = 0;
        while (i < this.digitImages.length) {
            this.digitImages[i] = ImageLoader.load("/scorecard/" + i + ".png");
            i++;
        }
        this.midiStream = this.getClass().getResourceAsStream("/sound/intro.mid");
        try {
            // If the stream cannot be turned into a player, the exception is printed and
            // midiPlayer stays null. This is why stopMusic and the sound toggle check it before
            // use.
            this.midiPlayer = Manager.createPlayer(this.midiStream, "audio/midi");
            this.midiPlayer.prefetch();
            this.midiPlayer.realize();
            // A loop count of -1 repeats the intro music until it is stopped.
            this.midiPlayer.setLoopCount(-1);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        SubmitScoreForm.loadGame();
        // Save data is parsed only when loadGame left a non-empty string.
        if (SubmitScoreForm.saveData != null && !SubmitScoreForm.saveData.equals("")) {
            // Save data: five name/score pairs and three profile strings, split by marker characters
            try {
                // Each field is the text between two consecutive markers, located with indexOf,
                // which takes the first occurrence. A name, email or country that contains a
                // marker character shifts every later field. One catch covers the whole block, so
                // on a failure the fields already assigned keep their new values and the rest keep
                // their defaults.
                this.scoreNames[0] = SubmitScoreForm.saveData.substring(0, SubmitScoreForm.saveData.indexOf(64));
                this.scoreValues[0] = Integer.parseInt(SubmitScoreForm.saveData.substring(SubmitScoreForm.saveData.indexOf(64) + 1, SubmitScoreForm.saveData.indexOf(47)));
                this.scoreNames[1] = SubmitScoreForm.saveData.substring(SubmitScoreForm.saveData.indexOf(47) + 1, SubmitScoreForm.saveData.indexOf(42));
                this.scoreValues[1] = Integer.parseInt(SubmitScoreForm.saveData.substring(SubmitScoreForm.saveData.indexOf(42) + 1, SubmitScoreForm.saveData.indexOf(126)));
                this.scoreNames[2] = SubmitScoreForm.saveData.substring(SubmitScoreForm.saveData.indexOf(126) + 1, SubmitScoreForm.saveData.indexOf(94));
                this.scoreValues[2] = Integer.parseInt(SubmitScoreForm.saveData.substring(SubmitScoreForm.saveData.indexOf(94) + 1, SubmitScoreForm.saveData.indexOf(40)));
                this.scoreNames[3] = SubmitScoreForm.saveData.substring(SubmitScoreForm.saveData.indexOf(40) + 1, SubmitScoreForm.saveData.indexOf(41));
                this.scoreValues[3] = Integer.parseInt(SubmitScoreForm.saveData.substring(SubmitScoreForm.saveData.indexOf(41) + 1, SubmitScoreForm.saveData.indexOf(33)));
                this.scoreNames[4] = SubmitScoreForm.saveData.substring(SubmitScoreForm.saveData.indexOf(33) + 1, SubmitScoreForm.saveData.indexOf(35));
                this.scoreValues[4] = Integer.parseInt(SubmitScoreForm.saveData.substring(SubmitScoreForm.saveData.indexOf(35) + 1, SubmitScoreForm.saveData.indexOf(37)));
                SwampRaidersMIDlet.playerName = SubmitScoreForm.saveData.substring(SubmitScoreForm.saveData.indexOf(37) + 1, SubmitScoreForm.saveData.indexOf(38));
                SwampRaidersMIDlet.playerEmail = SubmitScoreForm.saveData.substring(SubmitScoreForm.saveData.indexOf(38) + 1, SubmitScoreForm.saveData.indexOf(36));
                SwampRaidersMIDlet.playerCountry = SubmitScoreForm.saveData.substring(SubmitScoreForm.saveData.indexOf(36) + 1, SubmitScoreForm.saveData.indexOf(43));
                System.out.println("gameData:" + SubmitScoreForm.saveData);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    protected final void paint(Graphics graphics) {
        graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        switch (state) {
            case 0: {
                graphics.setColor(0xFFFFFF);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.drawImage(this.loadingImage, this.screenWidth / 2, this.screenHeight / 2, 3);
                graphics.setColor(0, 0, 0);
                graphics.drawRect(75, 250, 101, 9);
                graphics.setColor(255, 0, 0);
                // The bar grows 5 pixels per step while loadProgress runs from 0 to 20, so the red
                // fill reaches 100 pixels inside the 101-pixel frame. The paint that draws the
                // full bar also resets the counter and moves on to the intro.
                graphics.fillRect(76, 251, 5 * this.loadProgress, 8);
                if (this.loadProgress < 20) {
                    ++this.loadProgress;
                    return;
                }
                this.loadProgress = 0;
                state = 1;
                return;
            }
            case 1: {
                // The loading image is released once the intro shows, and the intro image is
                // released once the main menu shows, each followed by a garbage-collection
                // request.
                if (this.loadingImage != null) {
                    this.loadingImage = null;
                    System.gc();
                }
                // The intro stays on screen until a fire press, which stops the music and opens
                // the main menu.
                graphics.drawImage(this.introImage, 0, 0, 20);
                return;
            }
            case 2: {
                if (this.introImage != null) {
                    this.introImage = null;
                    System.gc();
                }
                graphics.drawImage(this.menuImage, 0, 0, 20);
                int i = 0;
                while (i < this.mainMenuItems.length) {
                    if (i == this.menuIndex) {
                        // The selected item is drawn in the light colour and 2 pixels higher than
                        // the others, which sit 20 pixels apart from y=110.
                        TextRenderer.drawText(graphics, this.mainMenuItems[i], this.screenWidth / 2, 108 + i * 20, 20, 0, TextRenderer.COLOR_LIGHT);
                    } else {
                        TextRenderer.drawText(graphics, this.mainMenuItems[i], this.screenWidth / 2, 110 + i * 20, 20, 0, TextRenderer.COLOR_DARK);
                    }
                    ++i;
                }
                return;
            }
            case 3: {
                graphics.drawImage(this.menuImage, 0, 0, 20);
                graphics.drawImage(this.scoreBoard, this.screenWidth / 2, 136, 3);
                // The score is shown as four digit images for thousands, hundreds, tens and units.
                // E.g. 4827 gives 4, (4827-4000)/100 = 8, (4827-4800)/10 = 2 and 7. The ten images
                // cover scores from 0 to 9999.
                graphics.drawImage(this.digitImages[SubmitScoreForm.score / 1000], 61, 177, 20);
                graphics.drawImage(this.digitImages[(SubmitScoreForm.score - SubmitScoreForm.score / 1000 * 1000) / 100], 91, 177, 20);
                graphics.drawImage(this.digitImages[(SubmitScoreForm.score - SubmitScoreForm.score / 100 * 100) / 10], 121, 177, 20);
                graphics.drawImage(this.digitImages[SubmitScoreForm.score % 10], 151, 177, 20);
                return;
            }
            case 4: {
                graphics.drawImage(this.menuImage, 0, 0, 20);
                int i = 0;
                while (i < this.pauseMenuItems.length) {
                    if (i == this.pauseIndex) {
                        TextRenderer.drawText(graphics, this.pauseMenuItems[i], this.screenWidth / 2, 108 + i * 25, 20, 0, TextRenderer.COLOR_LIGHT);
                    } else {
                        TextRenderer.drawText(graphics, this.pauseMenuItems[i], this.screenWidth / 2, 110 + i * 25, 20, 0, TextRenderer.COLOR_DARK);
                    }
                    ++i;
                }
                return;
            }
            case 5: {
                // The colour grows by a fixed step on each paint and is then held at 0xFFFFFFF.
                if (this.fadeColor < 0xFFFFFFF) {
                    this.fadeColor += 197379;
                } else {
                    this.fadeColor = 0xFFFFFFF;
                }
                graphics.setColor(0);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.setColor(this.fadeColor);
                int gridX = 0;
                // For the first five columns, scrollY drops by gridX * 10, a total of
                // 0+10+20+30+40 = 100 pixels per paint. Each column is drawn at the offset reached
                // after its own subtraction, so columns 0 to 4 are staggered upward and columns 5
                // to 9 line up with column 4. Cells are a tenth of the screen high but rows are a
                // fifth apart, which leaves gaps between them.
                while (gridX < 10) {
                    if (gridX < 5) {
                        this.scrollY -= gridX * 10;
                    }
                    int gridY = 0;
                    while (gridY < 10) {
                        graphics.fillRect(0 + this.screenWidth / 10 * gridX, this.scrollY + this.screenHeight / 5 * gridY, this.screenWidth / 10, this.screenHeight / 10);
                        ++gridY;
                    }
                    ++gridX;
                }
                return;
            }
            case 6: {
                graphics.drawImage(this.menuImage, 0, 0, 20);
                int i = 0;
                while (i < this.helpLines.length) {
                    if (110 + i * 20 + this.creditsOffset > 100 && 110 + i * 20 + this.creditsOffset < 250) {
                        TextRenderer.drawText(graphics, this.helpLines[i], 125, 110 + i * 20 + this.creditsOffset, 20, TextRenderer.COLOR_TEXT);
                    }
                    ++i;
                }
                // The offset falls by one pixel per paint down to -160, then jumps to 160 so the
                // text scrolls up again from below.
                if (this.creditsOffset > -160) {
                    --this.creditsOffset;
                    return;
                }
                this.creditsOffset = 160;
                return;
            }
            case 22: {
                graphics.drawImage(this.menuImage, 0, 0, 20);
                int i = 0;
                while (i < this.helpLines.length) {
                    TextRenderer.drawText(graphics, this.helpLines[i], this.screenWidth / 2, 108 + i * 20, 20, TextRenderer.COLOR_TEXT);
                    ++i;
                }
                // The return to the main menu happens here, on the next paint after the fire key,
                // not inside keyPressed.
                if (this.returnPending) {
                    state = 2;
                    this.returnPending = false;
                    return;
                }
                return;
            }
            case 24: {
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.drawImage(this.menuImage, 0, 0, 20);
                graphics.setColor(52326);
                graphics.drawRect(50, 100, 150, 150);
                int i = 0;
                while (i < 5) {
                    // Scores are drawn in stored order next to ranks 1 to 5, 17 pixels apart;
                    // scoreNames is not shown here.
                    TextRenderer.drawText(graphics, String.valueOf(this.scoreValues[i]), 180, 140 + i * 17, 20, TextRenderer.COLOR_TEXT);
                    ++i;
                }
                i = 0;
                while (i < 5) {
                    TextRenderer.drawText(graphics, String.valueOf(i + 1), 75, 140 + i * 17, 20, TextRenderer.COLOR_TEXT);
                    ++i;
                }
                TextRenderer.drawText(graphics, "TOP5", 75, 110, 20, 0, TextRenderer.COLOR_LIGHT);
                TextRenderer.drawText(graphics, "Score", 180, 110, 20, 0, TextRenderer.COLOR_LIGHT);
                if (this.returnPending) {
                    state = 2;
                    this.returnPending = false;
                    return;
                }
                return;
            }
            case 26: {
                graphics.drawImage(this.menuImage, 0, 0, 20);
                int i = 0;
                while (i < this.helpLines.length) {
                    TextRenderer.drawText(graphics, this.helpLines[i], this.screenWidth / 2, 108 + i * 20, 20, TextRenderer.COLOR_TEXT);
                    ++i;
                }
                if (this.returnPending) {
                    state = 2;
                    this.returnPending = false;
                    return;
                }
                return;
            }
        }
    }

    /**
     * Only the fire key (-5 or 53) and up or down (-1/50, -2/56) change anything; the other listed
     * codes and all unlisted codes are ignored.
     */
    protected final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
            case 35: {
                return;
            }
            case -6:
            case 42: {
                return;
            }
            case -5:
            case 53: {
                // Fire handling is a chain of state checks run in order, and one branch can change
                // state before a later check runs. E.g. Start Game moves state 2 to 6 after the
                // state 6 check has already passed, so the game starts only on the next fire press
                // on the story page. The final check turns state 1 into 2.
                if (state == 26 || state == 22 || state == 24) {
                    this.returnPending = true;
                }
                if (state == 3) {
                    // Each fire press in state 3 creates a fresh score form and shows it in place
                    // of this canvas.
                    SwampRaidersMIDlet.instance.scoreForm = new SubmitScoreForm();
                    SwampRaidersMIDlet.display.setCurrent(SwampRaidersMIDlet.instance.scoreForm);
                }
                if (state == 6) {
                    this.stopMusic();
                    // The story page leaves for the game only once game.ready is true. Otherwise
                    // the music is stopped but the page stays.
                    if (SwampRaidersMIDlet.game.ready) {
                        SwampRaidersMIDlet.screenMode = 2;
                        SwampRaidersMIDlet.display.setCurrent(SwampRaidersMIDlet.game);
                    }
                }
                if (state == 2) {
                    switch (this.menuIndex) {
                        case 0: {
                            this.helpLines = new String[]{"Nestled deep in the heart", "the jungle, accesible only", "by a heavily mined river,", " lies the stronghold of the rebel ", "forces. Your team has been", "assigned a covert mission to", "penetrate this jungle swamp", "and destroy all enemies.", "Its a job for the Swamp Raiders..."};
                            state = 6;
                            break;
                        }
                        case 1: {
                            this.helpLines = new String[]{"Use 2,4,6,8 on", "your mobile keypad to", "control the paratrooper.", "Press 0 to select weapons.", "Press 5 to make the", "boat jump over the mines", "(keep your eye out for", "the warning light that", "flashes before the mines appear)"};
                            state = 22;
                            break;
                        }
                        case 2: {
                            // The label shows what the next press will do. Choosing Sound On
                            // starts the looping music and relabels the item Sound Off; choosing
                            // Sound Off stops the music and restores Sound On.
                            if (this.mainMenuItems[this.menuIndex].equals("Sound On")) {
                                this.mainMenuItems[this.menuIndex] = "Sound Off";
                                try {
                                    if (this.midiPlayer != null) {
                                        this.midiPlayer.start();
                                    }
                                    break;
                                } catch (MediaException ex) {
                                    ex.printStackTrace();
                                    break;
                                }
                            }
                            this.stopMusic();
                            this.mainMenuItems[this.menuIndex] = "Sound On";
                            break;
                        }
                        case 3: {
                            state = 24;
                            break;
                        }
                        case 4: {
                            // State 25 has no paint case here. The global scoreboard is a separate
                            // canvas, built with this menu and set to mode 1.
                            state = 25;
                            MenuCanvas.globalScores = new HighScoreCanvas(this);
                            MenuCanvas.globalScores.mode = 1;
                            SwampRaidersMIDlet.display.setCurrent(globalScores);
                            break;
                        }
                        case 5: {
                            this.helpLines = new String[]{"Did you know that Fugu", "is a fatal delicacy?", "Now experience the", "same heart pounding ", "yet deliciously prepared", "menu of games @", "www.kestrelgames.example.", "What r u waiting for?", "Get Hooked!"};
                            state = 26;
                            break;
                        }
                        case 6: {
                            try {
                                ((Player)null).close();
                            }
                            catch (Exception ex) {
                                System.out.println("cannot stop");
                            }
                            try {
                                // If destroyApp throws MIDletStateChangeException, the exception
                                // is printed and showAtEnd is not reached.
                                SwampRaidersMIDlet.instance.destroyApp(false);
                                VSERV_BCI_CLASS_000 showSplash = new VSERV_BCI_CLASS_000(SwampRaidersMIDlet.instance);
                                showSplash.showAtEnd();
                                return;
                            }
                            catch (MIDletStateChangeException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                if (state == 4) {
                    switch (this.pauseIndex) {
                        case 0: {
                            // Continue returns to the game without resetting it, and New Game
                            // resets it first. Main Menu also resets the game but stays on this
                            // canvas in state 2.
                            SwampRaidersMIDlet.screenMode = 2;
                            SwampRaidersMIDlet.game.paused = false;
                            SwampRaidersMIDlet.game.inGame = true;
                            SwampRaidersMIDlet.game.setFullScreenMode(true);
                            SwampRaidersMIDlet.display.setCurrent(SwampRaidersMIDlet.game);
                            break;
                        }
                        case 1: {
                            SwampRaidersMIDlet.game.paused = false;
                            SwampRaidersMIDlet.game.inGame = true;
                            SwampRaidersMIDlet.game.reset();
                            SwampRaidersMIDlet.screenMode = 2;
                            SwampRaidersMIDlet.game.setFullScreenMode(true);
                            SwampRaidersMIDlet.display.setCurrent(SwampRaidersMIDlet.game);
                            break;
                        }
                        case 2: {
                            SwampRaidersMIDlet.game.reset();
                            state = 2;
                            break;
                        }
                        case 3: {
                            try {
                                ((Player)null).close();
                            }
                            catch (Exception ex) {
                                System.out.println("cannot stop");
                            }
                            try {
                                SwampRaidersMIDlet.instance.destroyApp(false);
                                VSERV_BCI_CLASS_000 showSplash = new VSERV_BCI_CLASS_000(SwampRaidersMIDlet.instance);
                                showSplash.showAtEnd();
                                return;
                            }
                            catch (MIDletStateChangeException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                if (state != 1) return;
                state = 2;
                this.stopMusic();
                return;
            }
            case -4:
            case 54: {
                return;
            }
            case -3:
            case 52: {
                return;
            }
            case -2:
            case 56: {
                if (state == 2) {
                    // Up and down stop at the first and last item instead of wrapping; e.g. down
                    // on Exit (index 6) stays at 6.
                    this.menuIndex = this.menuIndex < this.mainMenuItems.length - 1 ? ++this.menuIndex : this.mainMenuItems.length - 1;
                }
                // The pause index moves only in state 4. Both indexes keep their values between
                // visits to their menus.
                if (state != 4) return;
                {
                    this.pauseIndex = this.pauseIndex < this.pauseMenuItems.length - 1 ? ++this.pauseIndex : this.pauseMenuItems.length - 1;
                    return;
                }
            }
            case -1:
            case 50: {
                if (state == 2) {
                    this.menuIndex = this.menuIndex > 0 ? --this.menuIndex : 0;
                }
                if (state != 4) return;
                {
                    this.pauseIndex = this.pauseIndex > 0 ? --this.pauseIndex : 0;
                    return;
                }
            }
            case 48: {
                return;
            }
        }
    }

    protected final void keyReleased(int keyCode) {
    }

    /**
     * The timed states advance only when this or another repaint runs.
     */
    public final void refresh() {
        this.repaint();
    }

    /**
     * Stops the intro music if a player exists; MediaException is printed and otherwise ignored.
     */
    private void stopMusic() {
        try {
            if (this.midiPlayer != null) {
                this.midiPlayer.stop();
            }
            return;
        }
        catch (MediaException ex) {
            ex.printStackTrace();
            return;
        }
    }

    /**
     * These static accessors give other classes the screen size copied at construction and the
     * menu background image.
     */
    static int getScreenWidth(MenuCanvas menu) {
        return menu.screenWidth;
    }

    static int getScreenHeight(MenuCanvas menu) {
        return menu.screenHeight;
    }

    static Image getMenuImage(MenuCanvas menu) {
        return menu.menuImage;
    }

}
