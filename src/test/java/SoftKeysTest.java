/*
 * Checks that the three soft-key buttons are drawn and that a key press or a tap runs its command
 * once.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoftKeysTest {
   @BeforeClass
   public static void start() throws Exception {
      Phone.start();
   }

   @Test
   public void softKeysArePaintedAndRunTheirCommandOncePerPressOrTap() throws Exception {
      Phone.clear();
      GameScreen screen = GameScreen.getInstance();
      int[] pixels = Phone.paint();
      // The row 18 px above the bottom crosses all three buttons at the left, the centre and the
      // right.
      int buttonRow = (BaseScreen.screenHeight - 18) * BaseScreen.screenWidth;
      assertEquals(0xBEFFBB, pixels[buttonRow + 5] & 0xFFFFFF);
      assertEquals(0xBEFFBB, pixels[buttonRow + BaseScreen.centerX] & 0xFFFFFF);
      assertEquals(0xBEFFBB, pixels[buttonRow + BaseScreen.screenWidth - 6] & 0xFFFFFF);

      Phone.canvas.keyPressed(-6);
      Phone.frames();
      assertEquals(1, screen.currencyTab);
      // A tap at the bottom left runs the left command like -6 did, flipping the tab back only
      // once over several frames.
      Phone.canvas.pointerPressed(10, BaseScreen.screenHeight - 10);
      Phone.frames();
      assertEquals(0, screen.currencyTab);
   }
}
