/**
 * The player as the server sends it, and the picture frames of each head.
 */
public final class Player {
   private static Player instance;
   public static short[][] headFrames;
   public int level;
   public int[] currencies = new int[2];

   public static Player getInstance() {
      if(instance == null) {
         instance = new Player();
      }

      return instance;
   }
}
