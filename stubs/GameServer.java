// A plain stand-in for the game's server, not the server itself: it has no game logic.
// java stubs/GameServer.java PORT FILE listens on loopback; for each client it sends the messages
// written in FILE, one a line (the command number, then typed values b:, s:, i:, u: for byte,
// short, int and UTF string), then prints every message that the client sends until it goes.
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class GameServer {
   public static void main(String[] args) throws IOException {
      List<String> lines = Files.readAllLines(Path.of(args[1]));
      try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
         System.out.println("listening on " + server.getLocalSocketAddress());
         while (true) {
            try (Socket client = server.accept()) {
               System.out.println("client connected");
               send(new DataOutputStream(client.getOutputStream()), lines);
               print(new DataInputStream(client.getInputStream()));
            } catch (IOException e) {
               System.out.println(e);
            }
            System.out.println("client gone");
         }
      }
   }

   // Each line: the command number, then values; a u: string runs up to the next " b:", " s:", " i:" or " u:".
   static void send(DataOutputStream out, List<String> lines) throws IOException {
      for (String line : lines) {
         if (line.isBlank() || line.startsWith("#")) {
            continue;
         }
         String[] fields = line.trim().split("\\s+(?=[bsiu]:)");
         ByteArrayOutputStream payload = new ByteArrayOutputStream();
         DataOutputStream values = new DataOutputStream(payload);
         for (int field = 1; field < fields.length; field++) {
            String value = fields[field].substring(2);
            switch (fields[field].charAt(0)) {
               case 'b' -> values.writeByte(Integer.parseInt(value));
               case 's' -> values.writeShort(Integer.parseInt(value));
               case 'i' -> values.writeInt(Integer.parseInt(value));
               default -> values.writeUTF(value);
            }
         }
         out.writeByte(Integer.parseInt(fields[0]));
         out.writeShort(payload.size());
         payload.writeTo(out);
      }
      out.flush();
   }

   static void print(DataInputStream in) throws IOException {
      try {
         while (true) {
            int command = in.readByte();
            byte[] payload = new byte[in.readUnsignedShort()];
            in.readFully(payload);
            StringBuilder text = new StringBuilder("command " + command + ":");
            for (byte value : payload) {
               text.append(String.format(" %02x", value));
            }
            System.out.println(text);
         }
      } catch (EOFException e) {
         // The client went.
      }
   }
}
