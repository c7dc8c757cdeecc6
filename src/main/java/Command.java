/**
 * A soft-key command: its label, its icon (-1 draws a text button, 0 and up a frame of
 * Assets.softKeySprites) and the action that it runs.
 */
public final class Command {
   public String label;
   public int icon;
   private Runnable action;

   public Command(String label, int icon, Runnable action) {
      this.label = label;
      this.icon = icon;
      this.action = action;
   }

   public static void execute(Command command) {
      command.action.run();
   }
}
