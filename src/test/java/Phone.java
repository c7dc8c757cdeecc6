/*
 * A test harness shared by all test classes: one headless emulator runs GameMidlet, connected to a
 * loopback server socket. The socket's streams let tests read what the game sends and write what
 * the server would. Tests then poll shared state with waitFor or sleep through frames.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GameMidlet once in headless MicroEmulator, as the README's start does, with a
 * ServerSocket on loopback standing in for the game's server.
 */
final class Phone {
   static BaseScreen canvas;
   static DataInputStream fromGame;
   static DataOutputStream toGame;

   static synchronized void start() throws Exception {
      // synchronized together with this check, so the emulator starts once per run, whichever test
      // class comes first.
      if (canvas != null) {
         return;
      }
      // Port 0 takes any free port; the JAD passes it to GameMidlet as Game-Server.
      ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
      try (FileWriter jad = new FileWriter("target/test.jad")) {
         jad.write("MIDlet-1: Game, , GameMidlet\nGame-Server: socket://localhost:" + server.getLocalPort() + "\n");
      }
      Headless.main(new String[] {"--appclassloader", "system", "GameMidlet", "--propertiesjad", "target/test.jad"});
      // Blocks until the game's Connection opens its socket.
      Socket client = server.accept();
      // Reads fail after 5 s instead of hanging a test.
      client.setSoTimeout(5000);
      fromGame = new DataInputStream(client.getInputStream());
      toGame = new DataOutputStream(client.getOutputStream());
      waitFor(() -> Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null);
      canvas = (BaseScreen) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
   }

   /** Empties the slots and puts the screen back as it starts. */
   static void clear() throws Exception {
      GameScreen screen = GameScreen.getInstance();
      for (ItemInfo slot : screen.slots) {
         slot.reset();
      }
      screen.selectedSlot = 0;
      screen.currencyTab = 0;
      // Marking the tooltip stale and waiting until the frame loop clears the flag means the
      // tooltip has been rebuilt from the emptied slots.
      screen.tooltipStale = true;
      waitFor(() -> !screen.tooltipStale);
   }

   static void send(itemCommand message) throws Exception {
      // Same framing as Connection.dispatch.
      byte[] payload = message.payload();
      toGame.writeByte(message.command);
      toGame.writeShort(payload.length);
      toGame.write(payload);
      toGame.flush();
   }

   static void waitFor(BooleanSupplier condition) throws Exception {
      // Polls up to 100 times at 50 ms, about 5 s, before failing.
      for (int tries = 0; !condition.getAsBoolean(); tries++) {
         if (tries == 100) {
            throw new AssertionError("timed out");
         }
         Thread.sleep(50);
      }
   }

   /** Lets a few frames of the canvas loop pass. */
   static void frames() throws Exception {
      // About six passes of the 50 ms loop.
      Thread.sleep(300);
   }

   static Object field(Object owner, String name) throws Exception {
      Field field = owner.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
   }

   /** The screen as GameScreen paints it, as ARGB pixels. */
   static int[] paint() {
      // Paints into an offscreen image, outside the canvas loop.
      Image image = Image.createImage(BaseScreen.screenWidth, BaseScreen.screenHeight);
      GameScreen.getInstance().paint(image.getGraphics());
      int[] pixels = new int[BaseScreen.screenWidth * BaseScreen.screenHeight];
      image.getRGB(pixels, 0, BaseScreen.screenWidth, 0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
      return pixels;
   }
}
