import javax.microedition.lcdui.Graphics;

/**
 * Soft-key and touch state that BaseScreen sets and the screens read, and the frame that draws
 * text buttons and selection frames.
 */
public final class Dialog {
   public static final int keyLeftSoft = 0;
   public static final int keyMiddleSoft = 1;
   public static final int keyRightSoft = 2;
   public static final boolean[] keyPressed = new boolean[3];
   public static boolean touched;
   public static int touchX;
   public static int touchY;
   public static final Dialog buttonFrame = new Dialog();

   public static void clearKeys() {
      for(int key = 0; key < keyPressed.length; ++key) {
         keyPressed[key] = false;
      }
   }

   public static boolean isTouchedIn(int x, int y, int width, int height) {
      return touchX >= x && touchX < x + width && touchY >= y && touchY < y + height;
   }

   /**
    * A framed button 20 px high whose width is 16 plus the bold label width, rounded down to a
    * multiple of 10; the label is centred in it.
    */
   public final void drawButton(Graphics graphics, int x, int y, String label) {
      int width = (16 + TextRenderer.boldFont.stringWidth(label)) / 10 * 10;
      graphics.setColor(12517307);
      graphics.fillRect(x, y, width, 19);
      graphics.setColor(Colors.borderColor);
      graphics.drawRect(x, y, width - 1, 18);
      TextRenderer.drawBold(graphics, label, x + (width >> 1), y + 10, 0, 3);
   }

   public final void drawSelection(Graphics graphics, int x, int y, int width, int height) {
      graphics.setColor(16776960);
      graphics.drawRect(x, y, width, height);
      graphics.drawRect(x - 1, y - 1, width + 2, height + 2);
   }
}
