import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * a class used to draw animation to the canvas, contains
 * all the code used to move the user tank, the enemy tanks,
 * missiles, explosions and bonuses across the canvas
 */
public class GFAnimationCanvas extends Canvas 
implements CommandListener {
    /**
    * an object used to generate random numbers
    */
    private Random random;
    /**
    * the owning MIDlet
    */
    private GroundForce midlet;
    /**
    * a Command object used to close the game
    */
    private Command cmClose;
    /**
    * an Image object for the background image
    */
    Image bck = null;
    /**
    * an Image object for the points (score) message
    */
    Image points = null;
    /**
    * an Image object for the gameover message
    */
    Image gameover = null;
    /**
    * an Image object for the life bonus
    */
    Image life = null;
    /**
    * an Image object for tank progress bar top
    */
    Image upperBar = null;
    /**
    * an Image object for tank progress bar bottom
    */
    Image lowerBar = null;
    /**
    * an Image object for tank progress bar background
    */
    Image blackout = null;
    /**
    * an Image object for level complete
    */
    Image levelComplete = null;
    /**
    * an Image object for explosion one
    */
    Image ex1 = null;
    /**
    * an Image object for explosion two
    */
    Image ex2 = null;
    /**
    * an Image object for explosion three
    */
    Image ex3 = null;
    /**
    * an Image object for explosion four
    */
    Image ex4 = null;
    /**
    * an Image object for explosion five
    */
    Image ex5 = null;
    /**
    * an Image object for the user
    */
    Image user = null;
    /**
    * an Image object for user in north direction
    */
    Image userN = null;
    /**
    * an Image object for user in east direction
    */
    Image userE = null;
    /**
    * an Image object for user in south direction
    */
    Image userS = null;
    /**
    * an Image object for user in west direction
    */
    Image userW = null;
    /**
    * an Image object for missiles - a small white square
    */
    Image missile = null;
    /**
    * an Image object for an enemy tank
    */
    Image enemy1 = null;
    /**
    * an Image object for the second enemy tank
    */
    Image enemy2 = null;
    /**
    * an Image object for enemy in north direction
    */
    Image enemyN = null;
    /**
    * an Image object for enemy in east direction
    */
    Image enemyE = null;
    /**
    * an Image object for enemy in south direction
    */
    Image enemyS = null;
    /**
    * an Image object for enemy in west direction
    */
    Image enemyW = null;
    /**
    * an Image object for a bonus image barrel
    */
    Image barrel = null;
    /**
    * an Image object for the currently selected Bonus image
    */
    Image whichBonusImage = null;

    /**
    * an object used to time frames
    */
    private Timer tm;
    /**
    * an object used to create a new Timer object when needed
    */
    private Timer m_scheduler;
    /**
    * an object that extends TimerTask and drives the animation
    */
    private GFAnimateTimerTask tt;
    /**
    * an int value for the width of the the device's screen canvas
    * variables for determining size of the canvas
    */
    private int width;
    /**
    * an int value for the height of the the device's screen canvas
    */
    private int height;
    /**
    * sets up a game event test, used when implementing key events
    */
    int keyTest;
    /**
    * an int value for any difference between canvas and my image height
    */
    private int heightDiff;
    /**
    * an int value for any difference between canvas and my image width
    */
    private int widthDiff;
    /**
    * sets up an upper limit to the y axis for movement by canvas (device screen)
    */
    int upperY;
    /**
    * sets up a lower limit to the y axis for movement by canvas (device screen)
    */
    int lowerY;
    /**
    * sets up a right limit to the x axis for movement by canvas (device screen)
    */
    int rightX;
    /**
    * sets up a left limit to the x axis for movement by canvas (device screen)
    */
    int leftX;
    /**
    * sets up the x position for the background picture to be drawn
    */
    int bckgrndX;
    /**
    * sets up the y position for the background picture to be drawn
    */
    int bckgrndY;
    /**
    * horizontal offset of the 110px play area from the canvas edge
    */
    int actualSizeX;
    /**
    * vertical offset of the 110px play area from the canvas edge
    */
    int actualSizeY;
    /**
    * variable used to restrict the draw screen to animation
    */
    int startClipX=0;
    /**
    * variable used to restrict the draw screen to animation
    */
    int xSize=0;
    /**
    * variable used to restrict the draw screen to animation
    */
    int startClipY=0;
    /**
    * variable used to restrict the draw screen to animation
    */
    int ySize=0;
    /**
    * sets up a font for use with Graphics setFont() method
    */
    Font theFont;
    /**
    * used to control the life level of the user 
    */
    int theLife;
    /**
    * used to control the string version of the life level of the user
    */
    String stringTheLife;
    /**
    * used to position the score on the screen
    */
    int scorePosX;
    /**
    * used to position the score on the screen
    */
    int scorePosY;
    /**
    * used to position the "heart" image
    */
    int heartX;
    /**
    * used to position the "heart" image
    */
    int heartY;
    /**
    * used to position the "points" image
    */
    int pointsX;
    /**
    * used to position the "points" image
    */
    int pointsY;
    /**
    * variable used to hold the score
    */
    int theScore;
    /**
    * variable used to hold a string version of the score
    */
    String stringTheScore;
    /**
    * sets up a boolean used to determine if any change in displays has occurred - health or score
    */
    boolean changeDisplay = false;
    /**
    * sets up the user x and y coordinates (center sprite)
    */
    int userX;
    int userY;
    /**
    * vars used to position the gameover text in the screen center
    */
    int gameOverX;
    int gameOverY;
    /**
    * a boolean used to initiate the gameover method if life < 1
    */
    boolean gameOver = false;
    /**
    * sets up the boundaries of the user motion limitations
    */
    int topLimit;
    int bottomLimit;
    int leftLimit;
    int rightLimit;
    int leftStart;
    int topStart;
    /**
    * sets up the center of the screen vars
    */
    int centerX;
    int centerY;
    /**
    * sets up the bonus original top corner for point creation origin
    */
    int bonusOriginX;
    int bonusOriginY;
    /**
    * start x position of the moving life bar, restored by a life bonus
    */
    int lifeBarStartX;
    /**
    * position of the life bar images
    */
    int lifeBarImageX;
    int lifeBarImageY;
    /**
    * x position of the moving part of the life bar
    */
    int movingLifeBarImageX;
    /**
    * direction of the user tank - 1 north, 2 east, 3 south, 4 west
    */
    int userDirection;
    /**
    * sets up the user missile
    */
    int missileX;
    int missileY;
    int missileDir;
    /**
    * proximity values
    */
    int proxX;
    int proxY;
    /**
    * distance of the user missile from an enemy tank
    */
    int userMissProxX;
    int userMissProxY;
    /**
    * user missile explosion state and position
    */
    boolean userMissEx = false;
    int userExCycle;
    int exX;
    int exY;
    /**
    * sets up variables for the enemy tank (pestilent one)
    */
    int enemy1X;
    int enemy1Y;
    /**
    * sets up a boolean used to determine when to draw this enemy tank on a screen
    */
    boolean displayEnemy1 = false;
    /**
    * sets up a boolean used to determine when to respawn an enemy tank
    */
    boolean resetEnemy1 = true;
    /**
    * an int holding the direction of enemy one
    */
    int enemy1Dir;
    /**
    * determines whether a new target has been found
    */
    boolean en1TargetAcquired = false;
    /**
    * sets the x and y coordinates at the location of acquired target
    */
    int en1TargetX;
    int en1TargetY;
    /**
    * determines number of missile hits on this enemy before it is destroyed
    */
    int enemy1Life;
    /**
    * number of cycles between missile firings
    */
    int enemy1TimerFire;
    /**
    * used to count firing cycle, when count equals enemy one timer, missile fires
    */
    int enemy1CountFire;
    /**
    * determines when to display a missile from a given enemy
    */
    boolean enemy1MissDisplay = false;
    /**
    * x coordinate of the enemy missile
    */
    int en1MissileX;
    /**
    * y coordinate of the enemy missile
    */
    int en1MissileY;
    /**
    * determines missile direction
    */
    int en1MissDir;
    /**
    * determines whether to start a missile fire timer
    */
    boolean countEn1MissTimer = true;
    /**
    * used to determine distance of a Enemy missile from the user
    */
    int en1MissProxX;
    int en1MissProxY;
    /**
    * a boolean used to determine whether to display an Explosion, missile explodes against the user
    */
    boolean en1MissEx = false;
    /**
    * an int var used to cycle images depending on which part of explosion that is being displayed
    */
    int en1ExCycle;
    /**
    * an int used to set the x coord of an explosion on the enemy missile
    */
    int en1MissExX;
    /**
    * an int used to set the y coord of an explosion on the enemy missile
    */
    int en1MissExY;
    /**
    * an int used to hold the x distance of an enemy from another object
    */
    int proxEn1X;
    /**
    * an int used to hold the y distance of an enemy from another object
    */
    int proxEn1Y;
    /**
    * an int used to set the x coord of an enemy collision explosion
    */
    int proxEn1ExX;
    /**
    * an int used to set the y coord of an enemy collision explosion
    */
    int proxEn1ExY;
    /**
    * an int used to cycle enemy explosion images
    */
    int en1ProxExCycle;
    /**
    * a boolean used to determine if there is an enemy explosion displayable
    */
    boolean en1ProxEx = false;
    /**
    * sets up variables for the enemy tank (diligent one)
    */
    int enemy2X;
    int enemy2Y;
    /**
    * sets up a boolean used to determine when to draw this enemy tank on a screen
    */
    boolean displayEnemy2 = false;
    /**
    * sets up a boolean used to automatically set an enemy on restart
    */
    boolean resetEnemy2 = true;
    /**
    * an int holding the direction of enemy two
    */
    int enemy2Dir;
    /**
    * determines whether a new target has been found
    */
    boolean en2TargetAcquired = false;
    /**
    * sets the x and y coordinates at the location of acquired target
    */
    int en2TargetX;
    int en2TargetY;
    /**
    * sets up the life of the enemy, ie how many missiles have to hit it before it explodes
    */
    int enemy2Life;
    /**
    * number of cycles between missile firings
    */
    int enemy2TimerFire;
    /**
    * used to count firing cycle, when count equals enemy two timer, missile fires
    */
    int enemy2CountFire;
    /**
    * determines when to display a missile from a given enemy
    */
    boolean enemy2MissDisplay = false;
    /**
    * x coordinate of the enemy missile
    */
    int en2MissileX;
    /**
    * y coordinate of the enemy missile
    */
    int en2MissileY;
    /**
    * determines missile direction
    */
    int en2MissDir;
    /**
    * determines whether to start a missile fire timer
    */
    boolean countEn2MissTimer = true;
    /**
    * used to determine distance of a Enemy missile from the user
    */
    int en2MissProxX;
    int en2MissProxY;
    /**
    * a boolean used to determine whether to display an Explosion, missile explodes against the user
    */
    boolean en2MissEx = false;
    /**
    * an int var used to cycle images depending on which part of explosion that is being displayed
    */
    int en2ExCycle;
    /**
    * an int used to set the x coord of an explosion on the enemy missile
    */
    int en2MissExX;
    /**
    * an int used to set the y coord of an explosion on the enemy missile
    */
    int en2MissExY;
    /**
    * an int used to hold the x distance of an enemy from another object
    */
    int proxEn2X;
    /**
    * an int used to hold the y distance of an enemy from another object
    */
    int proxEn2Y;
    /**
    * an int used to set the x coord of an enemy collision explosion
    */
    int proxEn2ExX;
    /**
    * an int used to set the y coord of an enemy collision explosion
    */
    int proxEn2ExY;
    /**
    * an int used to cycle enemy explosion images
    */
    int en2ProxExCycle;
    /**
    * a boolean used to determine if there is an enemy explosion displayable
    */
    boolean en2ProxEx = false;
    /**
    * boolean used to allocate enemy new target location according to enemies not currently on that quadrant
    */
    boolean quad1Occupied = false;
    boolean quad2Occupied = false;
    boolean quad3Occupied = false;
    boolean quad4Occupied = false;
    /**
    * sets up the original x and y coordinates for the bonus
    */
    int bonusX;
    int bonusY;
    /**
    * boolean used to determine when to reset the bonus
    */
    boolean resetBonus = true;
    /**
    * determines when to draw the bonus image on the screen
    */
    boolean displayBonus = false;
    /**
    * a count used to set bonus delay before display
    */
    int delayBonusCounter;
    /**
    * a count used to set bonus present time on the screen
    */
    int displayBonusCounter;
    /**
    * used by random generator to select which Bonus image to display
    */
    int whichBonus;
    /**
    * a boolean used to ascertain if the bonus delay has expired and
    * a bonus item is ready to display
    */
    boolean delayBonus = false;
    /**
    * a count used to select which bonus image to display
    */
    int countBonusImage;
    /**
    * an int used to determine which bonus is being displayed, life or ammo
    */
    int whichBonusType;
    /**
    * a boolean used in determining if an enemy tank has already run a bonus check,
    * by determining if an enemy has already chased this bonus. Essentially bonus
    * is only worth chasing once.
    */
    boolean checkBonusDisplay1 = false;
    /**
    * a boolean used in determining if an enemy tank has already run a bonus check,
    * by determining if an enemy has already chased this bonus. Essentially bonus
    * is only worth chasing once.
    */
    boolean checkBonusDisplay2 = false;
    /**
    * Displays message that user has completed a level successfully - next level is
    * initiated
    */
    boolean displayLevelComplete = false;
    /**
    * used to control amount of time that level complete is on the screen for
    */
    int displayLevelCompleteCounter;
    /**
    * a boolean set while the user holds a direction key
    */
    boolean userMoving = false;
    /**
    * a boolean used to ensure only one missile can be fired at a time
    */
    boolean userFire = false;
    /**
    * records number of enemies destroyed by user
    */
    int enemyDestroyed;
    /**
    * level completion indicator value - ie number of enemies user must destroy
    * to progress to the next level. After reaching the nth level this int will
    * determine when to advance to the n + one level
    */
    int levelLimit;
    /**
    * A boolean variable used to restart the level on completion of one level
    */
    boolean resetLevel = false;

    /**
    * a GFAnimationCanvas constructor - builds the game canvas and
    * starts the animation timer
    */
    public GFAnimationCanvas(GroundForce midlet) {
        this.midlet = midlet;
        width = getWidth();
        height = getHeight();
        random = new Random();
        cmClose = new Command("Close", Command.SCREEN, 1);
        addCommand(cmClose);
        setCommandListener(this);
        // Images must exist before the timer starts, because the first task run can reach paint,
        // which draws them.
        initialiseItems();
        tm = new Timer();
        tt = new GFAnimateTimerTask(this);
        // The first run is at once, then every 100 ms. Frame counters in paint use this rate: 50
        // frames is about 5 s and 100 frames about 10 s.
        tm.schedule(tt, 0L, 100L);

    }
    
    /**
     * All layout and game counters are set here rather than in the constructor, so they are reset
     * every time the canvas is shown again, and theFont is only set from this point on.
     */
    protected void showNotify(){
        // setup font
        theFont = Font.getFont(Font.FACE_SYSTEM,
        Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // heightDiff is half of the shortfall below 110 px and is 0 on screens of 110 px or more.
        // Height 100 gives (110-100)/2 = 5. Many HUD and start positions are shifted by it.
        if (height < 110) {
            
            // height diff takes into account 110px size of images
            heightDiff = 110 - height;
            // and gives us the value we need to adjust all drawings
            heightDiff /= 2;
        } else
        heightDiff = 0;
        if (width < 110) {
            
            // same as above so that we can adjust all drawings
            widthDiff = 110 - width;
            widthDiff /= 2;
        } else
        widthDiff = 0;

        // The play area is 110 px square. This is the margin on each side: width 128 gives
        // (128-110)/2 = 9, so the clip starts at x 9 and xSize = 128 - 18 = 110. On a screen
        // narrower than 110 the value goes negative, for example width 100 gives -5 and xSize 110.
        actualSizeX = (width-110)/2;
        startClipX = 0+ (actualSizeX);
        xSize = width - (actualSizeX*2);
        
        // Vertical margin, worked the same way as actualSizeX. Height 160 gives 25, so the clip
        // starts at y 25 and ySize = 110.
        actualSizeY = (height-110)/2;
        startClipY = 0+ (actualSizeY);
        ySize = height - (actualSizeY*2);
        
        
        /**
         * Set up all limits and start point for user
         */
        upperY = startClipY;
        lowerY = startClipY + ySize;
        leftX = startClipX;
        rightX = startClipX + xSize;

        // The background is drawn centred, so this is the screen centre pushed right by widthDiff.
        // On screens of 110 px or more it is exactly width/2.
        bckgrndX = width/2 + widthDiff;
        bckgrndY = height/2 - heightDiff;

        scorePosY = upperY + (0 + heightDiff);
        scorePosX = leftX + (80 - widthDiff);

        /**
        * POINTS variable setup
        */
        pointsX = leftX + (95 - widthDiff);
        pointsY = upperY + (5 + heightDiff);

        /**
        * displays gameover message in the middle of the screen
        */
        gameOverX = (width/2);
        gameOverY = (height/2);

        /**
        * sets score start point
        */
        stringTheScore = "0";
        theScore = 0;

        theLife = 4;
        stringTheLife = "4";
        /**
        * establishes location for the user image
        */
        userX = leftX + (60 + widthDiff);
        userY = upperY + (90 - heightDiff);

        /**
        * establishes location for the lifebar user image
        */
        lifeBarImageX = leftX + (13 + widthDiff);
        lifeBarImageY = upperY + (5 + heightDiff);
        movingLifeBarImageX = leftX + (13 + widthDiff);

        /**
        * sets up initial user direction for tank image
        */
        userDirection = 1;

        /**
        * sets up user parameters
        */
        topLimit = upperY + (10 + heightDiff);
        bottomLimit = lowerY - (10 + heightDiff);
        leftLimit = leftX + (10 + widthDiff);
        rightLimit = rightX - (10 + widthDiff);
        userExCycle = 0;

        /**
        * sets up enemy start data
        */
        enemy1Dir = 1;
        enemy2Dir = 1;
        leftStart = leftX + (10 + widthDiff);
        topStart = upperY + (10 + heightDiff);

        /**
        * sets up enemy missile counter - impacts on firing behaviour
        */
        enemy1Life = 4;
        enemy1TimerFire = 30;
        en1MissDir = 1;
        enemy1CountFire = 0;
        enemy2Life = 4;
        enemy2TimerFire = 30;
        en2MissDir = 1;
        enemy2CountFire = 0;
        centerX = (width/2);
        centerY = (height/2);

        whichBonus = 0;
        delayBonusCounter = 0;
        displayBonusCounter = 0;
        countBonusImage = 0;
        /**
        * sets up the value of whichBonusType
        */
        whichBonusType = 1;
        /**
        * sets up the bonus bounderies initial point
        */
        bonusOriginX = leftX + (10 + widthDiff);
        bonusOriginY = upperY + (10 + heightDiff);
        lifeBarStartX = leftX + (13 + widthDiff);
        displayLevelCompleteCounter = 0;
        enemyDestroyed = 0;
        levelLimit = 10;

    }
    /**
    * method used to initialise images
    */
    public void initialiseItems() {
        missile = Image.createImage(2,2);
        Graphics mg = missile.getGraphics();
        mg.setColor(255,255,255); // white
        mg.fillRect(0,0,2,2);

        blackout = Image.createImage(23,4);
        Graphics bg = blackout.getGraphics();
        bg.setColor(0,0,0); // black
        bg.fillRect(0,0,23,4);

        try {

            bck = Image.createImage("/bck1.png");
            gameover = Image.createImage("/gameover.png");
            life = Image.createImage("/life.png");
            upperBar = Image.createImage("/upperBar.png");
            lowerBar = Image.createImage("/lowerBar.png");
            levelComplete = Image.createImage("/nextWave.png");
            ex1 = Image.createImage("/ex1.png");
            ex2 = Image.createImage("/ex2.png");
            ex3 = Image.createImage("/ex3.png");
            ex4 = Image.createImage("/ex4.png");
            ex5 = Image.createImage("/ex5.png");

            userN = Image.createImage("/userTankN.png"); /* png image */
            userE = Image.createImage("/userTankE.png"); /* png image */
            userS = Image.createImage("/userTankS.png"); /* png image */
            userW = Image.createImage("/userTankW.png"); /* png image */

            enemyN = Image.createImage("/enemyTankN.png"); /* png image */
            enemyE = Image.createImage("/enemyTankE.png"); /* png image */
            enemyS = Image.createImage("/enemyTankS.png"); /* png image */
            enemyW = Image.createImage("/enemyTankW.png"); /* png image */
            
            barrel = Image.createImage("/barrel.png");

        } catch (Exception ex) {
            System.out.println("error with image load: " + ex);
        }
        /* initial start values */
        user = userN;
        enemy1 = enemyN;
        enemy2 = enemyN;
        whichBonusImage = barrel;
    }
    /**
    * paint method for GFAnimation class, draws gfAnimation image to the screen
    * via Canvas
    */
    public void paint(Graphics g) {

        g.setColor(0, 0, 0); // black
        g.fillRect(0, 0, width, height);

        /** selects portion of screen as paintable */
        g.setClip(startClipX, startClipY, xSize, ySize);
        g.drawImage(bck, bckgrndX, bckgrndY, Graphics.VCENTER | Graphics.HCENTER);

        /** GAMEOVER sequence */
        if (theLife <= 0) {
            gameOver = true;
            // Stops the repeating timer. This frame is still drawn, and the flag keeps the game
            // over image showing.
            gameOver();
         }
        /** mechanism to start level complete phase - ie top of list
         * to ensure it happens first!
         */
        if(enemyDestroyed >= levelLimit) {
            displayLevelComplete = true;
            displayLevelCompleteCounter = 0;
            enemyDestroyed = 0;
            levelLimit += 10;
            /* clear all display elements */
            /* enemy 1*/
            resetEnemy1 = false;
            displayEnemy1 = false;
            enemy1MissDisplay = false;
            en1MissEx = false;
            en1ProxEx = false;
            /* enemy2 */
            resetEnemy2 = false;
            displayEnemy2 = false;
            enemy2MissDisplay = false;
            en2MissEx = false;
            en2ProxEx = false;
            /* bonus */
            resetBonus = false;
            displayBonus = false;
            delayBonus = false;
            /* user */
            userFire = false;
            userMissEx = false;
            userMoving = false;
            // Stops both enemies' fire countdowns until each enemy is respawned. Spawning sets
            // countEnNMissTimer back to true.
            countEn2MissTimer = false;
            countEn1MissTimer = false;
        }
        
        // Set only after the level complete image has been shown for 10 frames. It restores life
        // and position and makes enemies fire faster.
        if(resetLevel) {
           /**
            * Resetting all level elements to START values
            * Firstly a boolean used to reSTART animation after
            * an enemy
            * has been destroyed
            */
            resetEnemy1 = true;
            /**
            * sets up a boolean used to automatically set an enemy on restart
            */
            resetEnemy2 = true;
            /* bonus reset */
            resetBonus = true;
            checkBonusDisplay1 = false;
            checkBonusDisplay2 = false;
            /* user reset */
            theLife = 4;
            stringTheLife = "4";
            userX = leftX + (60 + widthDiff);
            userY = upperY + (90 - heightDiff);
            movingLifeBarImageX = leftX + (13 + widthDiff);
            // The fire interval drops by 5 per level and has a floor of 5 frames: 30, 25, 20, 15,
            // 10, 5, 5 and so on. Both enemies always share the same value.
            if (enemy1TimerFire <= 5) {/* dont want timer to reach 0 or negative no.s */
                enemy1TimerFire = 5;
                enemy2TimerFire = 5;
            }
            else {
                enemy1TimerFire -= 5;   /* decreases firing timer by 5 units */
                enemy2TimerFire -= 5;
            }
            enemy1CountFire = 0;
            enemy2CountFire = 0;
            countEn2MissTimer = false;
            countEn1MissTimer = false;
            displayBonusCounter = 0;
            countBonusImage = 0;
            theScore += 500;        /* add to score that user has successfully completed this level */
            changeDisplay = true;   /* forces update to the score */
            resetLevel = false;
        }
        /*************************************************************************************************/
        /*                                 BONUS (WEAPONRY)  SECTION                                   */
        /*************************************************************************************************/

        if(resetBonus) {
            // Picks a random bonus cell on a 10 px grid. The unsigned shift clears the sign bit,
            // so the modulo gives 0..7 and never a negative value; times 10 that is an offset of
            // 0..70 px from bonusOriginX. For example, 3 gives bonusOriginX + 30.
            bonusX = ((random.nextInt() >>> 1) % 8)*10 + bonusOriginX;  /* very simple to ensure it stays within confines of "box" */
            // Same 0..70 px grid offset vertically, measured from bonusOriginY.
            bonusY = ((random.nextInt() >>> 1) % 8)*10 + bonusOriginY;
            delayBonusCounter = 0;
            displayBonusCounter = 0;
            displayBonus = false;
            resetBonus = false;
            delayBonus = true;
            /* code to help ensure bonus image type shows in the correct proportion */
            if (countBonusImage >= 1) {   /* ensures that the next bonus type is an ammo bonus */
                whichBonusType = 1;     /* 0 if lifeBar, 1 if gun ammo */
                whichBonusImage = barrel;
                countBonusImage = 0;    /* reinitialised */
            }
            else if (countBonusImage == 0) {  /* this will ensure the bonus is a life bar return */
                whichBonusType = 0;           /* 0 if lifeBar, 1 if gun ammo */
                countBonusImage = 1;
                whichBonusImage = life;
            }
        }

        if (delayBonus) {
            // The bonus appears about 5 s (more than 50 frames) after a reset. The chase flags are
            // cleared so each enemy retargets once to the new bonus.
            if (delayBonusCounter > 50) {   /* currently set to 5 seconds */
                delayBonus = false;
                displayBonusCounter = 0;
                displayBonus = true;
                checkBonusDisplay1 = false;
                checkBonusDisplay2 = false;
            }
            else
            delayBonusCounter++;
        }
        
        if(displayBonus) {
            /* an enemy tank can reset bonus as well if there's a collision of bonus
            *  and enemy
            */
            proxEn2X = Math.abs(enemy2X - bonusX);
            proxEn2Y = Math.abs(enemy2Y - bonusY);
            if (proxEn2X<10 & proxEn2Y<15) {
                delayBonus = false;
                displayBonusCounter = 0;
                delayBonusCounter = 0;
                displayBonus = false;
                resetBonus = true;
            }
            proxEn1X = Math.abs(enemy1X - bonusX);
            proxEn1Y = Math.abs(enemy1Y - bonusY);
            if (proxEn1X<10 & proxEn1Y<15) {
                delayBonus = false;
                displayBonusCounter = 0;
                delayBonusCounter = 0;
                displayBonus = false;
                resetBonus = true;
            }
            /* collision with user */
            proxEn1X = Math.abs(userX - bonusX);
            proxEn1Y = Math.abs(userY - bonusY);
            if ((proxEn1X<10)&(proxEn1Y<15)) {
                delayBonus = false;
                displayBonusCounter = 0;
                delayBonusCounter = 0;
                displayBonus = false;
                resetBonus = true;
                theScore += 50; /* increase score due to getting a Bonus */
                changeDisplay = true; /* forces change in display - score updated on canvas */
                // Only a life bonus restores health. It sets the count back to 4 and moves the bar
                // back to its start. An ammo pickup gives only the 50 points.
                if (whichBonusType == 0) {  /* collision pickup was a life bar return value */
                    movingLifeBarImageX = lifeBarStartX;
                    theLife = 4;
                }
            }
            
            // The bonus stays for about 10 s (more than 100 frames) if nothing touches it, then
            // resets.
            if (displayBonusCounter > 100) {   /* currently set to 10 seconds to display Bonus */
                /* reset bonus image */
                delayBonus = false;
                displayBonusCounter = 0;
                delayBonusCounter = 0;
                displayBonus = false;
                resetBonus = true;
            }
            else
            displayBonusCounter++;
        }
        /*************************************************************************************************/
        /*                                 ENEMY TWO SECTION                                             */
        /*************************************************************************************************/
        if(resetEnemy2) {
            /* primary law here is that the enemy cannot spawn on user or enemy one */
            resetEnemy2 = false;
            displayEnemy2 = true;
            
            /* hunt for enemy 1 position - clear quadrant if enemy1 in that quadrant */
            if ((enemy1X >= centerX) & (enemy1Y < centerY)) {
                quad1Occupied = true;
            }
            else if ((enemy1X < centerX) & (enemy1Y < centerY)) {
                quad2Occupied = true;
            }
            else if ((enemy1X >= centerX) & (enemy1Y >= centerY)) {
                quad3Occupied = true;
            }
            else if ((enemy1X < centerX) & (enemy1Y >= centerY)) {
                quad4Occupied = true;
            }
            /* hunt for user position - clear quadrant if user in that quadrant */
            if ((userX >= centerX) & (userY < centerY)) {
                quad1Occupied = true;
            }
            else if ((userX < centerX) & (userY < centerY)) {
                quad2Occupied = true;
            }
            else if ((userX >= centerX) & (userY >= centerY)) {
                quad3Occupied = true;
            }
            else if ((userX < centerX) & (userY >= centerY)) {
                quad4Occupied = true;
            }
            
            // Free quadrants are tried in the order 1, 4, 2, 3. Enemy one and the user mark at
            // most two quadrants, so one of these branches always runs.
            if (!quad1Occupied) {
                enemy2X = centerX + 35;    /* to centre up sprite on centre intersection */
                enemy2Y = centerY - 35;
            }
            else if (!quad4Occupied) {
                enemy2X = centerX - 30;    /* to centre up sprite on centre intersection */
                enemy2Y = centerY + 20;
            }
            else if (!quad2Occupied) {
                enemy2X = centerX - 30;    /* to centre up sprite on centre intersection */
                enemy2Y = centerY - 20;
            }
            else if (!quad3Occupied) {
                enemy2X = centerX + 35;    /* to centre up sprite on centre intersection */
                enemy2Y = centerY + 35;
            }
            en2TargetAcquired = false;
            enemy2Life = 4;
            enemy2MissDisplay = false;
            countEn2MissTimer = true;
            /* finally clear quadrant limits */
            quad1Occupied = false;
            quad2Occupied = false;
            quad3Occupied = false;
            quad4Occupied = false;
        }

        /**
        *  A section to ensure that an enemy tank hunts down the user's tank
        * specific movements then are determined. These will include
        * only N, E, S, W
        * Therefore first check if user tank X less than or greater than
        * enemy tank's X, then also check user tank Y coordinates
        */
        if (displayEnemy2) {
            /* check for collisions with user first */
            proxEn2X = Math.abs(enemy2X - userX);
            proxEn2Y = Math.abs(enemy2Y - userY);
            // Ramming the user destroys the enemy and costs the user one life and 5 px of life
            // bar. It does not count toward enemyDestroyed.
            if ((proxEn2X<13) & (proxEn2Y<13)) {
                resetEnemy2 = true;
                displayEnemy2 = false;
                /* sets up the application to draw ex cycle */
                en2ProxEx = true;
                en2ProxExCycle = 0;
                proxEn2ExX = enemy2X;
                proxEn2ExY = enemy2Y;
                movingLifeBarImageX -= 5;   /* shaves off 5 px for the lifebar */
                theLife -= 1;   /* shaves off 1 life from the counter */
            }
            
            /* check for resets on collisions with enemy one */
            proxEn2X = Math.abs(enemy2X - enemy1X);
            proxEn2Y = Math.abs(enemy2Y - enemy1Y);
            // Two enemies within 8 px of each other both explode and respawn. Neither counts as a
            // kill.
            if ((proxEn2X<8) & (proxEn2Y<8)) {
                resetEnemy2 = true;
                displayEnemy2 = false;
                /* sets up the application to draw ex cycle */
                en2ProxEx = true;
                en2ProxExCycle = 0;
                proxEn2ExX = enemy2X;
                proxEn2ExY = enemy2Y;
                /* reset enemy one on a collision with enemy two */
                resetEnemy1 = true;
                displayEnemy1 = false;
                /* sets up the application to draw ex cycle on enemy1 */
                en1ProxEx = true;
                en1ProxExCycle = 0;
                proxEn1ExX = enemy1X;
                proxEn1ExY = enemy1Y;
            }
            
            // Retargets once per bonus appearance. Without the flag the enemy would keep dropping
            // its target every frame while the bonus is shown.
            if (displayBonus & !checkBonusDisplay2) {
                /* retarget once towards a newly displayed bonus */
                checkBonusDisplay2 = true;
                en2TargetAcquired = false;
            }
            
            // A target is a fixed snapshot of the bonus or user position. The enemy walks to that
            // point and only picks a new target on arrival, so it trails a user who keeps moving.
            if (!en2TargetAcquired) {
                en2TargetAcquired = true;   /* ensures only acquire one target at a time */
                if (displayBonus) {
                    en2TargetX = bonusX;
                    en2TargetY = bonusY;
                }
                else {
                    en2TargetX = userX;
                    en2TargetY = userY;
                }
            }
            else if (en2TargetAcquired) {
                // Moves 1 px per frame, x first and then y, so paths are L-shaped. The direction
                // always matches the last step.
                if (enemy2X < en2TargetX) {
                    enemy2X += 1;
                    if (enemy2Dir != 2) {
                        enemy2Dir = 2;
                    }   /* signs direction as east */
                }
                else if (enemy2X > en2TargetX) {
                    enemy2X -= 1;
                    if (enemy2Dir != 4) {
                        enemy2Dir = 4;
                    }	/* signs direction as west */
                }
                else if (enemy2X == en2TargetX) {
                    if (enemy2Y < en2TargetY) {
                        enemy2Y += 1;
                        if (enemy2Dir != 3) {
                            enemy2Dir = 3;
                        }   /* signs direction as south */
                    }
                    else if (enemy2Y > en2TargetY) {
                        enemy2Y -= 1;
                        if (enemy2Dir != 1) {
                            enemy2Dir = 1;
                        }   /* signs direction as north - simples  */
                    }
                    else if (enemy2Y == en2TargetY) {
                        en2TargetAcquired = false;  /* permits acquisition of another target */
                    }
                }

                /**
                * firing mechanisms - only one enemy missile on screen
                * at a given time, projected path of missile determined
                * by the enemie's direction - up, down left or right
                */
                if (countEn2MissTimer) {
                    if (enemy2CountFire >= enemy2TimerFire) {
                        enemy2MissDisplay = true;
                        countEn2MissTimer = false;
                        /* set up a missileX & Y coords to manage missile flight path */
                        if (enemy2Dir == 1) {   /* dir = 1 - NORTH */
                            en2MissileX = enemy2X;
                            en2MissileY = enemy2Y - 10;
                            en2MissDir = 1;
                        }
                        else if (enemy2Dir == 2) {  /* dir = 2 - EAST */
                            en2MissileX = enemy2X + 10;
                            en2MissileY = enemy2Y;
                            en2MissDir = 2;
                        }
                        else if (enemy2Dir == 3) {  /* dir = 3 - SOUTH */
                            en2MissileX = enemy2X;
                            en2MissileY = enemy2Y + 10;
                            en2MissDir = 3;
                        }
                        else if (enemy2Dir == 4) {  /* dir = 4 - WEST */
                            en2MissileX = enemy2X - 10;
                            en2MissileY = enemy2Y;
                            en2MissDir = 4;
                        }
                    }
                    else
                    enemy2CountFire += 1;
                }
            }
            
            if (enemy2Dir == 1) {   /* meaning direction is north -  90 degrees */
                if (enemy2 != enemyN) {
                    enemy2 = enemyN;
                }
            }
            else if (enemy2Dir == 2) {    /* meaning direction is east  - 0 degrees */
                if (enemy2 != enemyE) {
                    enemy2 = enemyE;
                }
            }
            else if (enemy2Dir == 3) {  /* meaning direction is south - 270 degrees */
                if (enemy2 != enemyS) {
                    enemy2 = enemyS;
                }
            }
            else if (enemy2Dir == 4)  { /* meaning direction is west */
                if (enemy2 != enemyW) {
                    enemy2 = enemyW;
                }
            }
        } /* END OF DISPLAY ENEMY2 */
        
        /*************************************************************************************************/
        /*                                  ENEMY TWO MISSILE CODE                                       */
        /*************************************************************************************************/
        if (enemy2MissDisplay) {
            /* is missile on contact with the user? */
            en2MissProxX = Math.abs(en2MissileX - userX);
            en2MissProxY = Math.abs(en2MissileY - userY);
            // A missile within 10 px of the user on both axes explodes and costs one life and 5 px
            // of bar. It also frees this enemy to start its next countdown.
            if ((en2MissProxX < 10) & (en2MissProxY < 10)) {
                en2MissEx = true;
                en2ExCycle = 0;
                en2MissExX = en2MissileX;
                en2MissExY = en2MissileY;
                enemy2MissDisplay = false;
                countEn2MissTimer = true;
                enemy2CountFire = 0;
                movingLifeBarImageX -= 5;   /* shaves off 5 px for the lifebar */
                theLife -= 1;   /* shaves off 1 life from the counter */
            }
            /* is missile on contact with the enemy one tank? */
            en2MissProxX = Math.abs(en2MissileX - enemy1X);
            en2MissProxY = Math.abs(en2MissileY - enemy1Y);
            // Enemy missiles also damage the other enemy. Four hits destroy it, but this does not
            // count toward enemyDestroyed.
            if ((en2MissProxX < 10) & (en2MissProxY < 10)) {
                en2MissEx = true;
                en2ExCycle = 0;
                en2MissExX = en2MissileX;
                en2MissExY = en2MissileY;
                enemy2MissDisplay = false;
                countEn2MissTimer = true;
                enemy2CountFire = 0;
                enemy1Life -= 1; /* counts down life of enemy one */
                if (enemy1Life <= 0) {
                    resetEnemy1 = true;
                    displayEnemy1 = false;
                }
            }
            
            /* takes missile out of play when it leaves the play area, otherwise moves it */
            
            if (en2MissDir == 1) {      /* meaning direction is north -  90 degrees */
                if (en2MissileY < upperY) {
                    enemy2MissDisplay = false;
                    countEn2MissTimer = true;
                    enemy2CountFire = 0;
                }
                else
                en2MissileY -= 4;
            }
            else if (en2MissDir == 2) {    /* meaning direction is east  - 0 degrees */
                if (en2MissileX > rightX) {
                    enemy2MissDisplay = false;
                    countEn2MissTimer = true;
                    enemy2CountFire = 0;
                }
                else
                en2MissileX += 4;
            }
            else if (en2MissDir == 3) {    /* meaning direction is south - 270 degrees */
                if (en2MissileY > lowerY) {
                    enemy2MissDisplay = false;
                    countEn2MissTimer = true;
                    enemy2CountFire = 0;
                }
                else
                en2MissileY += 4;
            }
            else if (en2MissDir == 4) {    /* meaning direction is west */
                if (en2MissileX < leftX) {
                    enemy2MissDisplay = false;
                    countEn2MissTimer = true;
                    enemy2CountFire = 0;
                }
                else
                en2MissileX -= 4;
            }
        }
/*************************************************************************************************/
/*                             ENEMY ONE SECTION                                                 */
/*************************************************************************************************/
        if(resetEnemy1) {/* primary law here is that the enemy cannot spawn on user or enemy two */
            resetEnemy1 = false;
            displayEnemy1 = true;

            /* hunt for enemy 2 position - clear quadrant if enemy2 in that quadrant */
            if ((enemy2X >= centerX) & (enemy2Y < centerY)) {
                quad1Occupied = true;
            }
            else if ((enemy2X < centerX) & (enemy2Y < centerY)) {
                quad2Occupied = true;
            }
            else if ((enemy2X >= centerX) & (enemy2Y >= centerY)) {
                quad3Occupied = true;
            }
            else if ((enemy2X < centerX) & (enemy2Y >= centerY)) {
                quad4Occupied = true;
            }
            /* hunt for user position - clear quadrant if user in that quadrant */
            if ((userX >= centerX) & (userY < centerY)) {
                quad1Occupied = true;
            }
            else if ((userX < centerX) & (userY < centerY)) {
                quad2Occupied = true;
            }
            else if ((userX >= centerX) & (userY >= centerY)) {
                quad3Occupied = true;
            }
            else if ((userX < centerX) & (userY >= centerY)) {
                quad4Occupied = true;
            }
            // The same fixed spawn points and order as enemy two. Since each spawn avoids the
            // other enemy's quadrant, the two usually start apart.
            if (!quad1Occupied) {
                enemy1X = centerX + 35;    /* to centre up sprite on centre intersection */
                enemy1Y = centerY - 35;
            }
            else if (!quad4Occupied) {
                enemy1X = centerX - 30;    /* to centre up sprite on centre intersection */
                enemy1Y = centerY + 20;
            }
            else if (!quad2Occupied) {
                enemy1X = centerX - 30;    /* to centre up sprite on centre intersection */
                enemy1Y = centerY - 20;
            }
            else if (!quad3Occupied) {
                enemy1X = centerX + 35;    /* to centre up sprite on centre intersection */
                enemy1Y = centerY + 35;
            }
            quad1Occupied = false;
            quad2Occupied = false;
            quad3Occupied = false;
            quad4Occupied = false;

            en1TargetAcquired = false;
            enemy1Life = 4;
            enemy1MissDisplay = false;
            countEn1MissTimer = true;
        }
        
        /**
        * a section to ensure that a particular enemy tank will hunt down the user's
        * tank - this section will allow specific movements to be determined - these
        * will include only N, E, S, W, Therefore first check if user tank
        * X or Y coords > or < enemy tank
        */
        if (displayEnemy1) {
            /* check for collisions with user first */
            proxEn1X = Math.abs(enemy1X - userX);
            proxEn1Y = Math.abs(enemy1Y - userY);
            if ((proxEn1X<13) & (proxEn1Y<13)) {
                resetEnemy1 = true;
                displayEnemy1 = false;
                /* sets up the application to draw ex cycle */
                en1ProxEx = true;
                en1ProxExCycle = 0;
                proxEn1ExX = enemy1X;
                proxEn1ExY = enemy1Y;
                movingLifeBarImageX -= 5;   /* shaves off 5 px for the lifebar */
                theLife -= 1;   /* shaves off 1 life from the counter */
            }
            
            if (displayBonus & !checkBonusDisplay1) {
                checkBonusDisplay1 = true;
                en1TargetAcquired = false;
            }

            if (!en1TargetAcquired) {
                en1TargetAcquired = true;   /* ensures only acquire one target at a time */
                if (displayBonus) { /* targeting bonus */
                    en1TargetX = bonusX;
                    en1TargetY = bonusY;
                }
                else {  /* targeting user */
                    en1TargetX = userX;
                    en1TargetY = userY;
                }
            }
            else if(en1TargetAcquired) {
                if (enemy1X < en1TargetX) {
                    enemy1X += 1;
                    if (enemy1Dir != 2) {
                        enemy1Dir = 2;
                    }   /* signs direction as east */
                }
                else if (enemy1X > en1TargetX) {
                    enemy1X -= 1;
                    if (enemy1Dir != 4) {
                        enemy1Dir = 4;
                    }	/* signs direction as west */
                }
                else if (enemy1X == en1TargetX) {
                    if (enemy1Y < en1TargetY) {
                        enemy1Y += 1;
                        if (enemy1Dir != 3) {
                            enemy1Dir = 3;
                        }   /* signs direction as south */
                    }
                    else if (enemy1Y > en1TargetY) {
                        enemy1Y -= 1;
                        if (enemy1Dir != 1) {
                            enemy1Dir = 1;
                        }   /* signs direction as north - simples  */
                    }
                    else if (enemy1Y == en1TargetY) {
                        en1TargetAcquired = false;
                    }
                }
                
               /**
                * firing mechanisms - only one missile from this enemy on screen at a time
                */
                if (countEn1MissTimer) {
                    if (enemy1CountFire >= enemy1TimerFire) {
                        enemy1MissDisplay = true;
                        countEn1MissTimer = false;
                        /* set up a missileX & Y coords to manage missile flight path */
                        if (enemy1Dir == 1) {   /* dir = 1 - NORTH */
                            en1MissileX = enemy1X;
                            en1MissileY = enemy1Y - 10;
                            en1MissDir = 1;
                        }
                        else if (enemy1Dir == 2) {  /* dir = 2 - EAST */
                            en1MissileX = enemy1X + 10;
                            en1MissileY = enemy1Y;
                            en1MissDir = 2;
                        }
                        else if (enemy1Dir == 3) {  /* dir = 3 - SOUTH */
                            en1MissileX = enemy1X;
                            en1MissileY = enemy1Y + 10;
                            en1MissDir = 3;
                        }
                        else if (enemy1Dir == 4) {  /* dir = 4 - WEST */
                            en1MissileX = enemy1X - 10;
                            en1MissileY = enemy1Y;
                            en1MissDir = 4;
                        }
                    }
                    else
                    enemy1CountFire += 1;
                }
            }

            if (enemy1Dir == 1) {   /* meaning direction is north -  90 degrees */
                if (enemy1 != enemyN) {
                    enemy1 = enemyN;
                }
            }
            else if (enemy1Dir == 2) {    /* meaning direction is east  - 0 degrees */
                if (enemy1 != enemyE) {
                    enemy1 = enemyE;
                }
            }
            else if (enemy1Dir == 3) {  /* meaning direction is south - 270 degrees */
                if (enemy1 != enemyS) {
                    enemy1 = enemyS;
                }
            }
            else if (enemy1Dir == 4)  { /* meaning direction is west */
                if (enemy1 != enemyW) {
                    enemy1= enemyW;
                }
            }
        }
        /*************************************************************************************************/
        /*                                  ENEMY ONE MISSILE CODE                                       */
        /*************************************************************************************************/
        if (enemy1MissDisplay) {
            /* is missile on contact with the user? */
            en1MissProxX = Math.abs(en1MissileX - userX);
            en1MissProxY = Math.abs(en1MissileY - userY);
            if ((en1MissProxX < 10) & (en1MissProxY < 10)) {
                en1MissEx = true;
                en1ExCycle = 0;
                en1MissExX = en1MissileX;
                en1MissExY = en1MissileY;
                enemy1MissDisplay = false;
                countEn1MissTimer = true;
                enemy1CountFire = 0;
                movingLifeBarImageX -= 5;   /* shaves off 5 px for the lifebar */
                theLife -= 1;   /* shaves off 1 life from the counter */
            }
            /* is missile on contact with the enemy TWO tank? */
            en1MissProxX = Math.abs(en1MissileX - enemy2X);
            en1MissProxY = Math.abs(en1MissileY - enemy2Y);
            if ((en1MissProxX < 10) & (en1MissProxY < 10)) {
                en1MissEx = true;
                en1ExCycle = 0;
                en1MissExX = en1MissileX;
                en1MissExY = en1MissileY;
                enemy1MissDisplay = false;
                countEn1MissTimer = true;
                enemy1CountFire = 0;
                enemy2Life -= 1;    /* counts down on life of enemy two */
                if (enemy2Life <= 0) {
                    resetEnemy2 = true;
                    displayEnemy2 = false;
                }
            }
            
            /* takes missile out of play when it leaves the play area, otherwise moves it */
            
            if (en1MissDir == 1) {      /* meaning direction is north -  90 degrees */
                if (en1MissileY < upperY) {
                    enemy1MissDisplay = false;
                    countEn1MissTimer = true;
                    enemy1CountFire = 0;
                }
                else
                en1MissileY -= 4;
            }
            else if (en1MissDir == 2) {    /* meaning direction is east  - 0 degrees */
                if (en1MissileX > rightX) {
                    enemy1MissDisplay = false;
                    countEn1MissTimer = true;
                    enemy1CountFire = 0;
                }
                else
                en1MissileX += 4;
            }
            else if (en1MissDir == 3) {    /* meaning direction is south - 270 degrees */
                if (en1MissileY > lowerY) {
                    enemy1MissDisplay = false;
                    countEn1MissTimer = true;
                    enemy1CountFire = 0;
                }
                else
                en1MissileY += 4;
            }
            else if (en1MissDir == 4) {    /* meaning direction is west */
                if (en1MissileX < leftX) {
                    enemy1MissDisplay = false;
                    countEn1MissTimer = true;
                    enemy1CountFire = 0;
                }
                else
                en1MissileX -= 4;
            }
        }
       /*****************************************************************************/
       /*                        CODE FOR USER MISSILE                              */
       /******************************************************************************/
        if (userFire) {
            /*  check if missile has collided with the enemy tank / s */
            userMissProxX = Math.abs(missileX - enemy1X);
            userMissProxY = Math.abs(missileY - enemy1Y);
            // A user missile hit destroys the enemy at once, whatever enemyNLife is, and scores 20
            // plus one kill toward the level limit.
            if ((userMissProxX < 10) & (userMissProxY < 10)) {
                userMissEx = true;
                userExCycle = 0;
                userFire = false;
                exX = enemy1X;
                exY = enemy1Y;
                resetEnemy1 = true;
                displayEnemy1 = false;
                theScore += 20;
                changeDisplay = true;
                /* add to the destroyed enemies counter */
                enemyDestroyed += 1;
            }
            /* check for enemy 2 */
            userMissProxX = Math.abs(missileX - enemy2X);
            userMissProxY = Math.abs(missileY - enemy2Y);
            // Both enemies are tested in the same frame, so one missile passing over both at once
            // can count two kills.
            if ((userMissProxX < 10) & (userMissProxY < 10)) {
                userMissEx = true;
                userExCycle = 0;
                userFire = false;
                exX = enemy2X;
                exY = enemy2Y;
                resetEnemy2 = true;
                displayEnemy2 = false;
                theScore += 20;
                changeDisplay = true;
                /* add to the destroyed enemies counter */
                enemyDestroyed += 1;
            }
            
        /* set up a missiles X & Y coords to manage missiles path */
            if (missileDir == 1) {      /* meaning direction is north -  90 degrees */
                if (missileY < upperY) {
                    userFire = false;
                }
                else
                missileY -= 4;
            }
            else if (missileDir == 2) {    /* meaning direction is east  - 0 degrees */
                if (missileX > rightX) {
                    userFire = false;
                }
                else
                missileX += 4;
            }
            else if (missileDir == 3) {    /* meaning direction is south - 270 degrees */
                if (missileY > lowerY) {
                    userFire = false;
                }
                else
                missileY += 4;
            }
            else if (missileDir == 4) {    /* meaning direction is west */
                if (missileX < leftX) {
                    userFire = false;
                }
                else
                missileX -= 4;
            }
        }

       /*****************************************************************************/
       /******                    CODE FOR THE USER TANK MOVEMENTS               ****/
       /*****************************************************************************/
        if (userMoving) {
            // The sprite is only swapped while a key is held. The direction itself is changed in
            // keyPressed.
            if (userDirection == 1) {   /* meaning direction is north -  90 degrees */
                if (user != userN) {
                    user = userN;
                }
            }
            else if (userDirection == 2) {    /* meaning direction is east  - 0 degrees */
                if (user != userE) {
                    user = userE;
                }
            }
            else if (userDirection == 3) {    /* meaning direction is south - 270 degrees */
                if (user != userS) {
                    user = userS;
                }
            }
            else if (userDirection == 4)  { /* meaning direction is west */
                if (user != userW) {
                    user = userW;
                }
            }
        }
        
        /*************************************************************************************************/
        /*                           DRAW ALL ANIMATION ITEMS - USER, ENEMIES & BONUSES                  */
        /*************************************************************************************************/
        if (displayBonus) {
            g.drawImage(whichBonusImage, bonusX, bonusY, Graphics.VCENTER | Graphics.HCENTER);
        }
        /* draw user */
        g.drawImage(user, userX, userY, Graphics.VCENTER | Graphics.HCENTER);
        /* draw enemy one */
        if (displayEnemy1) {
            g.drawImage(enemy1, enemy1X, enemy1Y, Graphics.VCENTER | Graphics.HCENTER);
        }
        /* draw enemy two */
        if (displayEnemy2) {
            g.drawImage(enemy2, enemy2X, enemy2Y, Graphics.VCENTER | Graphics.HCENTER);
        }
        /* checking for any user collision explosions */
        if (en1ProxEx) {
            // Each explosion shows ex1 to ex5 on five frames in a row, about 0.5 s, then its flag
            // clears.
            if (en1ProxExCycle == 0) {
                g.drawImage(ex1, proxEn1ExX, proxEn1ExY, Graphics.VCENTER | Graphics.HCENTER);
                en1ProxExCycle += 1;
            }
            else if (en1ProxExCycle == 1) {
                g.drawImage(ex2, proxEn1ExX, proxEn1ExY, Graphics.VCENTER | Graphics.HCENTER);
                en1ProxExCycle += 1;
            }
            else if (en1ProxExCycle == 2) {
                g.drawImage(ex3, proxEn1ExX, proxEn1ExY, Graphics.VCENTER | Graphics.HCENTER);
                en1ProxExCycle += 1;
            }
            else if (en1ProxExCycle == 3) {
                g.drawImage(ex4, proxEn1ExX, proxEn1ExY, Graphics.VCENTER | Graphics.HCENTER);
                en1ProxExCycle += 1;
            }
            else if (en1ProxExCycle == 4) {
                g.drawImage(ex5, proxEn1ExX, proxEn1ExY, Graphics.VCENTER | Graphics.HCENTER);
                en1ProxExCycle = 0; /* to ensure reset */
                en1ProxEx = false;
            }
        }
        /* checking for any other proxEx */
        if (en2ProxEx) {
            if (en2ProxExCycle == 0) {
                g.drawImage(ex1, proxEn2ExX, proxEn2ExY, Graphics.VCENTER | Graphics.HCENTER);
                en2ProxExCycle += 1;
            }
            else if (en2ProxExCycle == 1) {
                g.drawImage(ex2, proxEn2ExX, proxEn2ExY, Graphics.VCENTER | Graphics.HCENTER);
                en2ProxExCycle += 1;
            }
            else if (en2ProxExCycle == 2) {
                g.drawImage(ex3, proxEn2ExX, proxEn2ExY, Graphics.VCENTER | Graphics.HCENTER);
                en2ProxExCycle += 1;
            }
            else if (en2ProxExCycle == 3) {
                g.drawImage(ex4, proxEn2ExX, proxEn2ExY, Graphics.VCENTER | Graphics.HCENTER);
                en2ProxExCycle += 1;
            }
            else if (en2ProxExCycle == 4) {
                g.drawImage(ex5, proxEn2ExX, proxEn2ExY, Graphics.VCENTER | Graphics.HCENTER);
                en2ProxExCycle = 0;
                en2ProxEx = false;
            }
        }
        if (en1MissEx) {
            if (en1ExCycle == 0) {
                g.drawImage(ex1, en1MissExX, en1MissExY, Graphics.VCENTER | Graphics.HCENTER);
                en1ExCycle += 1;
            }
            else if (en1ExCycle == 1) {
                g.drawImage(ex2, en1MissExX, en1MissExY, Graphics.VCENTER | Graphics.HCENTER);
                en1ExCycle += 1;
            }
            else if (en1ExCycle == 2) {
                g.drawImage(ex3, en1MissExX, en1MissExY, Graphics.VCENTER | Graphics.HCENTER);
                en1ExCycle += 1;
            }
            else if (en1ExCycle == 3) {
                g.drawImage(ex4, en1MissExX, en1MissExY, Graphics.VCENTER | Graphics.HCENTER);
                en1ExCycle += 1;
            }
            else if (en1ExCycle == 4) {
                g.drawImage(ex5, en1MissExX, en1MissExY, Graphics.VCENTER | Graphics.HCENTER);
                en1ExCycle = 0;
                en1MissEx = false;
            }
        }
        /* check for enemy2 explosion */
        if (en2MissEx) {
            if (en2ExCycle == 0) {
                g.drawImage(ex1, en2MissExX, en2MissExY, Graphics.VCENTER | Graphics.HCENTER);
                en2ExCycle += 1;
            }
            else if (en2ExCycle == 1) {
                g.drawImage(ex2, en2MissExX, en2MissExY, Graphics.VCENTER | Graphics.HCENTER);
                en2ExCycle += 1;
            }
            else if (en2ExCycle == 2) {
                g.drawImage(ex3, en2MissExX, en2MissExY, Graphics.VCENTER | Graphics.HCENTER);
                en2ExCycle += 1;
            }
            else if (en2ExCycle == 3) {
                g.drawImage(ex4, en2MissExX, en2MissExY, Graphics.VCENTER | Graphics.HCENTER);
                en2ExCycle += 1;
            }
            else if (en2ExCycle == 4) {
                g.drawImage(ex5, en2MissExX, en2MissExY, Graphics.VCENTER | Graphics.HCENTER);
                en2ExCycle = 0;
                en2MissEx = false;
            }
        }
        /* check for userMissileExplosion */
        if (userMissEx) {
            if (userExCycle == 0) {
                g.drawImage(ex1, exX, exY, Graphics.VCENTER | Graphics.HCENTER);
                userExCycle += 1;
            }
            else if (userExCycle == 1) {
                g.drawImage(ex2, exX, exY, Graphics.VCENTER | Graphics.HCENTER);
                userExCycle += 1;
            }
            else if (userExCycle == 2) {
                g.drawImage(ex3, exX, exY, Graphics.VCENTER | Graphics.HCENTER);
                userExCycle += 1;
            }
            else if (userExCycle == 3) {
                g.drawImage(ex4, exX, exY, Graphics.VCENTER | Graphics.HCENTER);
                userExCycle += 1;
            }
            else if (userExCycle == 4) {
                g.drawImage(ex5, exX, exY, Graphics.VCENTER | Graphics.HCENTER);
                userExCycle = 0;
                userMissEx = false;
            }
        }
        /* draw enemy1 missile */
        if (enemy1MissDisplay) {
            g.drawImage(missile, en1MissileX, en1MissileY, Graphics.VCENTER | Graphics.HCENTER);
        }
        /* draw enemy2 missile */
        if (enemy2MissDisplay) {
            g.drawImage(missile, en2MissileX, en2MissileY, Graphics.VCENTER | Graphics.HCENTER);
        }
        /* draw user missile */
        if (userFire) {
            g.drawImage(missile, missileX, missileY, Graphics.VCENTER | Graphics.HCENTER);
        }
        
        /* draw next wave level image */
        if (displayLevelComplete) {
            // The wave image is shown for 11 frames. On the last of these resetLevel is set, and
            // the reset itself runs at the start of the next paint.
            if (displayLevelCompleteCounter >= 10){
                displayLevelCompleteCounter = 0;
                displayLevelComplete = false;
                resetLevel = true;
            }
            else
            displayLevelCompleteCounter += 1;
            g.drawImage(levelComplete, gameOverX, gameOverY, Graphics.VCENTER | Graphics.HCENTER);
        }

        /**
         * update display elements, health and score
         */
        if (changeDisplay) {
            stringTheScore = Integer.toString(theScore);
            // The life string is refreshed here but is never drawn. The bar stands for life on
            // screen.
            stringTheLife = Integer.toString(theLife);
            changeDisplay = false;
        }

        g.setColor(0, 0, 0);
        g.setFont(theFont);
        g.drawString(stringTheScore, scorePosX, scorePosY,  Graphics.TOP | Graphics.LEFT);
        // Bar layers in order: black backing, then the lower bar shifted 5 px left per life lost,
        // then the upper frame on top. Four lives lost moves it 20 px inside the 23 px backing.
        g.drawImage(blackout, lifeBarImageX, lifeBarImageY, Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(lowerBar, movingLifeBarImageX, lifeBarImageY, Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(upperBar, lifeBarImageX, lifeBarImageY, Graphics.VCENTER | Graphics.HCENTER);
        /* we display the gameover message */
        if (gameOver) {
            g.drawImage(gameover, gameOverX, gameOverY, Graphics.VCENTER | Graphics.HCENTER);
        }
    }
    /**
    * method used to stop the running animation timer and replace it
    * with a single long delayed task
    */
    public void gameOver() {
        // Cancels the repeating task and its timer, then puts a single new task 100 s ahead, so no
        // further frames run for that long.
        tt.cancel();
        tm.cancel();
        tm = new Timer();
        tt = new GFAnimateTimerTask(this);
        tm.schedule(tt, 100000L); /* 100 second delay to prevent re-firing*/
    }

    /**
     * method to restart the animation timer and reset the game state
     */
    public void reStartSA() {
            tm = new Timer();
            tt = new GFAnimateTimerTask(this);
            tm.schedule(tt, 0L, 100L);
            changeDisplay = false;
            gameOver = false;

            userMoving = false;
            userFire = false;
            userMissEx = false;

            displayEnemy1 = false;
            resetEnemy1 = true;
            en1TargetAcquired = false;
            enemy1MissDisplay = false;
            countEn1MissTimer = true;
            en1MissEx = false;
            en1ProxEx = false;

            displayEnemy2 = false;
            resetEnemy2 = true;
            en2TargetAcquired = false;
            enemy2MissDisplay = false;
            countEn2MissTimer = true;
            en2MissEx = false;
            en2ProxEx = false;

            quad1Occupied = false;
            quad2Occupied = false;
            quad3Occupied = false;
            quad4Occupied = false;

            resetBonus = true;
            displayBonus = false;
            delayBonus = false;
            checkBonusDisplay1 = false;
            checkBonusDisplay2 = false;

            displayLevelComplete = false;
            resetLevel = false;

            /** initialise back to non mod Images */
            user = userN;
            enemy1 = enemyN;
            enemy2 = enemyN;
            whichBonusImage = barrel;
        
    }
    protected void hideNotify(){

    }
    /**
     *   method to close the game and pass the score to the midlet
     */
    public void commandAction(Command c, Displayable s) {
        if (c == cmClose) {
            tt.cancel();
            tm.cancel();

            // Cancels the timer, then passes theScore to the MIDlet, which handles storing it.
            hideNotify();
            midlet.RRScore(theScore);
            midlet.RMSScore();
        }
    }
    /**
     *  when keys are repeatedly pressed down, initiate this puppy
     */
    protected void keyRepeated(int keyCode) {
        // Repeat events are only forwarded when the device reports it supports them. The task
        // reads repeatKey and m_keyCode.
        if (hasRepeatEvents()) {
            tt.repeatKey = true;
            tt.m_keyCode = keyCode;
        }
    }
    /**
     * method used to move, turn or fire for the user tank, then pass the key
     * to the TimerTask implementation for repeat handling
     */
    protected void keyPressed(int keyCode) {
        // Game actions let the arrow and fire keys work whatever their key codes are on the
        // device.
        keyTest = getGameAction(keyCode);
        // The menu's number keys, where the device gives them no game action
        if (keyTest == 0) {
            keyTest = keyCode == KEY_NUM2 ? UP : keyCode == KEY_NUM8 ? DOWN : keyCode == KEY_NUM4 ? LEFT
                : keyCode == KEY_NUM6 ? RIGHT : keyCode == KEY_NUM5 ? FIRE : 0;
        }
        switch (keyTest) {
            case (Canvas.UP) :
                if (!userMoving) {
                    userMoving = true;
                }
                if (userMoving) {
                    // A key only moves the tank, by 2 px per press, when it already faces that
                    // way. Otherwise the press only turns it.
                    if (userDirection == 1) {
                        // The limit is checked before the move, so the tank can end up to 2 px
                        // past topLimit.
                        if (userY < topLimit) {
                            break;
                        }
                        else
                        userY -= 2;
                    }
                    else if (userDirection == 3) {
                        userDirection = 2;  /* turns user to face east first */
                    }
                    else if (userDirection != 1) {
                        userDirection = 1;
                    }
                }
                break;

            case (Canvas.DOWN) :
                if (!userMoving) {
                    userMoving = true;
                }
                if (userMoving) {
                    if (userDirection == 3) {
                        if (userY > bottomLimit) {
                            break;
                        }
                        else
                        userY += 2;
                    }
                    else if (userDirection == 1) {
                        userDirection = 2;  /* turns user to face east first */
                    }
                    else if (userDirection != 3) {
                        userDirection = 3;
                    }
                }
                break;

            case (Canvas.LEFT) :
                if (!userMoving) {
                    userMoving = true;
                }
                if (userMoving) {
                    if (userDirection == 4) {
                        if (userX < leftLimit) {
                            break;
                        }
                        else
                        userX -= 2;
                    }
                    else if (userDirection == 2) {
                        userDirection = 3;  /* turns user to face south first */
                    }
                    else if (userDirection != 4) {
                        userDirection = 4;
                    }
                }
                break;

            case (Canvas.RIGHT) :
                if (!userMoving) {
                    userMoving = true;
                }
                if (userMoving) {
                    if (userDirection == 2) {
                        if (userX > rightLimit) {
                            break;
                        }
                        else
                        userX += 2;
                    }
                    else if (userDirection == 4) {
                        userDirection = 3;  /* turns user to face south first */
                    }
                    else if (userDirection != 2) {
                        userDirection = 2;
                    }
                }
                break;
            case (Canvas.FIRE) :
                // Only one user missile can exist at a time. FIRE is ignored until the current
                // missile hits something or leaves the play area.
                if (!userFire) {
                    userFire = true;
                    /* set up missile x & y coords to manage missiles path */
                    if (userDirection == 1) {       /* dir = 1 - NORTH */
                        missileX = userX;
                        missileY = userY - 10;
                        missileDir = 1;
                    }
                    else if (userDirection == 2) {  /* dir = 2 - EAST */
                        missileX = userX + 10;
                        missileY = userY;
                        missileDir = 2;
                    }
                    else if (userDirection == 3) {  /* dir = 3 - SOUTH */
                        missileX = userX;
                        missileY = userY + 10;
                        missileDir = 3;
                    }
                    else if (userDirection == 4) {  /* dir = 4 - WEST */
                        missileX = userX - 10;
                        missileY = userY;
                        missileDir = 4;
                    }
                }
                break;

            default :
                break;
        }
        // Every key, including ones with no game action, is passed to the task as the repeating
        // key until it is released.
        tt.repeatKey = true;
        tt.m_keyCode = keyCode;
    }
    /**
     * when a key is released, stop the key repeating
     */
    protected void keyReleased(int keyCode) {
        // Releasing any key stops the repeat and the sprite update, even if another key is still
        // held.
        tt.repeatKey = false;
        if (userMoving)
        userMoving = false;
    }
}
