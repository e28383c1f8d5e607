/*
 * Drives the GroundForce game through MicroEmulator's headless host and checks its rules against
 * the canvas's public fields. Each test starts from launch. Helpers then either let the game's own
 * frame timer run (start, awaitFrames, waitFor) or stop it with freeze and advance the game by
 * calling paint or the frame task directly (play, frames, tick). Private timers, tasks, commands
 * and the random source are reached by reflection through declared and field. Every key press,
 * command and dismissal goes through the host and is followed by sync, so assertions see its
 * effect. Scores are read back from the record store by record id.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the game in MicroEmulator's headless host, as a phone would: the host creates GroundForce
 * and calls startApp, commands and keys come through the host, scores go to its record store (kept
 * in memory, so each test starts with none). Where a rule needs frames, the frame timer is stopped
 * between two ticks and the test calls paint itself.
 */
public class GroundForceTest {

    /**
     * The MIDlet the host created in launch; its private commands and fields are read by
     * reflection.
     */
    private GroundForce midlet;
    /**
     * Used to read the current Displayable and to inject commands and key events as a phone would.
     */
    private DisplayAccess host;
    /**
     * Set by start or play; stays null in tests that never start a game, which is why stopTimer
     * checks it.
     */
    private GFAnimationCanvas canvas;
    /**
     * Off-screen Graphics sized to the canvas, made in start, which frames hands to paint so
     * frames are drawn without the host.
     */
    private Graphics screen;

    @Before
    public void launch() {
        Headless.main(new String[] {"--usesystemclassloader", "GroundForce"});
        // The cast needs GroundForce loaded by the same class loader as this test, which the flag
        // above asks the host for.
        midlet = (GroundForce) MIDletBridge.getCurrentMIDlet();
        host = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Lets the host finish startApp's display change before any test reads host.getCurrent().
        sync();
    }

    @After
    public void stopTimer() {
        // Cancelling the timer ends its thread, so no frame task keeps running into the next test.
        if (canvas != null) {
            ((Timer) field(canvas, "tm")).cancel();
        }
    }

    // ---- J1 to J11 ----

    @Test
    public void startAppShowsMenuWithLogoAndInstructions() {
        Form menu = (Form) host.getCurrent();
        assertEquals("Ground Force ", menu.getTitle());
        // Two items: the logo image first, then the instructions text.
        assertEquals(2, menu.size());
        assertTrue(((ImageItem) menu.get(0)).getImage() != null);
        assertTrue(((StringItem) menu.get(1)).getText().contains("**Instructions**\n4-Left"));
    }

    @Test
    public void firstStartShowsPlayAreaAndCreatesStore() {
        // Held before start so the test can check afterwards that the first start replaced the
        // menu's items.
        Form menu = (Form) host.getCurrent();
        start();
        awaitFrames();
        freeze();
        frames(1);
        assertEquals(110, canvas.xSize);
        // The 110-pixel play area is centred, with startClipX as the margin on each side; a
        // 176-pixel canvas, for example, would give a margin of 33.
        assertEquals(canvas.getWidth(), 2 * canvas.startClipX + canvas.xSize);
        assertTrue(canvas.displayEnemy1 && canvas.displayEnemy2);
        assertEquals("0", canvas.stringTheScore);
        assertEquals(4, canvas.theLife);
        // The first start creates three records, each holding 1; scores() returns them in
        // record-id order.
        assertArrayEquals(new int[] {1, 1, 1}, scores());
        // After the first start the menu keeps a single presenter text in place of the logo and
        // instructions.
        assertEquals(1, menu.size());
        assertTrue(((StringItem) menu.get(0)).getText().startsWith("www.mobile-arcade.example presents"));
    }

    @Test
    public void arrowKeysTurnBeforeMovingAndHeldKeyRepeatsEveryTick() {
        play();
        int x = canvas.userX;
        // The first press toward a new direction only turns the tank (direction 2); a second press
        // in the same direction moves it 2 pixels.
        key(Canvas.KEY_NUM6);
        assertEquals(2, canvas.userDirection);
        assertEquals(x, canvas.userX);
        key(Canvas.KEY_NUM6);
        assertEquals(x + 2, canvas.userX);
        key(Canvas.KEY_NUM4); // a reversal passes through south
        assertEquals(3, canvas.userDirection);
        key(Canvas.KEY_NUM4);
        assertEquals(4, canvas.userDirection);
        // KEY_NUM2 turns the west-facing tank back to south (3), and KEY_NUM8 then takes one step
        // toward north.
        key(Canvas.KEY_NUM2);
        key(Canvas.KEY_NUM8); // and north to south through east
        assertEquals(2, canvas.userDirection);
        // Two left presses turn the tank east, south, west, so it faces west at x + 2 without
        // having moved.
        key(Canvas.KEY_NUM4);
        key(Canvas.KEY_NUM4);
        host.keyPressed(Canvas.KEY_NUM4);
        sync();
        // The press itself moves the tank from x + 2 to x, and each of these two ticks repeats the
        // held key for 2 more pixels, ending at x - 4.
        tick();
        tick();
        assertEquals(x - 4, canvas.userX);
        host.keyReleased(Canvas.KEY_NUM4);
        sync();
        tick();
        // Once the key is released, a tick no longer moves the tank.
        assertEquals(x - 4, canvas.userX);
    }

    @Test
    public void fireDestroysEnemyWhichRespawnsInFreeQuadrant() {
        play();
        // The enemy is put in line with the tank, 30 pixels above it, so the missile flying up
        // meets it.
        canvas.enemy1X = canvas.userX;
        canvas.enemy1Y = canvas.userY - 30;
        key(Canvas.KEY_NUM5);
        // The missile starts 10 pixels above the tank and each frame moves it 4 pixels further up.
        assertEquals(canvas.userY - 10, canvas.missileY);
        frames(1);
        assertEquals(canvas.userY - 14, canvas.missileY);
        // userFire clears when the missile hits. The 5-frame cap makes a miss fail the assertions
        // instead of looping forever.
        for (int i = 0; i < 5 && canvas.userFire; i++) {
            frames(1);
        }
        // A kill adds 20 points and one to enemyDestroyed, and it starts the missile's explosion.
        assertEquals(20, canvas.theScore);
        assertEquals(1, canvas.enemyDestroyed);
        assertTrue(canvas.userMissEx);
        // One frame later enemy 1 is back, in a quadrant held by neither the tank nor enemy 2.
        frames(1);
        assertTrue(canvas.displayEnemy1);
        assertSpawnedApart();
        frames(2); // ex1 on the hit frame, then ex2 to ex5
        assertTrue(canvas.userMissEx);
        // The explosion's last frame clears userMissEx.
        frames(1);
        assertFalse(canvas.userMissEx);
    }

    @Test
    public void enemiesSpawnApartWalkOnePixelAndFireWhenCountdownEnds() {
        play();
        assertSpawnedApart();
        int x = canvas.enemy1X;
        int y = canvas.enemy1Y;
        frames(1);
        // A walking enemy moves exactly one pixel along one axis per frame, so the summed distance
        // is 1.
        assertEquals(1, Math.abs(canvas.enemy1X - x) + Math.abs(canvas.enemy1Y - y));
        // After 22 drawn frames neither enemy's missile is showing; within the next 15 frames both
        // have fired.
        frames(20);
        assertFalse(canvas.enemy1MissDisplay || canvas.enemy2MissDisplay);
        frames(15);
        assertTrue(canvas.enemy1MissDisplay && canvas.enemy2MissDisplay);
    }

    @Test
    public void bonusAppearsAlternatelyAndLifeBonusRestoresLife() {
        play();
        canvas.delayBonusCounter = 50; // the enemies are still far from the user
        // Two frames after the counter is set to 50, the first bonus is shown, and it is the life
        // bonus.
        frames(2);
        assertTrue(canvas.displayBonus);
        assertSame(canvas.life, canvas.whichBonusImage);
        // The bonus sits on a 10-pixel grid of 8 by 8 cells from its origin; the fixed seed set in
        // play makes the cell the same on every run.
        int cellX = canvas.bonusX - canvas.bonusOriginX;
        int cellY = canvas.bonusY - canvas.bonusOriginY;
        assertTrue(cellX % 10 == 0 && cellX >= 0 && cellX <= 70);
        assertTrue(cellY % 10 == 0 && cellY >= 0 && cellY <= 70);
        // This stands in for three lost lives: the bar moves 5 pixels per life, so 3 × 5 = 15.
        canvas.theLife = 1;
        canvas.movingLifeBarImageX -= 15;
        canvas.bonusX = canvas.userX;
        canvas.bonusY = canvas.userY;
        frames(1);
        // Picking up the life bonus scores 50, restores all 4 lives with the bar at its start, and
        // hides the bonus.
        assertEquals(50, canvas.theScore);
        assertEquals(4, canvas.theLife);
        assertEquals(canvas.lifeBarStartX, canvas.movingLifeBarImageX);
        assertFalse(canvas.displayBonus);
        // the next one is the ammo barrel, 52 frames after the reset
        frames(51);
        // 51 frames after the pickup nothing is shown; the 52nd frame shows the barrel.
        assertFalse(canvas.displayBonus);
        frames(1);
        assertTrue(canvas.displayBonus);
        assertSame(canvas.barrel, canvas.whichBonusImage);
    }

    @Test
    public void tenKillsShowNextWaveThenRestoreAndSpeedUpEnemies() {
        play();
        // A lost life and a moved tank are set up here so the test can check that the next wave
        // restores both.
        canvas.theLife = 2;
        int x = canvas.userX;
        canvas.userX -= 10;
        canvas.enemyDestroyed = 10;
        // Reaching the first wave's limit of 10 kills shows the banner within 10 frames, hides
        // both enemies and raises the limit to 20.
        frames(10);
        assertTrue(canvas.displayLevelComplete);
        assertFalse(canvas.displayEnemy1 || canvas.displayEnemy2);
        assertEquals(20, canvas.levelLimit);
        frames(1);
        assertFalse(canvas.displayLevelComplete);
        // On the frame the banner goes, the score reads 0; the next frame adds the 500-point wave
        // bonus and restores lives and tank position.
        assertEquals(0, canvas.theScore);
        frames(1);
        assertEquals(500, canvas.theScore);
        assertEquals(4, canvas.theLife);
        assertEquals(x, canvas.userX);
        // In the second wave both enemies fire every 25 frames.
        assertEquals(25, canvas.enemy1TimerFire);
        assertEquals(25, canvas.enemy2TimerFire);
        assertTrue(canvas.displayEnemy1 && canvas.displayEnemy2);
    }

    @Test
    public void lifeAtZeroShowsGameOverAndStopsFrameTimer() {
        start();
        // The task running now is kept so the test can check later that game over cancelled it.
        TimerTask frameTask = (TimerTask) field(canvas, "tt");
        // An enemy missile sits on the tank with one life left, and the game's own timer, not the
        // test, draws the frame that ends the game.
        canvas.theLife = 1;
        canvas.en1MissileX = canvas.userX;
        canvas.en1MissileY = canvas.userY;
        canvas.enemy1MissDisplay = true;
        waitFor(() -> canvas.gameOver);
        assertEquals(0, canvas.theLife);
        // TimerTask.cancel returns true only if it stopped a run that was still due, so false here
        // means the task was already cancelled.
        assertFalse(frameTask.cancel()); // already stopped
        // After game over, tt holds another task that is not due for more than 90 seconds, so no
        // frames are drawn meanwhile.
        long next = ((TimerTask) field(canvas, "tt")).scheduledExecutionTime();
        assertTrue(next - System.currentTimeMillis() > 90000L);
    }

    @Test
    public void closeStoresScoreAndShowsItUntilDismissed() {
        start();
        TimerTask frameTask = (TimerTask) field(canvas, "tt");
        canvas.theScore = 70;
        // Closing stops the frame task, stores the score and shows the score alert.
        command(canvas, "cmClose");
        assertFalse(frameTask.cancel());
        // Records 1 and 2 take the new score and record 3 the best. The alert's Last Score is the
        // value stored before this close, 1 from the first start.
        assertArrayEquals(new int[] {70, 70, 70}, scores());
        Alert alert = (Alert) host.getCurrent();
        assertEquals("Score", alert.getTitle());
        assertEquals("\nScore:\n70\nLast Score:\n1\nBest Score\n70", alert.getString());
        // With a FOREVER timeout the alert stays until it is dismissed.
        assertEquals(Alert.FOREVER, alert.getTimeout());
        dismiss();
        assertSame(field(midlet, "fmMain"), host.getCurrent());
    }

    @Test
    public void startAgainResetsGameAndBestScoreOnlyRises() {
        start();
        // The next frame from the running timer ends the game with 70 points on the board.
        canvas.theScore = 70;
        canvas.theLife = 0;
        waitFor(() -> canvas.gameOver);
        command(canvas, "cmClose");
        dismiss();
        // Kept to prove that starting again schedules a new frame task instead of reusing the
        // cancelled one.
        Object firstTask = field(canvas, "tt");
        start();
        assertNotSame(firstTask, field(canvas, "tt"));
        assertFalse(canvas.gameOver);
        assertEquals(0, canvas.theScore);
        assertEquals(4, canvas.theLife);
        awaitFrames();
        canvas.theScore = 30;
        command(canvas, "cmClose");
        // The lower score of 30 replaces records 1 and 2, but the best score in record 3 stays 70.
        assertArrayEquals(new int[] {30, 30, 70}, scores());
        assertEquals("\nScore:\n30\nLast Score:\n70\nBest Score\n70", ((Alert) host.getCurrent()).getString());
    }

    @Test
    public void exitEndsTheMidlet() {
        // no sync(): the MIDlet's display stops handling events once it is destroyed
        host.commandAction((Command) field(midlet, "cmExit"), host.getCurrent());
        // Once the MIDlet is destroyed, the bridge no longer reports it as the current MIDlet.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void tankStopsAtPlayAreaLimits() {
        play();
        // 60 presses are far more than needed: after the first turn, each press moves the tank 2
        // pixels.
        for (int i = 0; i < 60; i++) {
            key(canvas.getKeyCode(Canvas.RIGHT)); // the arrow keys give the same game actions
        }
        // The tank may stop up to one 2-pixel step past rightLimit, but no further; the top edge
        // below works the same way.
        assertTrue(canvas.userX > canvas.rightLimit && canvas.userX <= canvas.rightLimit + 2);
        for (int i = 0; i < 60; i++) {
            key(canvas.getKeyCode(Canvas.UP));
        }
        assertTrue(canvas.userY < canvas.topLimit && canvas.userY >= canvas.topLimit - 2);
    }

    @Test
    public void missileLeavingPlayAreaFreesGunAndOnlyOneFliesAtATime() {
        play();
        // The tank turns north and moves once, then fires.
        key(Canvas.KEY_NUM8);
        key(Canvas.KEY_NUM8);
        key(Canvas.KEY_NUM5);
        frames(1);
        int y = canvas.missileY;
        // While a missile is in flight, pressing fire again does not launch or reset it.
        key(Canvas.KEY_NUM5);
        assertEquals(y, canvas.missileY);
        for (int i = 0; i < 10 && canvas.userFire; i++) {
            frames(1);
        }
        assertFalse(canvas.userFire);
        assertTrue(canvas.missileY > canvas.lowerY);
        key(Canvas.KEY_NUM5);
        assertEquals(canvas.userY + 10, canvas.missileY);
    }

    @Test
    public void enemyHitsCostLivesAndTouchingEnemiesBothExplode() {
        play();
        // The life bar slides left 5 pixels for each life lost.
        int bar = canvas.movingLifeBarImageX;
        canvas.en1MissileX = canvas.userX;
        canvas.en1MissileY = canvas.userY;
        canvas.enemy1MissDisplay = true;
        frames(1);
        assertEquals(3, canvas.theLife);
        assertEquals(bar - 5, canvas.movingLifeBarImageX);
        // Enemy 2's missile hitting enemy 1 costs enemy 1 a life, not the tank.
        canvas.en2MissileX = canvas.enemy1X;
        canvas.en2MissileY = canvas.enemy1Y;
        canvas.enemy2MissDisplay = true;
        frames(1);
        assertEquals(3, canvas.enemy1Life);
        assertEquals(3, canvas.theLife);
        // Enemy 2 is put 5 pixels from the tank; touching costs the tank a life and starts enemy
        // 2's proximity explosion.
        canvas.enemy2X = canvas.userX + 5;
        canvas.enemy2Y = canvas.userY;
        frames(1);
        assertEquals(2, canvas.theLife);
        assertTrue(canvas.en2ProxEx);
        frames(5);
        canvas.userX = canvas.centerX - 30; // the user takes the south-west quadrant
        canvas.userY = canvas.centerY + 40;
        // The two enemies, 3 pixels apart, touch and both explode.
        canvas.enemy1X = canvas.enemy2X + 3;
        canvas.enemy1Y = canvas.enemy2Y;
        frames(1);
        assertTrue(canvas.en1ProxEx && canvas.en2ProxEx);
        frames(1);
        // Both respawn in free quadrants, and enemies lost by touching do not count as kills.
        assertSpawnedApart();
        assertEquals(0, canvas.enemyDestroyed);
    }

    @Test
    public void enemyTouchingBonusTakesItAway() {
        play();
        canvas.delayBonusCounter = 50;
        frames(2);
        // Enemy 2 is moved onto the bonus, which removes it without adding any score.
        canvas.bonusX = canvas.bonusOriginX;
        canvas.bonusY = canvas.bonusOriginY;
        canvas.enemy2X = canvas.bonusX;
        canvas.enemy2Y = canvas.bonusY;
        frames(1);
        assertFalse(canvas.displayBonus);
        assertEquals(0, canvas.theScore);
    }

    @Test
    public void laterWavesNeedMoreKillsAndFireIntervalStopsAtFive() {
        play();
        // With a fire interval of 10, finishing a wave brings it down to 5.
        canvas.enemy1TimerFire = 10;
        canvas.enemy2TimerFire = 10;
        wave();
        assertEquals(5, canvas.enemy1TimerFire);
        // 19 kills is below the new limit of 20, so no banner appears.
        canvas.enemyDestroyed = 19;
        frames(1);
        assertFalse(canvas.displayLevelComplete);
        wave();
        // Each wave raises the limit by 10, and the fire interval stays at 5 rather than dropping
        // further.
        assertEquals(30, canvas.levelLimit);
        assertEquals(5, canvas.enemy1TimerFire);
        assertEquals(5, canvas.enemy2TimerFire);
    }

    // ---- driving the host ----

    private static Field declared(Object owner, String name) {
        // Only fields declared by the owner's own class are found. Reflection failures become
        // AssertionError so tests need no throws clause.
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object owner, String name) {
        try {
            // Reads the field's current value without synchronisation, so values written by the
            // timer thread are read as they stand.
            return declared(owner, name).get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static void await(CountDownLatch latch) {
        try {
            // Fails the test if the latch is not counted down within 10 seconds.
            assertTrue(latch.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until a frame drawn by the game's own timer meets the condition, then for that frame's end. */
    private void waitFor(java.util.function.BooleanSupplier condition) {
        // The condition is polled against a 10-second deadline, yielding to the timer thread
        // between checks.
        long end = System.currentTimeMillis() + 10000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.yield();
        }
        // sync then lets the host handle the repaint that the matching frame queued.
        sync();
    }

    /** Waits until the host's event thread has handled all that was queued before. */
    private void sync() {
        CountDownLatch done = new CountDownLatch(1);
        // callSerially runs the runnable on the event thread after everything already queued, so
        // the countdown proves all earlier events were handled.
        host.getDisplay().callSerially(done::countDown);
        await(done);
    }

    private void command(Object owner, String name) {
        // Commands go to the listener with the current Displayable as their source, as a softkey
        // press would.
        host.commandAction((Command) field(owner, name), host.getCurrent());
        sync();
    }

    private void dismiss() {
        // Alert.DISMISS_COMMAND is the command an alert delivers when it is dismissed.
        host.commandAction(Alert.DISMISS_COMMAND, host.getCurrent());
        sync();
    }

    private void start() {
        // The extra sync waits for the first paint the canvas asks for as it is shown, before
        // canvas and screen are taken from it.
        command(midlet, "cmStart");
        sync(); // the frame the canvas asks for as it is shown
        canvas = (GFAnimationCanvas) host.getCurrent();
        screen = Image.createImage(canvas.getWidth(), canvas.getHeight()).getGraphics();
    }

    /** Waits for the frame timer to draw a few frames by itself. */
    private void awaitFrames() {
        // delayBonusCounter reaching 3 is the sign that the timer has drawn frames on its own.
        waitFor(() -> canvas.delayBonusCounter >= 3);
    }

    /** Stops the frame timer between two ticks and lets the host finish the frame it was given. */
    private void freeze() {
        Timer timer = (Timer) field(canvas, "tm");
        CountDownLatch stopped = new CountDownLatch(1);
        // Scheduled with no delay on the frame timer itself, this task runs on the timer thread
        // between two ticks, so no frame is cut short when the timer is cancelled.
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                stopped.countDown();
            }
        }, 0L);
        await(stopped);
        sync();
    }

    /** Starts a game whose frames the test draws itself, with the bonus cells drawn from a fixed seed. */
    private void play() {
        // The canvas the MIDlet already holds is frozen before start and given a Random seeded
        // with 2, so the game begins with a fixed bonus sequence.
        canvas = (GFAnimationCanvas) field(midlet, "canvas");
        freeze();
        try {
            declared(canvas, "random").set(canvas, new Random(2L));
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        start();
        // The first frame is drawn by the test, not by the timer.
        frames(1);
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each paint call is one whole game frame drawn onto the off-screen screen.
            canvas.paint(screen);
        }
    }

    /** One tick of the game's own frame task; the host draws the frame it asks for. */
    private void tick() {
        ((TimerTask) field(canvas, "tt")).run();
        // run executes on the test thread, and sync then lets the host draw the frame it queued.
        sync();
    }

    private void key(int keyCode) {
        // Pressing and releasing at once gives a single step with no repeat.
        host.keyPressed(keyCode);
        host.keyReleased(keyCode);
        sync();
    }

    private void wave() {
        canvas.enemyDestroyed = canvas.levelLimit;
        // 12 frames cover the 10 banner frames, the frame that clears the banner and the frame
        // that restores the enemies.
        frames(12);
        assertTrue(canvas.displayEnemy1 && canvas.displayEnemy2);
    }

    private int quadrant(int x, int y) {
        // Returns 0 to 3: 1 is added east of the centre and 2 south of it. For example, centerX -
        // 30, centerY + 40 gives 0 + 2 = 2, the south-west quadrant.
        return (x >= canvas.centerX ? 1 : 0) + (y >= canvas.centerY ? 2 : 0);
    }

    private void assertSpawnedApart() {
        int user = quadrant(canvas.userX, canvas.userY);
        int one = quadrant(canvas.enemy1X, canvas.enemy1Y);
        int two = quadrant(canvas.enemy2X, canvas.enemy2Y);
        // The three quadrants must all differ.
        assertTrue(user != one && user != two && one != two);
    }

    private int[] scores() {
        try {
            // Passing false makes opening fail if the store has not been created yet.
            RecordStore store = RecordStore.openRecordStore(GroundForce.REC_STORE, false);
            int[] scores = new int[store.getNumRecords()];
            for (int i = 0; i < scores.length; i++) {
                // Record ids start at 1, and each record's first four bytes are read as a
                // big-endian int.
                scores[i] = new DataInputStream(new ByteArrayInputStream(store.getRecord(i + 1))).readInt();
            }
            store.closeRecordStore();
            return scores;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
