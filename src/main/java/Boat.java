/*
 * Draws the player's boat and runs its jump. Images, the shared frame counter and the blast flag
 * come from the world canvas on every call. draw both renders and advances the jump: after jump
 * lifts the boat, each draw call bumps frame, and after eight drawn frames the boat returns to its
 * resting y of 294. collides gives a hit box that rises while jumping, and the static accessors
 * expose position, jump state and energy.
 */
import javax.microedition.lcdui.Graphics;

    final class Boat
    {
        private int x;
        private int y;
        /**
         * Passed as the anchor of every drawImage; 36 is Graphics.BOTTOM | Graphics.LEFT, so x and
         * y name the bottom-left corner of each image.
         */
        private int anchor;
        private int frame;
        private boolean jumping;
        /**
         * Set true when a jump ends and false by draw on counter values that are 2 mod 3; jump
         * starts only while it is false, so a landed boat must wait for such a frame.
         */
        private boolean grounded;
        private int energy;
        private SwampRaidersCanvas world;

        
        public Boat(SwampRaidersCanvas world)
        {
           
            this.world = world;
            this.energy = 100;
            reset(94, 294, 36);
        }

        public final void draw(Graphics g)
        {
           if (! jumping)
           {
        	   if (!SwampRaidersCanvas.isBlastActive(world))
        	   {
        	   
	      			// bob the boat over three frames
	      			if (SwampRaidersCanvas.getFrameCounter(world) % 3 == 0)
	      			{
	      				// The frame counter mod 3 picks one of three boat heights (y-1, y, y+1)
	      				// and a matching water image, drawn 20 pixels left of and 2 below the
	      				// boat.
	      				g.drawImage(SwampRaidersCanvas.getBoatImage(world), x, y-1, anchor);
	      				g.drawImage(SwampRaidersCanvas.getWaterImage1(world), x-20, y+2, anchor);
	      			}
	      			else if (SwampRaidersCanvas.getFrameCounter(world) % 3 == 1)
	      			{
	      				g.drawImage(SwampRaidersCanvas.getBoatImage(world), x, y, anchor);
	      				g.drawImage(SwampRaidersCanvas.getWaterImage2(world), x-20, y+2, anchor);
	      			}
	      			else if (SwampRaidersCanvas.getFrameCounter(world) % 3 == 2)
	      			{
	      				g.drawImage(SwampRaidersCanvas.getBoatImage(world), x, y + 1, anchor);
	      				g.drawImage(SwampRaidersCanvas.getWaterImage3(world), x-20, y + 2, anchor);
	      				grounded = false;
	      			}
        		}
        	   else
        	   {
        		   // while the blast is active, draw only on even frames
        			   if (SwampRaidersCanvas.getFrameCounter(world) % 2 == 0)
        			   {
        				   // Under the blast the same bob runs only on even counter values, so the
        				   // boat blinks.
        				   if (SwampRaidersCanvas.getFrameCounter(world) % 3 == 0)
        				   {
        					   g.drawImage(SwampRaidersCanvas.getBoatImage(world), x, y-1, anchor);
        					   g.drawImage(SwampRaidersCanvas.getWaterImage1(world), x-20, y+2, anchor);
        				   }
        				   else if (SwampRaidersCanvas.getFrameCounter(world) % 3 == 1)
        				   {
        					   g.drawImage(SwampRaidersCanvas.getBoatImage(world), x, y, anchor);
        					   g.drawImage(SwampRaidersCanvas.getWaterImage2(world), x-20, y+2, anchor);
        				   }
        				   else if (SwampRaidersCanvas.getFrameCounter(world) % 3 == 2)
        				   {
        					   g.drawImage(SwampRaidersCanvas.getBoatImage(world), x, y + 1, anchor);
        					   g.drawImage(SwampRaidersCanvas.getWaterImage3(world), x-20, y + 2, anchor);
        					   grounded = false;
        				   }
        			   }
        	   }
           }
           else if (frame < 8) 
           {
        	   // jumping boat
	
	       		frame++;
	       		
	       		// frame has already been incremented, so frames 1 to 8 land here; counter parity
	       		// switches the image between y-5 and y-7, and under the blast only even values
	       		// draw, at y-5.
	       		if (!SwampRaidersCanvas.isBlastActive(world))
	       		{
	      			if (SwampRaidersCanvas.getFrameCounter(world) % 2 == 0)
	      			{
	      				g.drawImage(SwampRaidersCanvas.getBoatJumpImage(world), x, y-5, anchor);
	      			}
	      			else
	      				g.drawImage(SwampRaidersCanvas.getBoatJumpImage(world), x, y-7, anchor);      				
	
	       		}
	       		else
	       		{
	      			if (SwampRaidersCanvas.getFrameCounter(world) % 2 == 0)
	      			{
	      				if (SwampRaidersCanvas.getFrameCounter(world) % 2 == 0)
	      				{
	      					g.drawImage(SwampRaidersCanvas.getBoatJumpImage(world), x, y-5, anchor);
	      				}
	      				else
	      					g.drawImage(SwampRaidersCanvas.getBoatJumpImage(world), x, y-7, anchor);  
	      			}
	       		} 
           }
           else 
           {
        	   // animation finished: reset
        	   
        	   reset(94, 294, 36);
               // The call after the eighth jump frame draws nothing; it restores y 294 and ends
               // the jump.
               grounded = true;
               jumping = false;
               frame = 0;
           }
        }

        public final void jump() {
           if (! grounded) 
           {
        	   // Moves the resting y from 294 to 280 for the jump; draw lifts the image a further
        	   // 5 or 7 pixels.
        	   reset(94, 280, 36);
               jumping = true;
           }
        }

        private void reset(int x, int y, int anchor) 
        {

            // Only y comes from the argument; x and anchor are always set to 94 and 36 whatever is
            // passed.
            this.x = 94;
            this.y = y;
            this.anchor = 36;
        }

        public final boolean collides(Graphics g, int symbolX, int symbolY, int symbolWidth, int symbolHeight) 
        {
           // Passes a 5 by 13 box at (x+6, y-15), or at (x+6, y-20) while jumping: (100, 279) at
           // rest and (100, 260) mid-jump.
           if (jumping)
              return SwampRaidersCanvas.rectsOverlap(x + 6, y-20, 5, 13, symbolX, symbolY, symbolWidth, symbolHeight);
           else
              return SwampRaidersCanvas.rectsOverlap(x + 6, y-15, 5, 13, symbolX, symbolY, symbolWidth, symbolHeight);
             
        }
        
      	  // Static accessors
        static boolean isJumping(Boat obj)
        {
      		 return obj.jumping;
      	}
        
        static int getEnergy(Boat obj)
        {
      		 return obj.energy;
      	}

        static void setEnergy(Boat obj, int energy)
        {
      		obj.energy = energy;
      	}
        
        static int getX(Boat obj)
        {
      		 return obj.x;
      	}

        static int getY(Boat obj)
        {
      		 return obj.y;
      	}
    }
