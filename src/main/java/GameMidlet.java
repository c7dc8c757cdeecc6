/*
 * Starts the game: loads the art, shows the canvas, links GameScreen to a Connection for the
 * Game-Server property, and starts the network and frame threads.
 */
import java.io.IOException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The start: shows the canvas, creates GameScreen, connects to the app property Game-Server and
 * starts the canvas loop.
 */
public final class GameMidlet extends MIDlet {
   private BaseScreen canvas;
   private Connection connection;

   protected void startApp() throws MIDletStateChangeException {
      try {
         Assets.load();
      } catch (IOException e) {
         // Missing art aborts the start.
         throw new MIDletStateChangeException(e.toString());
      }

      // The canvas must exist before GameScreen is made, because GameScreen's constructor sizes
      // the slots from BaseScreen's statics.
      this.canvas = new BaseScreen();
      Display.getDisplay(this).setCurrent(this.canvas);
      this.connection = new Connection(this.getAppProperty("Game-Server"));
      GameScreen.getInstance().connection = this.connection;
      new Thread(this.connection).start();
      new Thread(this.canvas).start();
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
      // Both loops see these flags only on their next pass.
      this.canvas.running = false;
      this.connection.running = false;
   }
}
