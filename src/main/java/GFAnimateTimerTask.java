/*
 * Timer task that requests a repaint of the game canvas on each run and, while repeatKey is true,
 * also feeds m_keyCode to the canvas as a key press.
 */
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

public class GFAnimateTimerTask extends TimerTask
{

  private GFAnimationCanvas  canvas;
  int m_keyCode;
  boolean repeatKey=false;

    public GFAnimateTimerTask(GFAnimationCanvas canvas)
    {
        this.canvas = canvas;
    }

    public final void run()
    {
        canvas.repaint();
        // repeatKey starts false, so only the repaint happens until code in the same package sets
        // repeatKey and m_keyCode.
        if(repeatKey)
        canvas.keyPressed(m_keyCode);
    }
}
