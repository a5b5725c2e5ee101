/*
 * Pickup box that drops from (120, 60) down the game screen and applies its effect when caught.
 * Each draw call renders the box, moves it down 3 pixels and tests it against the owner's hero and
 * boat, so its falling speed follows the drawing rate. getState turns to 1 once the box drops
 * below the screen or is caught, and nothing sets it back to 0.
 */
import javax.microedition.lcdui.Graphics;

final class FallingObject {

    /**
     * Types 2 to 5 each refill one ammo counter by 150; types 6 to 8 restore health.
     */
    private int type;
    private int x;
    private int y;
    private int landed;
    private SwampRaidersCanvas owner;

    public FallingObject(SwampRaidersCanvas sr, int type) {
        this.owner = sr;
        this.landed = 0;
        this.x = 120;
        this.y = 60;
        this.type = type;
    }

    public final void draw(Graphics g) {
        if (this.type <= 6) {
            // Types 2 to 6 use box images 0 to 4; types 7 and 8 reuse image 4, the same image as
            // type 6.
            g.drawImage(SwampRaidersCanvas.getBoxImages(owner)[this.type - 2], this.x, this.y, 3);
        } else {
            g.drawImage(SwampRaidersCanvas.getBoxImages(owner)[4], this.x, this.y, 3);
        }
        this.y = this.y + 3;
        if (this.y > SwampRaidersCanvas.getScreenHeight(owner)) {
            this.landed = 1;
        }
        // The hit area is the box position raised 2 pixels, with a size of 15 by 10. A catch by
        // the hero marks a box of any type as finished.
        if (this.owner.hero != null && this.owner.hero.hitTest(g, this.x, this.y - 2, 15, 10)) {
            switch (this.type) {
                case 6:
                case 7:
                case 8: {
                    // Health rises by 40 but is capped at 100; e.g. 75 becomes 100 rather than
                    // 115, while 50 becomes 90.
                    if (Hero.getHealth(this.owner.hero) + 40 <= 100) {
                        Hero.setHealth(this.owner.hero, Hero.getHealth(this.owner.hero) + 40);
                    } else {
                        Hero.setHealth(this.owner.hero, 100);
                    }
                    break;
                }
                case 2: {
                    Hero.setAmmo2(this.owner.hero, Hero.getAmmo2(this.owner.hero) + 150);
                    break;
                }
                case 3: {
                    Hero.setAmmo3(this.owner.hero, Hero.getAmmo3(this.owner.hero) + 150);
                    break;
                }
                case 4: {
                    Hero.setAmmo4(this.owner.hero, Hero.getAmmo4(this.owner.hero) + 150);
                    break;
                }
                case 5: {
                    Hero.setAmmo5(this.owner.hero, Hero.getAmmo5(this.owner.hero) + 150);
                    break;
                }
            }
            this.landed = 1;
        }
        // The boat reacts only to health boxes and restores its energy by the same +40 rule,
        // capped at 100. The hero test runs first in the same call and does not return, so one box
        // touching both can heal both.
        if (this.owner.boat.collides(g, this.x, this.y - 2, 15, 10) && (this.type == 6 || this.type == 7 || this.type == 8)) {
            if (Boat.getEnergy(this.owner.boat) + 40 <= 100) {
                Boat.setEnergy(this.owner.boat, Boat.getEnergy(this.owner.boat) + 40);
            } else {
                Boat.setEnergy(this.owner.boat, 100);
            }
            this.landed = 1;
        }
    }

    static int getState(FallingObject fallingObject) {
        return fallingObject.landed;
    }

}
