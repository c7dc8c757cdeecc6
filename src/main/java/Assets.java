import java.io.IOException;
import javax.microedition.lcdui.Image;

/**
 * The game's art, loaded once at start from the PNG resources. The art is missing: each PNG is a
 * blank placeholder of the right size.
 */
public final class Assets {
   public static Image softKeyImage;
   public static ImageRenderer softKeySprites;
   // Frames 0–7 are the empty-slot placeholders, 22–26 the races and 27–28 the genders.
   public static ImageRenderer iconSprites;
   // Frame 2 is currency 0 and frame 0 currency 1.
   public static ImageRenderer currencySprites;
   // 256 item icons and picture frames of 13×13, 16 to a row.
   public static ImageRenderer itemSprites;

   public static void load() throws IOException {
      softKeyImage = Image.createImage("/softkey.png");
      softKeySprites = new ImageRenderer(Image.createImage("/softkeys.png"), 20, 20);
      iconSprites = new ImageRenderer(Image.createImage("/icons.png"), 13, 13);
      currencySprites = new ImageRenderer(Image.createImage("/currencies.png"), 10, 10);
      itemSprites = new ImageRenderer(Image.createImage("/items.png"), 13, 13);
   }
}
