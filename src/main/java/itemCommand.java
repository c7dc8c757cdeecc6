import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One message between client and server: a command number and its payload, written through
 * writer and read through reader(). On the wire it is byte command, short payload length, the
 * payload.
 */
public final class itemCommand {
   public final int command;
   private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
   public final DataOutputStream writer = new DataOutputStream(this.buffer);

   public itemCommand(int command) {
      this.command = command;
   }

   public itemCommand(int command, byte[] payload) {
      this.command = command;
      this.buffer.write(payload, 0, payload.length);
   }

   public final byte[] payload() {
      return this.buffer.toByteArray();
   }

   public final DataInputStream reader() {
      return new DataInputStream(new ByteArrayInputStream(this.payload()));
   }
}
