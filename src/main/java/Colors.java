/**
 * Shared colours: borders of panels and buttons, and warnings.
 */
public final class Colors {
   public static int borderColor = 5592405;
   public static int warningColor = 16711680;
}
