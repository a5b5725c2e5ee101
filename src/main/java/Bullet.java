/*
 * Advances, draws and resolves collisions for one projectile on each call to draw. Each frame it
 * paints the sprite for its kind, moves by a step set by its kind and direction, and turns itself
 * spent (6) once it leaves the screen sideways. It then tests hit boxes against the canvas's
 * enemies or its hero. Kind 1 with direction 0 and kinds 2 to 5 move left and hurt enemies, while
 * kind 1 with a non-zero direction moves right and hurts the hero.
 */
import javax.microedition.lcdui.Graphics;

final class Bullet {

    // bullet state; 6 marks a spent bullet (off screen or hit)
    private int state;

    // bullet speed
    private int speed;

    // bullet position to draw
    private int posX, posY;

    private int stepY;
    /**
     * Only read for kind 1: 0 moves left and hits enemies, while 1 to 4 move right with different
     * vertical drift and hit the hero.
     */
    private int direction;

    private SwampRaidersCanvas world;

    public Bullet(SwampRaidersCanvas world, int x, int y, int state, int direction) {
	this.world = world;
	this.posX = x;
	this.posY = y;
	this.state = state;
	this.direction = direction;
	// Kind 1 with direction 0 moves 10 per frame, and any other direction gets speed 3 with a
	// one-pixel climb. Kinds 2 to 5 all use 10 with no vertical step, and an unlisted kind leaves
	// both at 0.
	switch (this.state) {
	case 1: {
	    if (this.direction == 0) {
		this.speed = 10;
	    } else {
		this.speed = 3;
		this.stepY = 1;
	    }
	    break;
	}
	case 2: {
	    this.speed = 10;
	    this.stepY = 0;
	    break;
	}
	case 3: {
	    this.speed = 10;
	    this.stepY = 0;
	    break;
	}
	case 4: {
	    this.speed = 10;
	    this.stepY = 0;
	    break;
	}
	case 5: {
	    this.speed = 10;
	    this.stepY = 0;
	    break;
	}
	}

    }

    // draw the bullet
    public final void draw(Graphics g) {

	// Sprites are indexed by state minus 1, and anchor 3 is HCENTER|VCENTER, so posX,posY is the
	// sprite's centre. Drawing comes before the move, so the sprite shows where the bullet was at
	// the start of this frame.
	g.drawImage(SwampRaidersCanvas.getBulletImages(this.world)[this.state - 1], posX, posY, 3);

	Bullet this_ = this;
	Bullet mis = this;
	switch (mis.state) {
	case 1: {
	    switch (mis.direction) {
	    case 0: {
		this_.posX -= this_.speed;
		break;
	    }

	    case 1: {
		this_.posX += this_.speed;
		this_.posY -= this_.stepY;
		break;
	    }

	    case 2: {
		this_.posX += this_.speed;
		break;
	    }

	    // With speed 3 this is a diagonal of 3 right and 3 down per frame.
	    case 3: {
		this_.posX += this_.speed;
		this_.posY += this_.speed;
		break;
	    }

	    // Fixed step, whatever the speed: 3 right and 1 up, the same path direction 1 takes with
	    // speed 3 and stepY 1.
	    case 4: {
		this_.posX += 3;
		this_.posY--;
		break;
	    }
	    }
	    break;
	}

	case 2: {
	    this_.posX -= this_.speed;
	    break;
	}

	case 3: {
	    this_.posX -= this_.speed;
	    break;
	}

	case 4: {
	    this_.posX -= this_.speed;
	    break;
	}

	case 5: {
	    this_.posX -= this_.speed;
	    break;
	}
	}

	// Setting 6 here also skips every collision branch below, since each one tests for a state
	// from 1 to 5.
	if (this_.posX < 0 || this_.posX > SwampRaidersCanvas.getScreenWidth(this_.world)) {
	    this_.state = 6;
	}

	Graphics g_ = g;
	Bullet miss_ = this_;
	if (state == 1) {
	    if (miss_.direction == 0) {
		for (int i = 0; i < miss_.world.enemies.length; i++) {
		    if (miss_.world.enemies[i] != null) {
			// A 2x2 box 10 pixels right of centre; a hit on a live enemy costs it one health point
			// and spends the bullet.
			if (miss_.world.enemies[i].hitTest(g_, miss_.posX + 10, miss_.posY, 2, 2))
			    if (!Enemy.isDead(miss_.world.enemies[i])) {

				SwampRaidersCanvas.setHitEnemyIndex(miss_.world, i); // hit

				Enemy.setHitFlash(miss_.world.enemies[i], true);

				Enemy e = miss_.world.enemies[i];
				Enemy.setHealth(e, Enemy.getHealth(e) - 1);

				miss_.state = 6;
			    }
		    }
		    // Redraws the enemy at the canvas's stored hit index while it is alive, painting it
		    // over the bullet; that index may have been set by any bullet.
		    if (miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)] != null) {
			if (!Enemy
				.isDead(miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)])) {
			    miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)].draw(g_);
			}
		    }

		}
	    }

	    if (miss_.world.hero != null) {
		// Checked on every kind-1 frame: if the hero is at zero health or below, the game switches
		// to the menu canvas in mode 1 with menu state 3 and resets the world.
		if (Hero.getHealth(miss_.world.hero) <= 0) {

		    SwampRaidersMIDlet.screenMode = 1;
		    MenuCanvas.state = 3;
		    SwampRaidersMIDlet.instance.canvas.setFullScreenMode(true);
		    SwampRaidersMIDlet.display.setCurrent(SwampRaidersMIDlet.instance.canvas);

		    miss_.world.reset();
		}

		// Boxes sit 6 pixels left of centre with y offsets +2, 0, -5 and +2 for directions 1 to 4.
		// A hit takes 3 health, marks the hero hurt, spends the bullet and returns at once.
		if (miss_.direction > 0) {
		    if (miss_.direction == 1) {
			if (miss_.world.hero.hitTest(g_, miss_.posX - 6, miss_.posY + 2, 2, 2)) {
			    Hero h = miss_.world.hero;
			    Hero.setHealth(h, Hero.getHealth(h) - 3);

			    Hero.setHurt(miss_.world.hero, true);

			    miss_.state = 6;
			    return;
			}
		    }

		    else if (miss_.direction == 2) {
			if (miss_.world.hero.hitTest(g_, miss_.posX - 6, miss_.posY, 2, 2)) {
			    Hero h = miss_.world.hero;
			    Hero.setHealth(h, Hero.getHealth(h) - 3);

			    Hero.setHurt(miss_.world.hero, true);

			    miss_.state = 6;
			    return;
			}
		    }

		    else if (miss_.direction == 3) {
			if (miss_.world.hero.hitTest(g_, miss_.posX - 6, miss_.posY - 5, 2, 2)) {
			    Hero h = miss_.world.hero;
			    Hero.setHealth(h, Hero.getHealth(h) - 3);

			    Hero.setHurt(miss_.world.hero, true);

			    miss_.state = 6;
			    return;
			}
		    }

		    else if (miss_.direction == 4) {
			if (miss_.world.hero.hitTest(g_, miss_.posX - 6, miss_.posY + 2, 2, 2)) {
			    Hero h = miss_.world.hero;
			    Hero.setHealth(h, Hero.getHealth(h) - 3);

			    Hero.setHurt(miss_.world.hero, true);

			    miss_.state = 6;
			    return;
			}
		    }

		}
	    }

	} else if (miss_.state > 1) {
	    // Damage here equals the hero's gun state. Once state becomes 6, none of the kind tests
	    // below match, so at most one enemy is hit per frame.
	    for (int i = 0; i < miss_.world.enemies.length; i++) {
		if (miss_.state == 2) {
		    if (miss_.world.enemies[i] != null) {
			if (miss_.world.enemies[i].hitTest(g_, miss_.posX + 4, miss_.posY, 4, 2)) {
			    if (!Enemy.isDead(miss_.world.enemies[i])) {

				SwampRaidersCanvas.setHitEnemyIndex(miss_.world, i); // hit

				Enemy.setHitFlash(miss_.world.enemies[i], true);

				Enemy e = miss_.world.enemies[i];
				Enemy.setHealth(e, Enemy.getHealth(e) - Hero.getGunState(miss_.world.hero));

				miss_.state = 6;
			    }
			}
			if (miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)] != null) {
			    if (!Enemy
				    .isDead(miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)])) {
				miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)].draw(g_);
			    }
			}
		    }
		}

		if (miss_.state == 3) {
		    if (miss_.world.enemies[i] != null) {
			// Kind 3 has the largest box, 6 by 12, starting 10 pixels ahead of centre.
			if (miss_.world.enemies[i].hitTest(g_, miss_.posX + 10, miss_.posY, 6, 12)) {
			    if (!Enemy.isDead(miss_.world.enemies[i])) {

				SwampRaidersCanvas.setHitEnemyIndex(miss_.world, i); // hit

				Enemy.setHitFlash(miss_.world.enemies[i], true);

				Enemy e = miss_.world.enemies[i];
				Enemy.setHealth(e, Enemy.getHealth(e) - Hero.getGunState(miss_.world.hero));

				miss_.state = 6;
			    }
			}
			if (miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)] != null) {
			    if (!Enemy
				    .isDead(miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)])) {
				miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)].draw(g_);
			    }
			}
		    }
		}

		if (miss_.state == 4) {
		    if (miss_.world.enemies[i] != null) {
			// Kinds 4 and 5 share the same 10 by 2 box placed at the bullet's centre.
			if (miss_.world.enemies[i].hitTest(g_, miss_.posX, miss_.posY, 10, 2)) {
			    if (!Enemy.isDead(miss_.world.enemies[i])) {

				SwampRaidersCanvas.setHitEnemyIndex(miss_.world, i); // hit

				Enemy.setHitFlash(miss_.world.enemies[i], true);

				Enemy e = miss_.world.enemies[i];
				Enemy.setHealth(e, Enemy.getHealth(e) - Hero.getGunState(miss_.world.hero));

				miss_.state = 6;
			    }
			}
			if (miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)] != null) {
			    if (!Enemy
				    .isDead(miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)])) {
				miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)].draw(g_);
			    }
			}
		    }
		}

		if (miss_.state == 5) {
		    if (miss_.world.enemies[i] != null) {
			if (miss_.world.enemies[i].hitTest(g_, miss_.posX, miss_.posY, 10, 2)) {
			    if (!Enemy.isDead(miss_.world.enemies[i])) {
				SwampRaidersCanvas.setHitEnemyIndex(miss_.world, i); // hit

				Enemy.setHitFlash(miss_.world.enemies[i], true);

				Enemy e = miss_.world.enemies[i];
				Enemy.setHealth(e, Enemy.getHealth(e) - Hero.getGunState(miss_.world.hero));

				miss_.state = 6;
			    }
			}
			if (miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)] != null) {
			    if (!Enemy
				    .isDead(miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)])) {
				miss_.world.enemies[SwampRaidersCanvas.getHitEnemyIndex(miss_.world)].draw(g_);
			    }
			}
		    }
		}
	    }
	}
    }

    /**
     * Returns 6 once the bullet has left the screen or struck something; 1 to 5 mean it is still
     * in flight.
     */
    public final int getState() {
	return this.state;
    }
}
