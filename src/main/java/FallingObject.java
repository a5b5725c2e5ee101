import javax.microedition.lcdui.Graphics;

final class FallingObject {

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

    public final void update(Graphics g) {
        if (this.type <= 6) {
            g.drawImage(SwampRaidersCanvas.getBoxImages(owner)[this.type - 2], this.x, this.y, 3);
        } else {
            g.drawImage(SwampRaidersCanvas.getBoxImages(owner)[4], this.x, this.y, 3);
        }
        this.y = this.y + 3;
        if (this.y > SwampRaidersCanvas.getScreenHeight(owner)) {
            this.landed = 1;
        }
        if (this.owner.hud != null && this.owner.hud.hitTest(g, this.x, this.y - 2, 15, 10)) {
            switch (this.type) {
                case 6:
                case 7:
                case 8: {
                    if (this.owner.hud.getHealth() + 40 <= 100) {
                        this.owner.hud.setHealth(this.owner.hud.getHealth() + 40);
                    } else {
                        this.owner.hud.setHealth(100);
                    }
                    break;
                }
                case 2: {
                    this.owner.hud.setFireTimer2(this.owner.hud.getFireTimer2() + 150);
                    break;
                }
                case 3: {
                    this.owner.hud.setFireTimer3(this.owner.hud.getFireTimer3() + 150);
                    break;
                }
                case 4: {
                    this.owner.hud.setFireTimer4(this.owner.hud.getFireTimer4() + 150);
                    break;
                }
                case 5: {
                    this.owner.hud.setFireTimer5(this.owner.hud.getFireTimer5() + 150);
                    break;
                }
            }
            this.landed = 1;
        }
        if (this.owner.player.collides(g, this.x, this.y - 2, 15, 10) && (this.type == 6 || this.type == 7 || this.type == 8)) {
            if (this.owner.player.getEnergy() + 40 <= 100) {
                this.owner.player.setEnergy(this.owner.player.getEnergy() + 40);
            } else {
                this.owner.player.setEnergy(100);
            }
            this.landed = 1;
        }
    }

    static int getLanded(FallingObject fallingObject) {
        return fallingObject.landed;
    }

}
