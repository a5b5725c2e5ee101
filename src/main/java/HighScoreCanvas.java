/*
 * Fetches a global top-ten list over HTTP and draws it over the menu background. fetchScores reads
 * the whole response into scoreText and hands it to parseScores, which fills count and scores.
 * paint draws count rows from that array, and run repaints every 60 ms on whatever thread starts
 * it. A fetch failure, or a select, right soft, 5 or # key, sets the menu state to 2 and shows the
 * game canvas.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

    final class HighScoreCanvas extends Canvas implements Runnable
    {
    	private String scoreText;
		int mode;
    	private HttpConnection connection;
    	private int count;
    	private String [] scores;
    	private MenuCanvas canvas;
    	
    	HighScoreCanvas(MenuCanvas canvas)
    	{
    		this.canvas = canvas;
    		mode = 0;
    		setFullScreenMode(true);
    	}
    	
    	public final void fetchScores()
    	{
      		try
      		{
           		scoreText = "";

           		connection = (HttpConnection)Connector.open("http://www.scores.example/backend/globalhighscore1.asp?game=SwampRaider&series=N60&top=10");

    	           InputStream is = connection.openInputStream();

    	           String mime = connection.getType();

    	           // getLength returns -1 when the server sends no length, and the else branch
    	           // then reads byte by byte until end of stream.
    	           int length = (int) connection.getLength();
    	           int responseCode = connection.getResponseCode();

           		if (length > 0) 
           		{
           				byte[] bufs = new byte[length];
           				new DataInputStream(is).readFully(bufs);
               
           				for (int i = 0; i < bufs.length; i++)
           				{
           					// Each byte becomes one char, so a multi-byte character in the
           					// response arrives as several separate chars.
           					char c = (char)bufs[i];
           					scoreText += c;
           				}
        		}
           		else 
           		{
               		int ch;
               		while ((ch = is.read()) != -1) 
               		{
               			char c = (char)ch;
               			scoreText += c;
               		}
           		}
    	           parseScores();
      		}
      		catch (Exception e)
    	           {
	                   // On any failure the score screen gives way to the game canvas with menu
	                   // state 2.
	                   canvas.state = 2;
	                   SwampRaidersMIDlet.display.setCurrent(null);
	                   SwampRaidersMIDlet.display.setCurrent(SwampRaidersMIDlet.instance.canvas);
    	           	e.printStackTrace();
    	           }
    	           finally
    	           {
    	                 if (connection != null) 
    	                 {
    	                	 try 
    	                	 {
								connection.close();
    	                	 } 
    	                	 catch (Exception e) {}
    	                 }
    	           }
    	           
    	}


    	private void parseScores()
    	{
    		try
    		{
     			// The number after the first '{', up to the end of the text, is the row count; for
     			// example "A 500~~B 400~~{2" gives count 2 and scores "A 500" and "B 400", leaving
     			// "{2" in scoreText.
     			count = Integer.parseInt(scoreText.substring(scoreText.indexOf('{') + 1, scoreText.length()));
     			
     			scores = new String[count];
     			
				int i = 0;
     			while(scoreText.indexOf("~~") != -1)
     			{
     				scores[i] = scoreText.substring(0, scoreText.indexOf("~~"));
     				
     				scoreText = scoreText.substring(scoreText.indexOf("~~") + 2);

					
     				// i stops at count-1, so segments beyond count overwrite the last slot.
     				if (i < count - 1) i++;
     			}
    		}
    		catch (Exception e)
    		{
    			// If the count cannot be parsed, count keeps its earlier value, 0 on a first
    			// fetch, and paint draws no rows.
    			e.printStackTrace();
    		}
    		
    	}
    	
 
		
    	
      protected final void paint(Graphics g)
      {
         g.setClip(0, 0, MenuCanvas.getScreenWidth(canvas), MenuCanvas.getScreenHeight(canvas));
         
         g.drawImage(MenuCanvas.getMenuImage(canvas), 0, 0, Graphics.TOP|Graphics.LEFT);
         
 		TextRenderer.drawText(g, "Top 10 Player", MenuCanvas.getScreenWidth(canvas)/ 2, 95, Graphics.TOP|Graphics.LEFT, 0, TextRenderer.STYLE_TITLE);
 			
 		for (int i=0; i< count; i++)
 		{
 			// Row i sits at y 100+15*(i+1), so the first is at 115 with its white rule at 123.
 			TextRenderer.drawText(g, scores[i], 120, 100+15*(i+1), Graphics.TOP|Graphics.LEFT, TextRenderer.STYLE_PLAIN);
 			g.setColor(0xFFFFFF);
 			g.drawLine(40, 100+15*(i+1)+8, 200, 100+15*(i+1)+8);
 		}
 		
 		TextRenderer.drawText(g, "Back(#)", MenuCanvas.getScreenWidth(canvas) - 25, MenuCanvas.getScreenHeight(canvas) - 55, Graphics.TOP|Graphics.LEFT, TextRenderer.STYLE_PLAIN);
      }
      
    	
		protected final void keyPressed(int keyCode)	
		{
		  
			try 
			{
			switch (keyCode) 
			{
			case -2: // arrow down
			case 56: // 8
				return;
		  	
			case -1: //arrow up
			case 50: // 2
                break;
    
			case -5: // select
			case -7: // right soft key
			case 53: // 5
			case 35: // #
                    	
				connection.close();
               	System.gc(); 
               	// Going back sets menu state 2 and shows the game canvas, as fetchScores does on
               	// failure.
               	canvas.state = 2;
                SwampRaidersMIDlet.display.setCurrent(SwampRaidersMIDlet.instance.canvas);
				break;
    
			case 42: //* 
			break;
			}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		
		
		
		
		public final void run()
		{
			// Never returns; the loop repaints about 16 times a second with no stop condition.
			while(true)
			{
				repaint();
				
				try 
				{
					Thread.sleep(60L);
				}
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
				
				
			}
		}
		
    }
