/*
 * Models one foe, either a floating soldier (any type other than 2) or a type-2 truck. render is
 * the per-frame step. For a living soldier it wanders, re-aims at the hero, draws its layered
 * sprites and fires through the game canvas. A living truck bobs, drives right and fires on a
 * timer. After the game calls setDying, render plays a 10-frame explosion, drops the body, plays a
 * splash, and then sets the flag that isGone reports. The canvas applies damage through hitTest
 * and the static accessors, and draw paints the health bar.
 */
import javax.microedition.lcdui.Graphics;

final class Enemy {
    private int posX;
    private int posY;
    /**
     * Anchor given to every drawImage here. Soldiers get 3 (HCENTER | VCENTER in MIDP). For a
     * truck, setPosition is passed this field's own value, which is still the default 0 at that
     * moment.
     */
    private int anchor;
    /**
     * Movement and body-pose code from 0 to 4: 1 moves up, 2 right, 3 down, 4 left, and 0 stays
     * put. The same code also picks the body image and the canopy tilt.
     */
    private int direction;
    /**
     * Aim code 1, 2 or 3 (above, level with, or below the hero). It picks the arm image, the
     * muzzle-flash image and the shot's y offset, and it is passed as the projectile direction.
     */
    private int aimDirection;
    /**
     * Canopy shift written by drawParachute. Only direction 0 resets both axes; the other
     * directions overwrite one axis and keep the other from earlier frames.
     */
    private int gunOffsetX;
    private int gunOffsetY;
    /**
     * Set whenever a firing tick comes round. The soldier branch clears it after drawing the
     * muzzle flash once.
     */
    private boolean flashPending;
    private int speed;
    /**
     * Soldier-only tick, advanced once per living render and wrapped to 0 after it passes 1000. A
     * truck never advances it, so it stays 0.
     */
    private int frameCounter;
    private int health;
    private int type;
    /**
     * Death sequence flags: dying runs the explosion, dead runs the fall and splash, and finished
     * marks the splash as done.
     */
    private boolean dying;
    private boolean dead;
    private boolean finished;
    private boolean hitFlash;
    /**
     * Distance the corpse has fallen. It grows by 4 per frame while posY + fallOffset stays below
     * 290.
     */
    private int fallOffset;
    /**
     * Drop of the dead-parachute image. It grows by 2 on even game frames until it reaches 50.
     */
    private int handOffset;
    /**
     * Splash image index, from 0 to 2.
     */
    private int frameIndex;
    /**
     * Stays 0 until the truck has passed its end x, then becomes 1. It is public so callers can
     * read it directly.
     */
    public int reachedTarget;
    /**
     * Counts splash steps. Shifted left by 3 (times 8), it slides the splash right: after two
     * steps the image sits 16 px right of posX.
     */
    private int smokeOffsetX;
    /**
     * Blast image index, 0 to 9 while dying, then reset to 0.
     */
    private int explosionFrame;
    private SwampRaidersCanvas game;

    /**
     * A truck ignores x and y, starts off-screen at (-30, 265) and has 10 health. Other types
     * start at (x, y) with 5 health. All start moving down (3) with a high aim (1) at speed 3.
     */
    public Enemy(SwampRaidersCanvas game, int x,
                 int y, int type, int variant) {
        this.game = game;
        this.direction = 3;
        this.aimDirection = 1;
        this.speed = 3;
        this.health = 5;
        this.reachedTarget = 0;
        this.type = type;
        if (type == 2) {
            setPosition(-30, 265, this.anchor);
            this.health = 10;
        } else {
            setPosition(x, y, 3);
        }
    }

    /**
     * Health bar: a white backing of 30 px (truck) or 15 px (soldier), with a red bar of 3 +
     * (health - 1) * 3 px on top. For example, health 5 gives 15 px, which fills a soldier's bar,
     * and health 10 gives 30 px, which fills a truck's bar. Health 1 leaves a 3 px sliver.
     */
    public final void draw(Graphics graphics) {
        if (this.type == 2) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(this.posX + 42,
                    this.posY - 50, 30, 5);
            graphics.setColor(255, 0, 0);
            graphics.fillRect(this.posX + 42,
                    this.posY - 50, 3 + (this.health - 1) * 3, 5);
        } else {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(this.posX - 10,
                    this.posY - 20, 15, 5);
            graphics.setColor(255, 0, 0);
            graphics.fillRect(this.posX - 10,
                    this.posY - 20, 3 + (this.health - 1) * 3, 5);
        }
    }

    /**
     * One frame of the enemy. While not dead it animates, steers, fires and moves. Then it
     * advances the explosion while dying, and runs the fall and splash once dead. Dead enemies
     * skip all movement and firing.
     */
    public final void render(Graphics graphics) {
        graphics.setColor(200, 200, 200);
        if (!this.dead) {
            if (this.type == 2) {
                // The truck image is drawn with anchor 36 (BOTTOM | LEFT), alternating between y
                // 265 and 263 on even and odd game frames to bob 2 px.
                if (SwampRaidersCanvas.getFrameCounter(this.game) % 2 == 0)
                    graphics.drawImage(SwampRaidersCanvas.getTruckImage(this.game),
                            this.posX, 265, 36);
                else
                    graphics.drawImage(SwampRaidersCanvas.getTruckImage(this.game),
                            this.posX, 263, 36);
            } else {
                this.frameCounter = (this.frameCounter > 1000
                        ? 0
                        : this.frameCounter + 1);
                // Edge steering. Past the left edge (x < 20) the soldier heads right. Above y 60
                // it is forced down, and that check comes second, so it wins over both the
                // left-edge rule and the random pick.
                if (this.posX < 20)
                    this.direction = 2;
                if (this.posY < 60) {
                    this.direction = 3;
                } else {
                    if (this.frameCounter % 10 == 0)
                        this.direction = Math.abs(SwampRaidersCanvas.getRandom(this.game).nextInt() % 5);
                    // Every 20 ticks, if a hero exists, the soldier re-aims. Hero more than 20 px
                    // below gives 3, more than 20 px above gives 1, and within 20 px gives 2. For
                    // example, soldier y 150 and hero y 120 gives 150 - 120 = 30 > 20, so the aim
                    // is 1.
                    if ((this.frameCounter % 20 == 0) && (this.game.hero != null)) {
                        if (Hero.getPosY(this.game.hero) - this.posY > 20)
                            this.aimDirection = 3;
                        if (this.posY - Hero.getPosY(this.game.hero) > 20)
                            this.aimDirection = 1;
                        else if (Math.abs(this.posY - Hero.getPosY(this.game.hero)) <= 20)
                            this.aimDirection = 2;
                    }
                }
                // Body layer. While hitFlash is set, the sprite is drawn only on even ticks. The
                // first odd tick clears the flag in whichever layer tests it first, so later
                // layers draw normally and a hit shows as a short blink.
                switch (this.direction) {
                case 0:
                    if (this.type == 0) {
                        drawParachute(graphics);
                    }
                    if (!this.hitFlash) {
                        graphics.drawImage(SwampRaidersCanvas.getEnemyImage(this.game),
                                this.posX, this.posY, this.anchor);
                    } else if (this.frameCounter % 2 == 0) {
                        graphics.drawImage(SwampRaidersCanvas.getEnemyImage(this.game),
                                this.posX, this.posY, this.anchor);
                    } else {
                        this.hitFlash = false;
                    }

                    break;
                case 1:
                case 2:
                    if (this.type == 0) {
                        drawParachute(graphics);
                    }
                    if (!this.hitFlash) {
                        graphics.drawImage(SwampRaidersCanvas.getEnemyUpImage(this.game),
                                this.posX, this.posY, this.anchor);
                    } else if (this.frameCounter % 2 == 0) {
                        graphics.drawImage(SwampRaidersCanvas.getEnemyUpImage(this.game),
                                this.posX, this.posY, this.anchor);
                    } else {
                        this.hitFlash = false;
                    }
                    // Rising or right-moving soldiers also show a flame image 12 px left and 7 px
                    // below, on every other game frame.
                    if (SwampRaidersCanvas.getFrameCounter(this.game) % 2 == 0) {
                        graphics.drawImage(SwampRaidersCanvas.getFireImages(this.game)[0],
                                this.posX - 12, this.posY + 7, this.anchor);
                    }

                    break;
                case 3:
                case 4:
                    if (this.type == 0) {
                        drawParachute(graphics);
                    }
                    if (!this.hitFlash) {
                        graphics.drawImage(SwampRaidersCanvas.getEnemyDownImage(this.game),
                                this.posX, this.posY, this.anchor);
                    } else if (this.frameCounter % 2 == 0) {
                        graphics.drawImage(SwampRaidersCanvas.getEnemyDownImage(this.game),
                                this.posX, this.posY, this.anchor);
                    } else {
                        this.hitFlash = false;
                    }

                    break;
                }
                // Aircraft layer, drawn 10 px left of the body with the same blink rule.
                if (!this.hitFlash) {
                    graphics.drawImage(SwampRaidersCanvas.getAerocraftImage(this.game),
                            this.posX - 10, this.posY, this.anchor);
                } else if (this.frameCounter % 2 == 0) {
                    graphics.drawImage(SwampRaidersCanvas.getAerocraftImage(this.game),
                            this.posX - 10, this.posY, this.anchor);
                } else {
                    this.hitFlash = false;
                }
                // Arm layer for the current aim. A pending muzzle flash is drawn at x + 22 with y
                // offsets -8, -3 or +8 matching aims 1, 2 and 3.
                switch (this.aimDirection) {
                case 1:
                    if (!this.hitFlash) {
                        graphics.drawImage(SwampRaidersCanvas.getHandImages(this.game)[0],
                                this.posX + 7, this.posY, this.anchor);
                    } else if (this.frameCounter % 2 == 0) {
                        graphics.drawImage(SwampRaidersCanvas.getHandImages(this.game)[0],
                                this.posX + 7, this.posY, this.anchor);
                    } else {
                        this.hitFlash = false;
                    }
                    if (this.flashPending) {
                        graphics.drawImage(SwampRaidersCanvas.getGunfireImages(this.game)[0],
                                this.posX + 22, this.posY - 8, this.anchor);
                        this.flashPending = false;
                    }

                    break;
                case 2:
                    if (!this.hitFlash) {
                        graphics.drawImage(SwampRaidersCanvas.getHandImages(this.game)[1],
                                this.posX + 7, this.posY, this.anchor);
                    } else if (this.frameCounter % 2 == 0) {
                        graphics.drawImage(SwampRaidersCanvas.getHandImages(this.game)[1],
                                this.posX + 7, this.posY, this.anchor);
                    } else {
                        this.hitFlash = false;
                    }
                    if (this.flashPending) {
                        graphics.drawImage(SwampRaidersCanvas.getGunfireImages(this.game)[1],
                                this.posX + 22, this.posY - 3, this.anchor);
                        this.flashPending = false;
                    }

                    break;
                case 3:
                    if (!this.hitFlash) {
                        graphics.drawImage(SwampRaidersCanvas.getHandImages(this.game)[2],
                                this.posX + 7, this.posY, this.anchor);
                    } else if (this.frameCounter % 2 == 0) {
                        graphics.drawImage(SwampRaidersCanvas.getHandImages(this.game)[2],
                                this.posX + 7, this.posY, this.anchor);
                    } else {
                        this.hitFlash = false;
                    }
                    if (this.flashPending) {
                        graphics.drawImage(SwampRaidersCanvas.getGunfireImages(this.game)[2],
                                this.posX + 22, this.posY + 8, this.anchor);
                        this.flashPending = false;
                    }

                    break;
                }
            }
            // Firing tick, reached every 60 soldier ticks. Because a truck's frameCounter stays 0,
            // this test always passes for a truck, and the truck then fires only on game frames
            // divisible by 10.
            if (this.frameCounter % 60 == 0) {
                this.flashPending = true;
                if (this.type == 2) {
                    if (SwampRaidersCanvas.getFrameCounter(this.game) % 10 == 0) {
                        SwampRaidersCanvas truckGame = this.game;
                        int truckShotX = this.posX + 42;
                        int truckShotY = this.posY - 48;
                        int truckShotKind = 1;
                        int truckShotDirection = 4;
                        // Truck shot: kind 1, direction 4, from 42 px right and 48 px above its
                        // position.
                        truckGame.spawnProjectile(truckShotX, truckShotY, truckShotKind, truckShotDirection);
                    }
                } else
                    switch (this.aimDirection) {
                    case 1:
                        SwampRaidersCanvas highShotGame = this.game;
                        int highShotX = this.posX + 25;
                        int highShotY = this.posY - 8;
                        int highShotKind = 1;
                        int highShotDirection = this.aimDirection;
                        highShotGame.spawnProjectile(highShotX, highShotY, highShotKind, highShotDirection);
                        break;
                    case 2:
                        SwampRaidersCanvas middleShotGame = this.game;
                        int middleShotX = this.posX + 25;
                        int middleShotY = this.posY - 3;
                        int middleShotKind = 1;
                        int middleShotDirection = this.aimDirection;
                        middleShotGame.spawnProjectile(middleShotX, middleShotY, middleShotKind, middleShotDirection);
                        break;
                    case 3:

                        SwampRaidersCanvas lowShotGame = this.game;
                        int lowShotX = this.posX + 25;
                        int lowShotY = this.posY + 8;
                        int lowShotKind = 1;
                        int lowShotDirection = this.aimDirection;
                        lowShotGame.spawnProjectile(lowShotX, lowShotY, lowShotKind, lowShotDirection);
                        break;

                    }
            }
            // The truck advances 3 px per frame while posX is below getScreenHeight + 30. From
            // then on it stops moving and reachedTarget reads 1.
            if (this.type == 2) {
                if (this.posX < SwampRaidersCanvas.getScreenHeight(this.game) + 30) {
                    Enemy truckEnemy = this;
                    truckEnemy.posX += 3;
                } else {
                    this.reachedTarget = 1;
                }
            } else
                switch (this.direction) {
                case 1:
                    Enemy risingEnemy = this;
                    risingEnemy.posY -= this.speed;
                    if (this.posY < 100) {
                        Enemy risingUndoEnemy = this;
                        risingUndoEnemy.posY += this.speed;
                    }
                    break;
                case 2:
                    Enemy rightEnemy = this;
                    rightEnemy.posX += this.speed;
                    if (this.posX > 200) {
                        Enemy rightUndoEnemy = this;
                        rightUndoEnemy.posX -= this.speed;
                    }
                    break;
                case 3:
                    Enemy sinkingEnemy = this;
                    sinkingEnemy.posY += this.speed;
                    if (this.posY > 233) {
                        Enemy sinkingUndoEnemy = this;
                        sinkingUndoEnemy.posY -= this.speed;
                    }
                    break;
                case 4:
                    Enemy leftEnemy = this;
                    leftEnemy.posX -= this.speed;
                    if (this.posX < 0) {
                        Enemy leftUndoEnemy = this;
                        leftUndoEnemy.posX += this.speed;
                    }
                    break;

                }
        }
        Graphics effectGraphics = graphics;
        // Explosion: one blast frame per call for 10 calls. A truck draws three copies spread over
        // its body. After frame 9 the enemy switches from dying to dead.
        if (this.dying) {
            int blastX = this.posX;
            int blastY = this.posY;
            int blastAnchor = this.anchor;
            Graphics blastGraphics = effectGraphics;
            Enemy blastEnemy = this;
            if (blastEnemy.explosionFrame < 10) {
                if (blastEnemy.type == 2) {
                    blastGraphics.drawImage(SwampRaidersCanvas.getBlastImages(blastEnemy.game)[blastEnemy.explosionFrame], blastX + 30, blastY - 45, blastAnchor);
                    blastGraphics.drawImage(SwampRaidersCanvas.getBlastImages(blastEnemy.game)[blastEnemy.explosionFrame], blastX + 15, blastY - 60, blastAnchor);
                    blastGraphics.drawImage(SwampRaidersCanvas.getBlastImages(blastEnemy.game)[blastEnemy.explosionFrame], blastX, blastY - 50, blastAnchor);
                } else {
                    blastGraphics.drawImage(SwampRaidersCanvas.getBlastImages(blastEnemy.game)[blastEnemy.explosionFrame], blastX, blastY, blastAnchor);
                }
                blastEnemy.explosionFrame++;
                // Writes the blast frame number to standard output on every step.
                System.out.println(blastEnemy.explosionFrame);
            } else {
                blastEnemy.explosionFrame = 0;
                blastEnemy.dying = false;
                blastEnemy.dead = true;
            }
        }
        // After death, a type-0 enemy's parachute image drifts down 2 px on even game frames, up
        // to 50 px. The body falls 4 px per frame and returns early until posY + fallOffset
        // reaches 290, so the splash starts only after landing.
        if (this.dead) {
            Graphics wreckGraphics = effectGraphics;
            Enemy wreckEnemy = this;
            if (SwampRaidersCanvas.getFrameCounter(wreckEnemy.game) % 2 == 0 && wreckEnemy.type == 0 && wreckEnemy.handOffset < 50) {
                wreckGraphics.drawImage(SwampRaidersCanvas.getDeadParachuteImage(wreckEnemy.game), wreckEnemy.posX, wreckEnemy.posY - 35 + wreckEnemy.handOffset, wreckEnemy.anchor);
                wreckEnemy.handOffset += 2;
            }
            if (wreckEnemy.fallOffset + wreckEnemy.posY < 290) {
                wreckGraphics.drawImage(SwampRaidersCanvas.getDeadEnemyImage(wreckEnemy.game), wreckEnemy.posX, wreckEnemy.posY + wreckEnemy.fallOffset, wreckEnemy.anchor);
                wreckEnemy.fallOffset += 4;
                return;
            }
            // Every third game frame, the splash moves one frame forward and 8 px right, up to
            // index 2. After that finished is set, while the last splash frame keeps being drawn.
            if (SwampRaidersCanvas.getFrameCounter(wreckEnemy.game) % 3 == 0) {
                if (wreckEnemy.frameIndex < 2) {
                    wreckEnemy.frameIndex++;
                    wreckEnemy.smokeOffsetX++;
                } else {
                    wreckEnemy.finished = true;
                }
            }
            wreckGraphics.drawImage(SwampRaidersCanvas.getSplashImages(wreckEnemy.game)[wreckEnemy.frameIndex], wreckEnemy.posX + (wreckEnemy.smokeOffsetX << 3), wreckEnemy.posY + wreckEnemy.fallOffset, wreckEnemy.anchor);
        }
    }

    /**
     * Overlap test against another rectangle via rectsOverlap; it returns false while dying. A
     * truck uses a 42 × 24 box at x posX + 42 and a fixed y of 241. A soldier uses a 9 × 15 box at
     * (posX, posY).
     */
    public final boolean hitTest(Graphics graphics, int otherX, int otherY,
                                 int otherWidth, int otherHeight) {
        if (this.type == 2) {
            if ((SwampRaidersCanvas.rectsOverlap(this.posX + 42,
                    241, 42, 24,
                    otherX, otherY, otherWidth, otherHeight))
                    && (!this.dying)) {
                return true;
            }
        } else if ((SwampRaidersCanvas.rectsOverlap(this.posX, this.posY, 9, 15,
                otherX, otherY, otherWidth, otherHeight))
                && (!this.dying)) {
            return true;
        }

        return false;
    }

    /**
     * Draws seven rope lines from a fan of points above the body down to (posX, posY), then the
     * canopy image 40 px up. Everything is shifted by gunOffsetX/Y, which is 10 px against
     * horizontal travel (direction 2 gives -10, direction 4 gives +10), 10 px up when rising and 5
     * px down when sinking.
     */
    private void drawParachute(Graphics graphics) {
        switch (this.direction) {
        case 0:
            this.gunOffsetX = 0;
            this.gunOffsetY = 0;
            break;
        case 1:
            this.gunOffsetY = -10;
            break;
        case 2:
            this.gunOffsetX = -10;
            break;
        case 3:
            this.gunOffsetY = 5;
            break;
        case 4:
            this.gunOffsetX = 10;
            break;

        }
        Graphics rope1Graphics = graphics;
        Enemy rope1Enemy = this;
        int rope1TopX = rope1Enemy.posX - 23 + rope1Enemy.gunOffsetX;
        int rope1TopY = rope1Enemy.posY - 35 + rope1Enemy.gunOffsetY;
        int rope1BottomX = rope1Enemy.posX;
        int rope1BottomY = rope1Enemy.posY;
        rope1Graphics.drawLine(rope1TopX, rope1TopY, rope1BottomX, rope1BottomY);
        Graphics rope2Graphics = graphics;
        Enemy rope2Enemy = this;
        int rope2TopX = rope2Enemy.posX - 19 + rope2Enemy.gunOffsetX;
        int rope2TopY = rope2Enemy.posY - 39 + rope2Enemy.gunOffsetY;
        int rope2BottomX = rope2Enemy.posX;
        int rope2BottomY = rope2Enemy.posY;
        rope2Graphics.drawLine(rope2TopX, rope2TopY, rope2BottomX, rope2BottomY);
        Graphics rope3Graphics = graphics;
        Enemy rope3Enemy = this;
        int rope3TopX = rope3Enemy.posX - 10 + rope3Enemy.gunOffsetX;
        int rope3TopY = rope3Enemy.posY - 43 + rope3Enemy.gunOffsetY;
        int rope3BottomX = rope3Enemy.posX;
        int rope3BottomY = rope3Enemy.posY;
        rope3Graphics.drawLine(rope3TopX, rope3TopY, rope3BottomX, rope3BottomY);
        Graphics rope4Graphics = graphics;
        Enemy rope4Enemy = this;
        int rope4TopX = rope4Enemy.posX + rope4Enemy.gunOffsetX;
        int rope4TopY = rope4Enemy.posY - 43 + rope4Enemy.gunOffsetY;
        int rope4BottomX = rope4Enemy.posX;
        int rope4BottomY = rope4Enemy.posY;
        rope4Graphics.drawLine(rope4TopX, rope4TopY, rope4BottomX, rope4BottomY);
        Graphics rope5Graphics = graphics;
        Enemy rope5Enemy = this;
        int rope5TopX = rope5Enemy.posX + 12 + rope5Enemy.gunOffsetX;
        int rope5TopY = rope5Enemy.posY - 43 + rope5Enemy.gunOffsetY;
        int rope5BottomX = rope5Enemy.posX;
        int rope5BottomY = rope5Enemy.posY;
        rope5Graphics.drawLine(rope5TopX, rope5TopY, rope5BottomX, rope5BottomY);
        Graphics rope6Graphics = graphics;
        Enemy rope6Enemy = this;
        int rope6TopX = rope6Enemy.posX + 15 + rope6Enemy.gunOffsetX;
        int rope6TopY = rope6Enemy.posY - 30 + rope6Enemy.gunOffsetY;
        int rope6BottomX = rope6Enemy.posX;
        int rope6BottomY = rope6Enemy.posY;
        rope6Graphics.drawLine(rope6TopX, rope6TopY, rope6BottomX, rope6BottomY);
        Graphics rope7Graphics = graphics;
        Enemy rope7Enemy = this;
        int rope7TopX = rope7Enemy.posX + 22 + rope7Enemy.gunOffsetX;
        int rope7TopY = rope7Enemy.posY - 35 + rope7Enemy.gunOffsetY;
        int rope7BottomX = rope7Enemy.posX;
        int rope7BottomY = rope7Enemy.posY;
        rope7Graphics.drawLine(rope7TopX, rope7TopY, rope7BottomX, rope7BottomY);
        Graphics balloonGraphics = graphics;
        Enemy balloonEnemy = this;
        balloonGraphics.drawImage(SwampRaidersCanvas.getBallutImage(balloonEnemy.game), balloonEnemy.posX + balloonEnemy.gunOffsetX, balloonEnemy.posY - 40 + balloonEnemy.gunOffsetY, balloonEnemy.anchor);
    }

    /**
     * Sets position and anchor together; the constructor is the only caller shown.
     */
    private void setPosition(int x, int y, int anchor) {
        this.posX = x;
        this.posY = y;
        this.anchor = anchor;
    }

    static boolean isDead(Enemy enemy) {
        return enemy.dead;
    }

    /**
     * Turns on the blink that render clears on the next odd tick.
     */
    static void setHitFlash(Enemy enemy, boolean flag) {
        enemy.hitFlash = true;
    }

    static int getHealth(Enemy enemy) {
        return enemy.health;
    }

    static void setHealth(Enemy enemy, int health) {
        enemy.health = health;
    }

    /**
     * Starts the explosion sequence in render. hitTest returns false from then until the explosion
     * ends.
     */
    static void setDying(Enemy enemy, boolean flag) {
        enemy.dying = true;
    }

    static int getType(Enemy enemy) {
        return enemy.type;
    }

    /**
     * True once the splash has run past its last frame.
     */
    static boolean isGone(Enemy enemy) {
        return enemy.finished;
    }
}
