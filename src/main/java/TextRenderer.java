import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text in the game's two fonts. Callers may pass anchor 3 (HCENTER|VCENTER), which drawString
 * does not take for text, so VCENTER becomes TOP at y minus half the font height.
 */
public final class TextRenderer {
   public static Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
   public static Font normalFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

   /**
    * Breaks text at spaces into lines that each fit width in normalFont; a single word wider than
    * width stands on a line of its own.
    */
   public static String[] wrapText(String text, int width) {
      Vector lines = new Vector();
      int start = 0;
      while(start < text.length()) {
         int end = -1;
         int wordStart = start;
         while(true) {
            int space = text.indexOf(' ', wordStart);
            int wordEnd = space == -1 ? text.length() : space;
            if(end != -1 && normalFont.stringWidth(text.substring(start, wordEnd)) > width) {
               break;
            }

            end = wordEnd;
            if(space == -1) {
               break;
            }

            wordStart = space + 1;
         }

         lines.addElement(text.substring(start, end));
         start = end + 1;
      }

      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
   }

   public static void drawText(Graphics graphics, String text, int x, int y, int color, int anchor) {
      draw(graphics, normalFont, text, x, y, color, anchor);
   }

   public static void drawBold(Graphics graphics, String text, int x, int y, int color, int anchor) {
      draw(graphics, boldFont, text, x, y, color, anchor);
   }

   /**
    * Draws the text in outlineColor one pixel off in each direction, then in color on top.
    */
   public static void drawOutlined(Graphics graphics, String text, int x, int y, int color, int outlineColor, int anchor) {
      draw(graphics, normalFont, text, x - 1, y, outlineColor, anchor);
      draw(graphics, normalFont, text, x + 1, y, outlineColor, anchor);
      draw(graphics, normalFont, text, x, y - 1, outlineColor, anchor);
      draw(graphics, normalFont, text, x, y + 1, outlineColor, anchor);
      draw(graphics, normalFont, text, x, y, color, anchor);
   }

   private static void draw(Graphics graphics, Font font, String text, int x, int y, int color, int anchor) {
      if((anchor & Graphics.VCENTER) != 0) {
         anchor = anchor & ~Graphics.VCENTER | Graphics.TOP;
         y -= font.getHeight() >> 1;
      }

      graphics.setFont(font);
      graphics.setColor(color);
      graphics.drawString(text, x, y, anchor);
   }
}
