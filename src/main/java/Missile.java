import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class Missile {
    private int state;
    private int kind;
    private int posX;
    private int posY;
    private int speed;
    private boolean hitFlag;
    private SwampRaidersCanvas game;

    public Missile(SwampRaidersCanvas game, int x,
                   int y, int speed, int kind) {
        this.game = game;
        this.state = -2;
        this.posX = x;
        this.posY = y;
        this.kind = kind;
        this.speed = speed;
    }

    public final void draw(Graphics graphics) {
        switch (this.kind) {
        case 1:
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
        Graphics hitGraphics = graphics;
        Missile missile = this;
        if (missile.game.playerSprite != null) {
            Missile checkedMissile = this;
            PlayerSprite target = checkedMissile.game.playerSprite;
            Graphics targetGraphics = hitGraphics;
            int hitX = checkedMissile.posX + 6;
            int hitY = checkedMissile.posY + 6;
            int hitWidth = 4;
            int hitHeight = 6;
            boolean hit = target.collides(targetGraphics, hitX, hitY, hitWidth, hitHeight);
            checkedMissile.hitFlag = hit;
            if (missile.hitFlag) {
                PlayerSprite damagedPlayer = missile.game.playerSprite;
                PlayerSprite energyPlayer = damagedPlayer;
                int energy = PlayerSprite.getEnergy(energyPlayer) - 5;
                PlayerSprite.setEnergy(damagedPlayer, energy);
                missile.state = 0;
                SwampRaidersCanvas.setBlastActive(missile.game, true);
            }
            if (PlayerSprite.getEnergy(missile.game.playerSprite) <= 0) {
                SwampRaidersCanvas lostGame = missile.game;
                System.out.println("mgunSound null");
                SwampRaidersMIDlet.screenMode = 1;
                SwampRaidersMIDlet midlet = SwampRaidersMIDlet.instance;
                midlet.getClass();
                MenuCanvas.state = 3;
                ((Canvas) SwampRaidersMIDlet.instance.canvas).setFullScreenMode(true);
                SwampRaidersMIDlet.display.setCurrent(SwampRaidersMIDlet.instance.canvas);
                missile.game.reset();
            }
        }
        Missile movedMissile = this;
        movedMissile.posX += movedMissile.speed;
        if (missile.posX > 260)
            missile.state = -1;
    }

    static int getState(Missile missile) {
        return missile.state;
    }
}
