/**
 * One body, legs or weapon part with its picture frames, as the server sends them.
 */
public final class effects {
   public static effects[] bodyParts;
   public static effects[] legParts;
   public static effects[] weaponParts;
   public short[] frames;

   public effects(short[] frames) {
      this.frames = frames;
   }
}
