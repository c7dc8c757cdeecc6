/*
 * Checks the client's outgoing messages against the loopback server in Phone: buy messages and
 * their order, and how the dispatcher holds messages while disconnected and stops with the
 * connection.
 */
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.BeforeClass;
import org.junit.Test;

public class ConnectionTest {
   @BeforeClass
   public static void start() throws Exception {
      Phone.start();
   }

   /**
    * Builds a SUPPLY_ITEM payload in the order that initEquipment and setStats read it, with empty
    * stats and a time of -1.
    */
   static itemCommand supply(int itemId) throws Exception {
      itemCommand message = new itemCommand(Connection.SUPPLY_ITEM);
      message.writer.writeShort(itemId);
      message.writer.writeUTF("Potion");
      message.writer.writeShort(3);
      message.writer.writeShort(1);
      message.writer.writeByte(5);
      message.writer.writeShort(8);
      message.writer.writeInt(50);
      message.writer.writeInt(7);
      message.writer.writeInt(25);
      message.writer.writeByte(5);
      message.writer.writeByte(0);
      message.writer.writeUTF("");
      message.writer.writeShort(-1);
      return message;
   }

   static void press(int keyCode) throws Exception {
      Phone.canvas.keyPressed(keyCode);
      Phone.frames();
   }

   @Test
   public void buySendsTheSelectedItemInTheChosenCurrencyInOrder() throws Exception {
      Phone.clear();
      GameScreen screen = GameScreen.getInstance();
      // With every slot empty, a buy sends nothing.
      press(-7);
      assertEquals(0, Phone.fromGame.available());

      Phone.send(supply(301));
      Phone.send(supply(302));
      Phone.waitFor(() -> screen.slots[1].itemId == 302);
      // Buys slot 0 in tab 0, moves to slot 1, switches to tab 1 and buys again.
      press(-7);
      press(-5);
      press(-6);
      press(-7);
      int[][] expected = {{301, 0}, {302, 1}};
      for (int[] buy : expected) {
         assertEquals(Connection.BUY, Phone.fromGame.readByte());
         // Payload length 3: a short item id and a byte currency.
         assertEquals(3, Phone.fromGame.readShort());
         assertEquals(buy[0], Phone.fromGame.readShort());
         assertEquals(buy[1], Phone.fromGame.readByte());
      }
   }

   @Test
   public void queuedMessagesWaitWhileDisconnectedAndStopWithTheConnection() throws Exception {
      ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
      Connection connection = new Connection("socket://localhost:" + server.getLocalPort());
      new Thread(connection).start();
      Socket client = server.accept();
      client.setSoTimeout(5000);
      DataInputStream in = new DataInputStream(client.getInputStream());
      Phone.waitFor(() -> connection.connected);

      // Clearing connected by hand makes the two queued messages wait until it is set again; then
      // they arrive in order with empty payloads.
      connection.connected = false;
      connection.dispatcher.enqueue(new itemCommand(1));
      connection.dispatcher.enqueue(new itemCommand(2));
      Phone.frames();
      assertEquals(0, in.available());
      connection.connected = true;
      assertEquals(1, in.readByte());
      assertEquals(0, in.readShort());
      assertEquals(2, in.readByte());
      assertEquals(0, in.readShort());

      // After running is cleared, a newly queued message is not written.
      connection.running = false;
      Phone.frames();
      connection.dispatcher.enqueue(new itemCommand(3));
      Phone.frames();
      assertEquals(0, in.available());

      // Closing the sockets ends run's read loop, which clears connected.
      client.close();
      server.close();
      Phone.waitFor(() -> !connection.connected);
   }
}
