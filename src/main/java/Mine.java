/*
 * Mine: a drifting hazard that, in one call per frame, draws itself, damages the boat on contact
 * and moves right. Its state starts at -2, becomes 0 when it hits the boat and -1 once it passes x
 * 260.
 */
import javax.microedition.lcdui.Graphics;

final class Mine {
    private int state;
    private int kind;
    private int posX;
    private int posY;
    private int speed;
    private boolean hitFlag;
    private SwampRaidersCanvas game;

    public Mine(SwampRaidersCanvas game, int x,
                   int y, int speed, int kind) {
        this.game = game;
        this.state = -2;
        this.posX = x;
        this.posY = y;
        this.kind = kind;
        this.speed = speed;
    }

    /**
     * Each call advances the mine by one frame. Kind 1 draws the can images and kind 2 the mine
     * images; any other kind draws nothing but still collides and moves.
     */
    public final void draw(Graphics graphics) {
        switch (this.kind) {
        case 1:
            // The frame counter's parity swaps the image and its y offset, so the sprite bobs;
            // anchor 3 centres it on the point.
            if (SwampRaidersCanvas.getFrameCounter(this.game) % 2 == 0)
                graphics.drawImage(SwampRaidersCanvas.getCanImages(this.game)[0], this.posX,
                        this.posY - 5, 3);
            else
                graphics.drawImage(SwampRaidersCanvas.getCanImages(this.game)[1], this.posX,
                        this.posY - 7, 3);
            break;
        case 2:
            if (SwampRaidersCanvas.getFrameCounter(this.game) % 2 == 0)
                graphics.drawImage(SwampRaidersCanvas.getMineImages(this.game)[0], this.posX,
                        this.posY - 5, 3);
            else
                graphics.drawImage(SwampRaidersCanvas.getMineImages(this.game)[1], this.posX,
                        this.posY - 6, 3);
            break;
        }
        if (this.game.boat != null) {
            // The hit box is 4 by 6, placed 6 right of and 6 below the mine's position.
            this.hitFlag = this.game.boat.collides(graphics, this.posX + 6, this.posY + 6, 4, 6);
            if (this.hitFlag) {
                // Each hit takes 5 energy and sets state 0, but the mine keeps moving.
                Boat.setEnergy(this.game.boat, Boat.getEnergy(this.game.boat) - 5);
                this.state = 0;
                SwampRaidersCanvas.setBlastActive(this.game, true);
            }
            // This runs every frame while the boat exists, not only on a hit, so energy that
            // reaches zero any other way also ends the game here. It shows the menu canvas at
            // state 3, the score card, and resets the game.
            if (Boat.getEnergy(this.game.boat) <= 0) {
                System.out.println("mgunSound null");
                SwampRaidersMIDlet.screenMode = 1;
                MenuCanvas.state = 3;
                SwampRaidersMIDlet.instance.canvas.setFullScreenMode(true);
                SwampRaidersMIDlet.display.setCurrent(SwampRaidersMIDlet.instance.canvas);
                this.game.reset();
            }
        }
        // The mine moves after the hit test, so a hit is judged at the old position.
        this.posX += this.speed;
        if (this.posX > 260)
            this.state = -1;
    }

    static int getState(Mine mine) {
        return mine.state;
    }
}
