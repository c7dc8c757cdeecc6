/*
 * Connects to the server and decodes what it sends. run starts the MessageDispatcher thread, opens
 * the socket, then loops reading framed messages and hands each one to receive. receive updates
 * Player, the item slots, the part tables or the guild on GameScreen. Outgoing messages use the
 * same framing, written by dispatch to the stream that run opened.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The link to the game's server. In its own thread it opens the socket:// address, starts its
 * MessageDispatcher and hands on each message that the server sends, until the stream ends.
 */
public final class Connection implements Runnable {
   /**
    * Command numbers 1 to 6 come from the server; BUY goes to it.
    */
   public static final int PLAYER = 1;
   public static final int GEAR_ITEM = 2;
   public static final int WEAPON_ITEM = 3;
   public static final int SUPPLY_ITEM = 4;
   public static final int PARTS = 5;
   public static final int GUILD = 6;
   public static final int BUY = 20;

   public volatile boolean running = true;
   /**
    * Turns true only after output is set, and false once run's loop ends for any reason.
    */
   public volatile boolean connected;
   public final MessageDispatcher dispatcher = new MessageDispatcher(this);
   private final String address;
   private DataOutputStream output;

   public Connection(String address) {
      this.address = address;
   }

   /**
    * Writes byte command, short length and payload, then flushes; output stays null until run has
    * opened the socket.
    */
   public static void dispatch(Connection connection, itemCommand message) throws IOException {
      byte[] payload = message.payload();
      connection.output.writeByte(message.command);
      connection.output.writeShort(payload.length);
      connection.output.write(payload);
      connection.output.flush();
   }

   public final void run() {
      // The dispatcher thread starts before the socket opens.
      new Thread(this.dispatcher).start();
      try {
         StreamConnection socket = (StreamConnection)Connector.open(this.address);
         DataInputStream input = socket.openDataInputStream();
         this.output = socket.openDataOutputStream();
         this.connected = true;
         while(this.running) {
            // running is checked only between messages; the loop stays blocked here until the
            // server sends something or closes.
            int command = input.readByte();
            // readFully waits for the whole payload, so a message is never handed on half read.
            byte[] payload = new byte[input.readUnsignedShort()];
            input.readFully(payload);
            this.receive(new itemCommand(command, payload));
         }
      } catch (EOFException e) {
      } catch (Exception e) {
         // A closed stream ends the loop quietly; any other failure is printed, and both end the
         // connection.
         e.printStackTrace();
      }

      this.connected = false;
   }

   private void receive(itemCommand message) throws IOException {
      DataInputStream in = message.reader();
      GameScreen screen = GameScreen.getInstance();
      switch(message.command) {
      case PLAYER:
         Player player = Player.getInstance();
         player.level = in.readShort();
         player.currencies[0] = in.readInt();
         player.currencies[1] = in.readInt();
         break;
      case GEAR_ITEM:
      case WEAPON_ITEM:
      case SUPPLY_ITEM:
         // An item that finds no free slot is dropped.
         ItemInfo slot = screen.freeSlot();
         if(slot == null) {
            break;
         }

         // Each item type reads its own field order; the stats text and short that follow are read
         // for all three types below.
         if(message.command == GEAR_ITEM) {
            slot.initFromValues(in.readShort(), in.readUTF(), in.readShort(), in.readByte(), in.readByte(), in.readByte(), in.readShort(), in.readShort(), in.readShort(), in.readShort(), in.readInt(), in.readInt(), in.readInt(), in.readByte(), in.readByte(), in.readByte(), in.readShort());
         } else if(message.command == WEAPON_ITEM) {
            slot.initEnhanced(in.readShort(), in.readUTF(), in.readByte(), in.readShort(), in.readShort(), in.readShort(), in.readShort(), in.readShort(), in.readShort(), in.readByte(), in.readInt(), in.readInt(), in.readInt(), in.readByte(), in.readByte(), in.readByte(), in.readByte());
         } else {
            slot.initEquipment(in.readShort(), in.readUTF(), in.readShort(), in.readShort(), in.readByte(), in.readShort(), in.readInt(), in.readInt(), in.readInt(), in.readByte(), in.readByte());
         }

         slot.setStats(in.readUTF(), in.readShort());
         // The next GameScreen update copies the selected slot into the tooltip again.
         screen.tooltipStale = true;
         break;
      case PARTS:
         // Payload: kind byte, part count byte, then for each part a frame count byte and that
         // many shorts. For example kind 2, count 1, then 2 frames 5 and 6 sets legParts to one
         // part with frames {5, 6}.
         int kind = in.readByte();
         short[][] frames = new short[in.readByte()][];
         effects[] parts = new effects[frames.length];
         for(int part = 0; part < frames.length; ++part) {
            frames[part] = new short[in.readByte()];
            for(int frame = 0; frame < frames[part].length; ++frame) {
               frames[part][frame] = in.readShort();
            }

            parts[part] = new effects(frames[part]);
         }

         // Kind 0 keeps only the raw frame arrays; kinds other than 0 to 3 are read and then
         // discarded.
         if(kind == 0) {
            Player.headFrames = frames;
         } else if(kind == 1) {
            effects.bodyParts = parts;
         } else if(kind == 2) {
            effects.legParts = parts;
         } else if(kind == 3) {
            effects.weaponParts = parts;
         }
         break;
      case GUILD:
         // A new GuildSettings replaces the old one whole; GameScreen.paint reads the field once
         // into a local.
         screen.guild = new GuildSettings(in.readInt(), in.readUTF(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readUTF(), in.readInt(), in.readInt());
      }
   }
}
