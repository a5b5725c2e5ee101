/*
 * Models the player's parachutist. draw is the per-frame step: it draws a tether arc, the ropes,
 * the canopy, the body and the gun, then applies speedX and speedY inside a fixed box and fires
 * the current weapon through spawnProjectile. Gun 1 fires without limit. Guns 2 to 5 fire only
 * while their fireTimer is positive and fall back to gun 1 when it runs out. The canvas steers the
 * hero through the public speeds and static accessors such as setHurt, setDirection and setAmmoN.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Hero {
    private SwampRaidersCanvas game;
    private Image parachuteImage;
    private Image gunfireImage;
    private Image heroDownImage;
    private Image heroUpImage;
    private Image heroImage;
    private Image handImage;
    private Image[] gunImages;
    /**
     * Current weapon from 1 to 5; it selects gunImages[gunState - 1] and is passed as the
     * projectile kind.
     */
    private int gunState;
    private int posX;
    private int posY;
    /**
     * Pixels per frame added to the position in draw, which then undoes any axis that leaves the
     * allowed box.
     */
    public int speedX;
    public int speedY;
    private int anchor;
    /**
     * Pose code from 0 to 4, set through setDirection. It picks the body image and the canopy
     * offset.
     */
    private int pose;
    /**
     * Canopy and rope-top shift for the pose. It persists across frames, and only pose 0 resets
     * both axes.
     */
    private int offsetX;
    private int offsetY;
    private int health;
    private Image hitHeroImage;
    private Image hitHandImage;
    private Image hitDownImage;
    private boolean hurt;
    /**
     * Frames the hurt flash has run; after 10 the hurt state clears.
     */
    private int hitTimer;
    /**
     * Remaining frames of fire for weapons 2 to 5. Each is decremented once per draw while its
     * weapon is selected, not once per shot.
     */
    private int fireTimer2;
    private int fireTimer3;
    private int fireTimer4;
    private int fireTimer5;

    /**
     * Loads every sprite up front. Gun images come from /gun/1.png to /gun/5.png into slots 0 to
     * 4. The hero starts at (190, 123) with 100 health on gun 1.
     */
    public Hero(SwampRaidersCanvas game) {
        this.game = game;
        this.gunImages = new Image[5];
        this.gunState = 1;
        this.offsetX = 0;
        this.offsetY = 0;
        this.health = 100;
        this.parachuteImage = ImageLoader.load("/hero/ballut.png");
        this.gunfireImage = ImageLoader.load("/hero/gunfire.png");
        this.heroDownImage = ImageLoader.load("/hero/hero_down.png");
        this.heroUpImage = ImageLoader.load("/hero/hero_up.png");
        this.heroImage = ImageLoader.load("/hero/hero.png");
        this.handImage = ImageLoader.load("/hero/lefthand.png");
        this.hitHeroImage = ImageLoader.load("/hero/hit_hero.png");
        this.hitHandImage = ImageLoader.load("/hero/hit_hero_hand.png");
        this.hitDownImage = ImageLoader.load("/hero/hit_hero_down.png");
        for (int i = 0; i < 5; i++)
            this.gunImages[i] = ImageLoader.load("/gun/" + (i + 1) + ".png");
        this.anchor = 3;
        this.posX = 190;
        this.posY = 123;
    }

    /**
     * One frame: draw the tether, ropes, canopy, body and gun, then move, then fire. Because
     * movement comes after drawing, the frame shows the position from before this frame's step.
     */
    public final void draw(Graphics graphics) {
        graphics.setColor(200, 200, 200);
        int x = this.posX;
        int y = this.posY;
        // Tether is a quarter-ellipse centred at (132, y) with semi-axes x - 132 and 279 - y. It
        // runs clockwise from the hero (angle 0) to the fixed point (132, 279), or (131, 260)
        // while the boat jumps. The movement box (x at least 135, y at most 233) keeps both sizes
        // positive.
        if (!Boat.isJumping(this.game.boat))
            graphics.drawArc(132 - (x - 132),
                    y - (279 - y), x - 132 << 1, 279 - y << 1, 0,
                    -90);
        else
            graphics.drawArc(131 - (x - 131),
                    y - (260 - y), x - 131 << 1, 260 - y << 1, 0,
                    -90);
        switch (this.pose) {
        case 0:
            this.offsetX = 0;
            this.offsetY = 0;
            break;
        case 1:
            this.offsetY = -10;
            break;
        case 2:
            this.offsetX = 20;
            break;
        case 3:
            this.offsetX = -15;
            break;
        case 4:
            this.offsetY = 10;
            break;
        }
        // Five ropes fan from points 18 px left to 18 px right of the hero and 30 to 35 px up, all
        // shifted by the pose offset, converging on (posX, posY).
        Graphics rope1Graphics = graphics;
        Hero rope1Hero = this;
        int rope1TopX = rope1Hero.posX - 18 + rope1Hero.offsetX;
        int rope1TopY = rope1Hero.posY - 30 + rope1Hero.offsetY;
        int rope1BottomX = rope1Hero.posX;
        int rope1BottomY = rope1Hero.posY;
        rope1Graphics.drawLine(rope1TopX, rope1TopY, rope1BottomX, rope1BottomY);
        Graphics rope2Graphics = graphics;
        Hero rope2Hero = this;
        int rope2TopX = rope2Hero.posX - 9 + rope2Hero.offsetX;
        int rope2TopY = rope2Hero.posY - 33 + rope2Hero.offsetY;
        int rope2BottomX = rope2Hero.posX;
        int rope2BottomY = rope2Hero.posY;
        rope2Graphics.drawLine(rope2TopX, rope2TopY, rope2BottomX, rope2BottomY);
        Graphics rope3Graphics = graphics;
        Hero rope3Hero = this;
        int rope3TopX = rope3Hero.posX + rope3Hero.offsetX;
        int rope3TopY = rope3Hero.posY - 35 + rope3Hero.offsetY;
        int rope3BottomX = rope3Hero.posX;
        int rope3BottomY = rope3Hero.posY;
        rope3Graphics.drawLine(rope3TopX, rope3TopY, rope3BottomX, rope3BottomY);
        Graphics rope4Graphics = graphics;
        Hero rope4Hero = this;
        int rope4TopX = rope4Hero.posX + 9 + rope4Hero.offsetX;
        int rope4TopY = rope4Hero.posY - 33 + rope4Hero.offsetY;
        int rope4BottomX = rope4Hero.posX;
        int rope4BottomY = rope4Hero.posY;
        rope4Graphics.drawLine(rope4TopX, rope4TopY, rope4BottomX, rope4BottomY);
        Graphics rope5Graphics = graphics;
        Hero rope5Hero = this;
        int rope5TopX = rope5Hero.posX + 18 + rope5Hero.offsetX;
        int rope5TopY = rope5Hero.posY - 30 + rope5Hero.offsetY;
        int rope5BottomX = rope5Hero.posX;
        int rope5BottomY = rope5Hero.posY;
        rope5Graphics.drawLine(rope5TopX, rope5TopY, rope5BottomX, rope5BottomY);
        graphics.drawImage(this.parachuteImage,
                this.posX + this.offsetX, this.posY - 40 + this.offsetY,
                this.anchor);
        switch (this.pose) {
        case 0:
            // While hurt, the hit sprites show only on even game frames for 10 frames, then hurt
            // clears and the normal sprites return on the next frame.
            if (!this.hurt) {
                graphics.drawImage(this.heroImage, this.posX, this.posY, this.anchor);
                graphics.drawImage(this.handImage, this.posX, this.posY, this.anchor);
            } else if (this.hitTimer < 10) {
                if (SwampRaidersCanvas.getFrameCounter(this.game) % 2 == 0) {
                    graphics.drawImage(this.hitHeroImage, this.posX, this.posY, this.anchor);
                    graphics.drawImage(this.hitHandImage, this.posX, this.posY, this.anchor);
                }
                this.hitTimer += 1;
            } else {
                this.hitTimer = 0;
                this.hurt = false;
            }
            break;
        case 1:
        case 2:
            if (!this.hurt) {
                graphics.drawImage(this.heroUpImage, this.posX, this.posY, this.anchor);
                graphics.drawImage(this.handImage, this.posX, this.posY, this.anchor);
            } else if (this.hitTimer < 10) {
                if (SwampRaidersCanvas.getFrameCounter(this.game) % 2 == 0) {
                    graphics.drawImage(this.hitHeroImage, this.posX, this.posY, this.anchor);
                    graphics.drawImage(this.hitHandImage, this.posX, this.posY, this.anchor);
                }
                this.hitTimer += 1;
            } else {
                this.hitTimer = 0;
                this.hurt = false;
            }
            break;
        case 3:
        case 4:
            if (!this.hurt) {
                graphics.drawImage(this.heroDownImage, this.posX, this.posY, this.anchor);
                graphics.drawImage(this.handImage, this.posX, this.posY, this.anchor);
            } else if (this.hitTimer < 10) {
                if (SwampRaidersCanvas.getFrameCounter(this.game) % 2 == 0) {
                    graphics.drawImage(this.hitDownImage, this.posX, this.posY, this.anchor);
                    graphics.drawImage(this.hitHandImage, this.posX, this.posY, this.anchor);
                }
                this.hitTimer += 1;
            } else {
                this.hitTimer = 0;
                this.hurt = false;
            }
            break;
        }
        // Gun sprite. Guns 1 and 2 add a muzzle flash on even game frames, gun 2 only while it has
        // fire time left. Gun 5 is drawn at a different offset.
        switch (this.gunState) {
        case 1:
            Graphics gun1Graphics = graphics;
            Image gun1Image = this.gunImages[0];
            int gun1X = this.posX - 10;
            int gun1Y = this.posY - 2;
            gun1Graphics.drawImage(gun1Image, gun1X, gun1Y, this.anchor);
            if (SwampRaidersCanvas.getFrameCounter(this.game) % 2 == 0)
                graphics.drawImage(this.gunfireImage, this.posX - 18, this.posY - 2, this.anchor);
            break;
        case 2:
            Graphics gun2Graphics = graphics;
            Image gun2Image = this.gunImages[1];
            int gun2X = this.posX - 10;
            int gun2Y = this.posY - 2;
            gun2Graphics.drawImage(gun2Image, gun2X, gun2Y, this.anchor);
            if ((this.fireTimer2 > 0)
                    && (SwampRaidersCanvas.getFrameCounter(this.game) % 2 == 0))
                graphics.drawImage(this.gunfireImage, this.posX - 18,
                        this.posY - 2, this.anchor);
            break;
        case 3:
            graphics.drawImage(this.gunImages[2], this.posX - 10, this.posY - 2, this.anchor);
            break;
        case 4:
            graphics.drawImage(this.gunImages[3], this.posX - 10, this.posY - 2, this.anchor);
            break;
        case 5:
            graphics.drawImage(this.gunImages[4], this.posX, this.posY - 4, this.anchor);
        }

        // Move, then undo an axis that left x 135 to 260 or y 80 to 233. For example, x 259 with
        // speedX 3 becomes 262, which is over 260, so it goes back to 259.
        this.posX += this.speedX;
        this.posY += this.speedY;
        if ((this.posX < 135) || (this.posX > 260))
            this.posX -= this.speedX;
        if ((this.posY < 80) || (this.posY > 233))
            this.posY -= this.speedY;
        // Firing cadence by game frame: gun 1 every 4th frame, guns 2 to 4 every 6th, gun 5 every
        // 8th. Shots start 20 px left and 3 px up, with kind = gunState and direction 0.
        switch (this.gunState) {
        case 1:
            if (SwampRaidersCanvas.getFrameCounter(this.game) % 4 == 0) {
                SwampRaidersCanvas gun1Game = this.game;
                int gun1ShotX = this.posX - 20;
                int gun1ShotY = this.posY - 3;
                int gun1ShotKind = this.gunState;
                int gun1ShotDirection = 0;
                gun1Game.spawnProjectile(gun1ShotX, gun1ShotY, gun1ShotKind, gun1ShotDirection);
            }
            break;
        case 2:
            if ((SwampRaidersCanvas.getFrameCounter(this.game) % 6 == 0)
                    && (this.fireTimer2 != 0)) {
                SwampRaidersCanvas gun2Game = this.game;
                int gun2ShotX = this.posX - 20;
                int gun2ShotY = this.posY - 3;
                int gun2ShotKind = this.gunState;
                int gun2ShotDirection = 0;
                gun2Game.spawnProjectile(gun2ShotX, gun2ShotY, gun2ShotKind, gun2ShotDirection);
            }
            // Countdown of the timed weapon. For example, setAmmo2(hero, 60) with gun 2 selected
            // gives 60 frames, about 10 shots, and then gun 1.
            if (this.fireTimer2 > 0) {
                this.fireTimer2 -= 1;
                if (this.fireTimer2 <= 0)
                    this.gunState = 1;
            } else {
                this.fireTimer2 = 0;
            }
            break;
        case 3:
            if ((SwampRaidersCanvas.getFrameCounter(this.game) % 6 == 0)
                    && (this.fireTimer3 != 0)) {
                SwampRaidersCanvas gun3Game = this.game;
                int gun3ShotX = this.posX - 20;
                int gun3ShotY = this.posY - 3;
                int gun3ShotKind = this.gunState;
                int gun3ShotDirection = 0;
                gun3Game.spawnProjectile(gun3ShotX, gun3ShotY, gun3ShotKind, gun3ShotDirection);
            }
            if (this.fireTimer3 > 0) {
                this.fireTimer3 -= 1;
                if (this.fireTimer3 <= 0)
                    this.gunState = 1;
            } else {
                this.fireTimer3 = 0;
            }
            break;
        case 4:
            if ((SwampRaidersCanvas.getFrameCounter(this.game) % 6 == 0)
                    && (this.fireTimer4 != 0)) {
                SwampRaidersCanvas gun4Game = this.game;
                int gun4ShotX = this.posX - 20;
                int gun4ShotY = this.posY - 3;
                int gun4ShotKind = this.gunState;
                int gun4ShotDirection = 0;
                gun4Game.spawnProjectile(gun4ShotX, gun4ShotY, gun4ShotKind, gun4ShotDirection);
            }
            if (this.fireTimer4 > 0) {
                this.fireTimer4 -= 1;
                if (this.fireTimer4 <= 0)
                    this.gunState = 1;
            } else {
                this.fireTimer4 = 0;
            }
            break;
        case 5:
            if ((SwampRaidersCanvas.getFrameCounter(this.game) % 8 == 0)
                    && (this.fireTimer5 != 0)) {
                SwampRaidersCanvas gun5Game = this.game;
                int gun5ShotX = this.posX - 20;
                int gun5ShotY = this.posY - 3;
                int gun5ShotKind = this.gunState;
                int gun5ShotDirection = 0;
                gun5Game.spawnProjectile(gun5ShotX, gun5ShotY, gun5ShotKind, gun5ShotDirection);
            }
            if (this.fireTimer5 > 0) {
                this.fireTimer5 -= 1;
                if (this.fireTimer5 <= 0)
                    this.gunState = 1;
            } else {
                this.fireTimer5 = 0;
            }
            break;
        }
    }

    /**
     * Overlap test at (posX, posY): a 7 × 19 box in the first cases, 8 × 18 for poses 3 and 4. A
     * pose outside 0 to 4 returns false.
     */
    public final boolean hitTest(Graphics graphics, int otherX, int otherY,
                                 int otherWidth, int otherHeight) {
        switch (this.pose) {
        case 0:
            if (SwampRaidersCanvas.rectsOverlap(this.posX, this.posY, 7, 19, otherX, otherY, otherWidth, otherHeight))
                return true;
        case 1:
        case 2:
            if (SwampRaidersCanvas.rectsOverlap(this.posX, this.posY, 7, 19, otherX, otherY, otherWidth, otherHeight))
                return true;
        case 3:
        case 4:
            if (SwampRaidersCanvas.rectsOverlap(this.posX, this.posY, 8, 18, otherX, otherY, otherWidth, otherHeight))
                return true;
            break;
        }
        return false;
    }

    static int getPosY(Hero hero) {
        return hero.posY;
    }

    static int getHealth(Hero hero) {
        return hero.health;
    }

    static void setHealth(Hero hero, int health) {
        hero.health = health;
    }

    /**
     * Starts the hurt flash that draw clears after 10 frames.
     */
    static void setHurt(Hero hero, boolean flag) {
        hero.hurt = true;
    }

    static int getGunState(Hero hero) {
        return hero.gunState;
    }

    /**
     * Sets weapon 2's remaining frames of fire. The matching setters and getters for weapons 3 to
     * 5 work the same way.
     */
    static void setAmmo2(Hero hero, int value) {
        hero.fireTimer2 = value;
    }

    static int getAmmo2(Hero hero) {
        return hero.fireTimer2;
    }

    static void setAmmo3(Hero hero, int value) {
        hero.fireTimer3 = value;
    }

    static int getAmmo3(Hero hero) {
        return hero.fireTimer3;
    }

    static void setAmmo4(Hero hero, int value) {
        hero.fireTimer4 = value;
    }

    static int getAmmo4(Hero hero) {
        return hero.fireTimer4;
    }

    static void setAmmo5(Hero hero, int value) {
        hero.fireTimer5 = value;
    }

    static int getAmmo5(Hero hero) {
        return hero.fireTimer5;
    }

    /**
     * Sets the pose code that draw and hitTest read.
     */
    static void setDirection(Hero hero, int pose) {
        hero.pose = pose;
    }

    static void setGunState(Hero hero, int gunState) {
        hero.gunState = gunState;
    }
}
