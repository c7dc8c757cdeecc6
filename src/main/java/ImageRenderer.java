import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sheet of equal frames, laid left to right and then top to bottom.
 */
public final class ImageRenderer {
   private final Image image;
   private final int frameWidth;
   private final int frameHeight;
   private final int columns;

   public ImageRenderer(Image image, int frameWidth, int frameHeight) {
      this.image = image;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.columns = image.getWidth() / frameWidth;
   }

   public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics graphics) {
      graphics.drawRegion(this.image, frame % this.columns * this.frameWidth, frame / this.columns * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, anchor);
   }

   /**
    * Draws frame iconId of the item icon sheet: item icons and the picture frames of heads and
    * parts.
    */
   public static void drawIcon(Graphics graphics, int iconId, int x, int y, int transform, int anchor) {
      Assets.itemSprites.drawFrame(iconId, x, y, transform, anchor, graphics);
   }
}
