import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * =========================
 * Ground Force game Main
 *
 *=========================
 *
 *
 * Executes the game.   Class contains display Canvas, menu, and RMS interface.
 *
 */


public class GroundForce extends MIDlet implements CommandListener

 {

 /************** Class variables *****************/

/****************
 * Graphic User Interface items
 ****************/
private Display display;		//display to the screen
private Form fmMain;		// main menu
private Command cmExit;   // exit command
private Command cmStart;   // Start  command
private Command cmBack;     // back to the menu command
private GFAnimationCanvas canvas; // main game canvas
/***************
 * RMS items & values
 ***************/
private RecordStore GF_rs=null;   // RMS object
static final String REC_STORE= "GroundForceScores"; // RMS name
// values from to read from or write to the RMS
private int [] scoreArray;
private int [] TheScore;
private int bestScore;
private int lastScore;
private int presentScore;
private int gameScore;

// Game Values
private Alert alAlert;
private boolean storeExists=true;
int gameCounter=0;
 Image im= null;



/**
 * ===============
 * Main
 * =============
 *
 * Main Class for the game.   Draws the startup menu.
 * Controls application interfaces.
 *
 */
  public GroundForce()
   {
       // ---- Get the display and create the main menu and canvas ---//
       this.display=Display.getDisplay(this);
       canvas = new GFAnimationCanvas(this);
       fmMain= new Form("Ground Force ");
       cmStart= new Command("Start",Command.SCREEN,1);
      cmExit= new Command("Exit",Command.EXIT,1);
    // ---  create main menu image
      try
        {
         im= Image.createImage("/smallLogo2.png");
        fmMain.append(new ImageItem(null, im, ImageItem.LAYOUT_CENTER, null));
        }
        catch(Exception e)
       {
          System.out.println("error with image load: "+e);
      }
      // --- Main menu options
       fmMain.append("\nGround Force.\nCopyright Example Studios 2003.\n**Instructions**\n4-Left\n6-Right\n2-Up\n8-Down\n5-Fire\n");
      fmMain.addCommand(cmStart);
      fmMain.addCommand(cmExit);
      fmMain.setCommandListener(this);
      // ----- Menu Items for the RMS
      scoreArray= new int[3];
      TheScore= new int[3];



   }

    // Startup
    public void startApp()
      {
         display.setCurrent(fmMain);
      }
    // set with the menu
      public void CloseApp()
      {
         display.setCurrent(fmMain);
      }
    public void pauseApp()
      {
      }
    public void destroyApp(boolean unconditional)
      {
      }

      /**
       * ======================
       * Main Command Loop
       * ======================
       *
       * Actions from the Menu are handled here.
       * This class handles the actions and calls the main game.
       *
       * ====================
       *
       * Note:   This Class also creates the RMS if it does not exist
       * and closes it again.  An integer is increased every time
       * the game is started, so the start menu text is only
       * replaced once and later starts restart the game.
       *
       */
    public void commandAction(Command c, Displayable s)
       {
         if (c == cmExit)       // Exit Command
          {
              destroyApp(false);
             notifyDestroyed();
          }
          else if( c == cmStart ) // Start Command
       {
              // Main Game Canvas
               display.setCurrent(canvas);  // give the display to the Main Game Canvas
               canvas.repaint();
              // -- Open Record Store (and get score)
               openRecStore();

               // storeExists is cleared by openRecStore when opening without create fails, and set
               // again only by openRecStoreCreate.
               if(storeExists==false) // could not find, or out of memory
             {
                 for(int i=0; i<3; i++)
                   {
                      // A fresh store gets 1 in all three score slots.
                      TheScore[i]=1;      // creates scores
                   }
                openRecStoreCreate(); // create record store for first (and there after) play
                writeFirstData(TheScore);
                closeRecStore();
              }
          else
               {
            closeRecStore();
               }
          // The logo and instructions are swapped for a short credit line only on the first start.
          if(gameCounter==0)
            {
             // Item 1 is deleted before item 0 so the index of the remaining item stays valid. If
             // the logo failed to load, the form holds only the instructions, at index 0.
             if(fmMain.size()>1)
               fmMain.delete(1);
              fmMain.delete(0);
              fmMain.append("www.mobile-arcade.example presents Ground Force. Copyright Example Studios 2003");
              im= null;
            }
    gameCounter++;
    // From the second start on, the canvas is reset instead of being used as it stands.
    if(gameCounter>1)
      {
          canvas.reStartSA();
         canvas.showNotify();
      }
      }
 }
   /**
    * ================
    * Display Score
    * ================
    *
    * Called by canvas, shows player scores.
    *
    *
    */
      public void displayScore()
   {
          // The best score shown is TheScore[2], which calculateScore has just set to the larger
          // of gameScore and the stored best.
          alAlert= new Alert("Score","\nScore:\n"+gameScore+"\nLast Score:\n"+lastScore+"\nBest Score\n"+TheScore[2], null, null);
         alAlert.setTimeout(Alert.FOREVER);
    // Once the alert is dismissed, the display returns to the main menu.
    display.setCurrent(alAlert,fmMain);
   }
 /*******************
  * Create RMS
  * *******************
  *
  * As it says it creates the RMS
  */
  public void openRecStoreCreate()
   {
   try
   {
     // Passing true creates the store if it does not exist.
     this.GF_rs=RecordStore.openRecordStore( REC_STORE,true );
      storeExists=true;
   }
   catch(Exception e)
   {
     storeExists=false;
     System.out.println( " there is an error in openRecStoreCreate:  "+e);
    }
   }

     // adds the initial score records
    public void writeFirstData(int [] store)
   {
      try
    {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream( outputStream );
     byte [] row;
      for( int i = 0; i < store.length; i++ )
      {

         out.writeInt( store[i] );
      out.flush();
        row = outputStream.toByteArray();
        // addRecord appends, so the IDs come out as 1, 2 and 3 in array order, which readStream and
        // writeStream depend on.
        GF_rs.addRecord( row, 0, row.length);
         // Without the reset each row would also carry the ints written before it, giving 4, 8 and
         // 12 bytes.
         outputStream.reset();      //clear out the stream
         }
      outputStream.close();
    out.close();
   }// end try
    catch(Exception e)
    {

     System.out.println( " there is an error in write streams1:  "+e);


    }

   }//end of writeFirstData
   /**
    * ==================
    * RRScore
    * ==================
    * sets information on the player scores
    */
   public void RRScore(int score)
   {
    // Holds the score of the finished game until RMSScore stores it.
    this.gameScore = score;
   }
     /**
    * ================
    * RMS Score
    * ================
    *
    * Reads, updates and stores the scores, then shows them.
    */
   public void RMSScore()
    {
   // Steps must run in this order: read the stored scores, merge in gameScore, write the scores back,
   // close the store, then show them.
   openRecStore();
       readStream();              // reads the rms and counts score array
    calculateScore();          // check for the best score and present score
     writeScores();              //sets highest and present
    closeRecStore();             // close the record store
    displayScore();     // displays the score to the player
    }

    // main store open
    public void openRecStore()
   {
   try
   {
     // Passing false makes the call throw if the store is missing, which marks storeExists false.
     this.GF_rs=RecordStore.openRecordStore( REC_STORE,false );

   }
   catch(Exception e)
   {
     storeExists=false;
    }
   }
    // close the RMS  - just incase
   public void closeRecStore()
   {
   try
    {
      // Throws if the store was never opened, and the catch only logs it.
      this.GF_rs.closeRecordStore();

    }
   catch(Exception e)
   {
     System.out.println( " there is an error closing  the RMS:  "+e);
   }

   }
   // sets player scores
    public void writeScores()
    {
       // This repeats the assignment already made in calculateScore.
       TheScore[0]=gameScore;

    }
  // overwrites the existing score records
    public void writeStream(int [] store)
   {
      try
    {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream( outputStream );
     byte [] row;
      for( int i = 0; i < store.length; i++ )
      {

         out.writeInt( store[i] );
      out.flush();
        row = outputStream.toByteArray();
        // setRecord overwrites records 1 to 3 in place, so the store must already hold them from
        // writeFirstData.
        GF_rs.setRecord(  i+1, row, 0, row.length);
         outputStream.reset();      //clear out the stream
         }
      outputStream.close();
    out.close();
   }// end try
    catch(Exception e)
    {

     System.out.println( " there is an error in write streams:  "+e);


    }

   }//end of writestream

    // read stream rms
    public void readStream()
   {
   try
   {
   // A single buffer is reused for every record, and each record holds one int written by
   // writeInt.
   byte[] b = new byte[ 50 ];
   ByteArrayInputStream inputStream = new ByteArrayInputStream( b );
   DataInputStream ins = new DataInputStream( inputStream );
    // Record IDs in this store start at 1, so record i fills slot i-1 of scoreArray.
    for(int i=1;i<=GF_rs.getNumRecords(); i++)
   {
     this.GF_rs.getRecord( i, b, 0 );
     scoreArray[i-1]= ins.readInt();

     // Rewinds the stream to the start of the shared buffer, so each readInt takes the first four
     // bytes of the record just fetched.
     inputStream.reset();   // back to the start of the buffer for the next record
        }

    // Slot order in the store is present score, last score, then best score.
    presentScore= scoreArray[0];
     lastScore= scoreArray[1];
     bestScore= scoreArray[2];
    inputStream.close();
    ins.close();
   }// end try
    catch(Exception e)
    {
     System.out.println( " there is an error in read streams1:  "+e);


    }

  }//end of readstream
   // calculate the score
    public void calculateScore()
    {
    presentScore=gameScore;
    TheScore[0]=gameScore;
    TheScore[1]=gameScore;
    // The best score only rises. For example, gameScore 7 against a stored best of 12 keeps 12.
    if(gameScore> bestScore)
     TheScore[2]=gameScore;
   else
       TheScore[2]=bestScore;
   writeStream(TheScore);
    }
}
