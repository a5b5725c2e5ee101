/*
 * Collects the player's name and e-mail, keeps a five-entry local high-score table in the record
 * store, and sends the score to an online scoreboard. OK copies the fields into the MIDlet's
 * static player details, saves the table and moves on to a country picker; Cancel saves and
 * returns to the game canvas. The upload runs on the thread built in the constructor: startUpload
 * starts it, and run ends by showing the game canvas again. saveGame and loadGame share the static
 * recordStore and saveData, and loadGame must have created record 1 before saveGame's setRecord
 * can succeed.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

    public final class SubmitScoreForm extends Form implements Runnable, CommandListener
    {
    	private static SwampRaidersMIDlet midlet;
    	private int responseCode = 0;
    	private HttpConnection connection;
    	/**
    	 * Static and package-visible; saveGame, the OK summary and the upload URL all read it.
    	 */
    	static int score = 0;
    	
    	private static RecordStore recordStore = null;
    	private static final String RECORD_STORE = "SwampRaider";
    	/**
    	 * Serialized table and player details; loadGame and saveGame both overwrite it.
    	 */
    	static String saveData = "0%A!B";


    	
      	public SubmitScoreForm() {
      		super("Submit Your Score");
    		midlet = SwampRaidersMIDlet.instance;
    		
    		this.okCommand = new Command("OK", Command.SCREEN, 1);
    		this.cancelCommand = new Command("Cancel", Command.CANCEL, 1);
    		
    		this.nameField = new TextField("Name:", "", 15, TextField.ANY);
    		this.emailField = new TextField("Email:", "", 30, TextField.ANY);
    		
    		// Prefills the fields from the last details entered, which are kept in static fields
    		// of the MIDlet.
    		if (SwampRaidersMIDlet.playerName != null)
    			nameField.setString(SwampRaidersMIDlet.playerName);
    		if (SwampRaidersMIDlet.playerEmail != null)
    			emailField.setString(SwampRaidersMIDlet.playerEmail);
    		

    		addCommand(okCommand);
    		addCommand(cancelCommand);

    		this.append(nameField);
    		this.append(emailField);
    		
    		// Created once here, so startUpload works only once; Thread.start throws
    		// IllegalThreadStateException on a second call.
    		thread = new Thread(this);
    		this.setCommandListener(this);
    	}

      	public final void startUpload()
      	{
      		thread.start();	
      	}
      	
      	
      	
      	
      	private Command okCommand;
      	private Command cancelCommand;
      	private TextField nameField;
      	private TextField emailField;
      	private Thread thread;

            
      	public final void commandAction(Command c, Displayable d)
      	{ 
      		
      		if (c == this.okCommand)
      		{
      			SwampRaidersMIDlet.playerName = nameField.getString();
      			SwampRaidersMIDlet.playerEmail = emailField.getString();
      			
      			// If either field is left empty, the form stays open and a prompt is appended;
      			// each failed attempt appends another prompt.
      			if (SwampRaidersMIDlet.playerName.equals("") || SwampRaidersMIDlet.playerName == null ||
      				SwampRaidersMIDlet.playerEmail.equals("") || SwampRaidersMIDlet.playerEmail == null)
      			{
      				this.append("'Please fill in name and e-mail\n");
      			}
      			else
      			{
      				// Saving happens before a country is chosen, so the stored record holds
      				// whatever playerCountry held from an earlier entry.
      				saveGame();
      				
          			this.append("Name:" + SwampRaidersMIDlet.playerName + "\nEmail: " + SwampRaidersMIDlet.playerEmail + "\nScore: " + score + "\n");  
          			
          			midlet.countryPicker = new CountryPickerCanvas();
          			SwampRaidersMIDlet.screenMode = 3;
      			}
      		}
      		if (c == this.cancelCommand)
      		{
      			// Cancel still runs saveGame, so a qualifying score enters the local table under
      			// whatever playerName holds.
      			saveGame();
      			
      			midlet.canvas.state = 2;
      	        midlet.display.setCurrent(midlet.canvas);
      		}      		
      	}


      	
      	

      		private void saveGame()
      		{
                   System.out.println("saveGame is called...");
                   
          		// new highscore?
          		int flag = 0;
          		
      	          int Score = score;
      	          String name = SwampRaidersMIDlet.playerName;
      	          // The new score is inserted by carrying it down the table. A slot whose score is
      	          // lower than the carried one swaps with it, and the displaced entry is carried
      	          // on. With 500,400,300,200,100 and score 350, slot 2 takes 350, 300 moves to
      	          // slot 3, 200 to slot 4, and 100 drops off. A tie stays below the existing
      	          // entry.
      	          for (int i = 0; i < 5; i++)
      	          {
      	             if (midlet.canvas.scoreValues[i] < Score)
      	             {
      	                flag = 1;
      	                int tmp1 = midlet.canvas.scoreValues[i];
      	                midlet.canvas.scoreValues[i] = Score;
      	                Score = tmp1;
      	                String tmp2 = midlet.canvas.scoreNames[i];
      	                midlet.canvas.scoreNames[i] = name;
      	                name = tmp2;
      	             }
      	          }
      	          
      	          // Fixed layout: five name-score pairs joined by @ / * ~ ^ ( ) ! # in turn, then
      	          // % player name & e-mail $ country +; loadGame's default record follows the same
      	          // pattern.
      	          saveData = midlet.canvas.scoreNames [0] + "@" + midlet.canvas.scoreValues [0] + "/" + midlet.canvas.scoreNames [1] + "*" + midlet.canvas.scoreValues [1] + "~" + midlet.canvas.scoreNames [2] + "^" + midlet.canvas.scoreValues [2] + "(" + midlet.canvas.scoreNames [3] + ")" + midlet.canvas.scoreValues [3] + "!" + midlet.canvas.scoreNames [4] + "#" + midlet.canvas.scoreValues [4] + "%" + SwampRaidersMIDlet.playerName + "&" + SwampRaidersMIDlet.playerEmail + "$" + SwampRaidersMIDlet.playerCountry + "+";
      	          
                  byte[] bytes;
                  
                  try {
                	  
                	  // construct a byte array
                      try{
                      ByteArrayOutputStream memStream = new ByteArrayOutputStream();
                      DataOutputStream dataStream = new DataOutputStream(memStream);
                      // writeUTF stores a two-byte length followed by modified UTF-8, so the text
                      // must encode to at most 65535 bytes.
                      dataStream.writeUTF(saveData);
                      
                   	  bytes = memStream.toByteArray();
                   	  dataStream.close();
                    }catch (IOException e){
                   	  throw new RecordStoreException();
                    }
                      
                   	// Save the game data to record store
                    // The save data has hard coded record id 1
                    recordStore = RecordStore.openRecordStore(RECORD_STORE, true);
                    // setRecord needs record 1 to exist; if loadGame has not created it, the
                    // exception is caught below and nothing is saved.
                    recordStore.setRecord(1,bytes,0,bytes.length);
                    
                    closeRecordStore();
                  }
                  catch (RecordStoreException e)
                  {  
                  }
      		}
      		
      	    static void loadGame()
      	    {
      	        // loads and retrieves data out of record store
      	    	System.out.println("getRecord called...");
      	       try
      	       {
      	          recordStore = RecordStore.openRecordStore(RECORD_STORE, true);
      	          
      	          // Create the default record when the store is empty,
      	          // otherwise read record 1.

      	          if (recordStore.getNumRecords() == 0)
      	          {
      	            // Prepare for data save
      	             ByteArrayOutputStream memStream = new ByteArrayOutputStream();
      	             DataOutputStream dataStream = new DataOutputStream(memStream);
      	             try
      	             { // Default high score table
      	            	saveData = "A@0/B*0~C^0(D)0!E#0%&$+";
      	            	dataStream.writeUTF(saveData);
      	                byte[] data = memStream.toByteArray();
      	                dataStream.close();
      	                // In a new store the first addRecord gets id 1, the id that saveGame and
      	                // the else branch use.
      	                recordStore.addRecord(data,0,data.length);
      	             }
      	             catch (RecordStoreException e)
      	             { closeRecordStore();
      	             System.out.println(e);
      	             }
      	             catch (IOException e)
                     {
      	            	System.out.println(e);
                   	 	// Rethrown as RecordStoreException so the outer handler prints it, and the
                   	 	// store is closed afterwards.
                   	 	throw new RecordStoreException();
                     }
      	          }
      	          else
      	          {
      	             byte[] data = recordStore.getRecord(1);
      	             if (data != null) {
      	                try
      	                {
                	       ByteArrayInputStream memStream = new ByteArrayInputStream(data);
                	       DataInputStream dataStream = new DataInputStream(memStream);
                	       // readUTF matches saveGame's writeUTF; an IOException here leaves
                	       // saveData unchanged.
                	       saveData = dataStream.readUTF();
                	       System.out.println("gameData="+ saveData);
                	       dataStream.close();
                	       
                	       
                	       // An empty stored string is replaced by the default table in memory but
                	       // is not written back.
                	       if (saveData.equals(""))
                	    	   saveData = "A@0/B*0~C^0(D)0!E#0%&$+";
      	                }
      	                catch (IOException e)
      	                {
      	                }
      	             }
      	          }
      	       } catch (RecordStoreException e) {
      	          
        	         System.out.println(e);
      	       }
      	       
      	     closeRecordStore();
      	    }
      	    
      		private static void closeRecordStore()
      		{
      			if ( recordStore != null )
      			{
      				try
      				{
      					recordStore.closeRecordStore();
      				}
      				catch ( RecordStoreException rse )
      				{
      				}
      				finally
      				{
      					// Nulled even if close fails, so a second call does nothing.
      					recordStore = null;
      				}
      			}
      		}
      	    
      	// percent-encodes the text typed on the form for the query string, as UTF-8
      	private static String urlEncode(String text) throws IOException
      	{
      		StringBuffer encoded = new StringBuffer();
      		byte[] bytes = text.getBytes("UTF-8");
      		for (int i = 0; i < bytes.length; i++)
      		{
      			// Masking with 0xFF turns negative bytes into 128 to 255; anything but letters,
      			// digits, hyphen, underscore and dot becomes %XX.
      			char c = (char) (bytes[i] & 0xFF);
      			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-_.".indexOf(c) >= 0)
      				encoded.append(c);
      			else
      				encoded.append('%').append(Integer.toHexString(0x100 | c).substring(1).toUpperCase());
      		}
      		return encoded.toString();
      	}
    	   
      	public void run()
      	{
      		this.append("Please wait while retrieving online scores...");
      		
          	try
          	{
    	           System.out.println("midlet.newlyname=" + SwampRaidersMIDlet.playerName);
    	           System.out.println("midlet.newlycountry=" + SwampRaidersMIDlet.playerCountry);
    	           System.out.println("midlet.newlyemai=" + SwampRaidersMIDlet.playerEmail);
    	           
    	           // Spaces in the name become underscores before encoding; the country has its
    	           // spaces replaced but is not percent-encoded.
    	           this.connection = (HttpConnection)Connector.open("http://www.scores.example/backend/scoresubmission.asp?game=SwampRaider&name="+urlEncode(SwampRaidersMIDlet.playerName.replace(' ', '_'))+"&score="+ score +"&series="+ "N60" +"&email="+urlEncode(SwampRaidersMIDlet.playerEmail)+"&country="+SwampRaidersMIDlet.playerCountry.replace(' ', '_'));

    	           // getResponseCode sends the request and waits for the reply; the code itself is
    	           // only printed.
    	           this.responseCode = this.connection.getResponseCode();
    	           System.out.println("xxxxxxxxxxxxx:" + this.responseCode);
			       
    	           // On success the form items are deleted from the last one down, and the OK
    	           // command is removed.
    	           while(this.size() > 0)
				   {
    	        	   this.delete(this.size() - 1);
				   }
    	           
    	           this.removeCommand(okCommand);
          	}
          	  
          	catch (Exception e) 
          	{
          	   e.printStackTrace();
          	   while(this.size() >= 1)
	   		   {
          		  this.delete(this.size() - 1);
	   		   }
          	   
          	   this.append("Connection Failed\n");
          	}
          	
          	finally {
          		
          		// Runs after success and failure alike, so the game canvas is shown at once, full
          		// screen, with state 2 and screenMode 1.
          		SwampRaidersMIDlet.screenMode = 1;
          		midlet.canvas.state = 2;
    			((Canvas) midlet.canvas).setFullScreenMode(true);
    	        midlet.display.setCurrent(midlet.canvas);
        	}
      	}
    }
