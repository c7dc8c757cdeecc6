/*
 * A full-screen canvas that keeps the screen size in statics other classes read, turns soft keys,
 * fire and taps into Dialog's shared flags, and runs the frame loop in its own thread: update
 * GameScreen, drop the tap, repaint and wait about 50 ms.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas: it turns soft keys and taps into Dialog's state and, about every 50 ms,
 * updates and repaints GameScreen.
 */
public final class BaseScreen extends Canvas implements Runnable {
   public static int screenWidth;
   public static int screenHeight;
   public static int centerX;
   public static int centerY;
   public volatile boolean running = true;

   public BaseScreen() {
      // Full-screen mode is set first so that the width and height read below cover the whole
      // display.
      this.setFullScreenMode(true);
      screenWidth = this.getWidth();
      screenHeight = this.getHeight();
      centerX = screenWidth >> 1;
      centerY = screenHeight >> 1;
   }

   protected void keyPressed(int keyCode) {
      if(keyCode == -6) {
         Dialog.keyPressed[Dialog.keyLeftSoft] = true;
      } else if(keyCode == -7) {
         Dialog.keyPressed[Dialog.keyRightSoft] = true;
      } else if(keyCode == -5 || this.getGameAction(keyCode) == FIRE) {
         Dialog.keyPressed[Dialog.keyMiddleSoft] = true;
      }
   }

   protected void pointerPressed(int x, int y) {
      Dialog.touchX = x;
      Dialog.touchY = y;
      Dialog.touched = true;
   }

   public final void run() {
      while(this.running) {
         GameScreen.getInstance().update();
         // A tap counts for one update only.
         Dialog.touched = false;
         this.repaint();
         // serviceRepaints blocks until the paint has run, so the next update does not start
         // before this frame is painted.
         this.serviceRepaints();
         try {
            Thread.sleep(50L);
         } catch (InterruptedException e) {
         }
      }
   }

   protected void paint(Graphics graphics) {
      GameScreen.getInstance().paint(graphics);
   }
}
