/*
 * Sends a GUILD message through Phone's server and checks the guild that GameScreen keeps.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GuildTest {
   @BeforeClass
   public static void start() throws Exception {
      Phone.start();
   }

   @Test
   public void serverGuildIsShownWithItsWrappedTexts() throws Exception {
      String description = "A guild of friends who level up together every single evening.";
      itemCommand message = new itemCommand(Connection.GUILD);
      // The fields follow the GuildSettings constructor order that Connection reads: int, text,
      // four ints, text, two ints.
      message.writer.writeInt(7);
      message.writer.writeUTF("Dragons");
      message.writer.writeInt(20);
      message.writer.writeInt(3);
      message.writer.writeInt(1);
      message.writer.writeInt(99);
      message.writer.writeUTF(description);
      message.writer.writeInt(50);
      message.writer.writeInt(1000);
      Phone.send(message);
      Phone.waitFor(() -> GameScreen.getInstance().guild != null);

      GuildSettings guild = GameScreen.getInstance().guild;
      assertEquals("Dragons", guild.name);
      // Joining with single spaces gives back the text, so wrapping drops only the spaces it
      // breaks at.
      assertEquals(description, String.join(" ", guild.descriptionLines));
      assertTrue(guild.descriptionLines.length > 1);
      assertTrue(String.join(" ", guild.ruleLines).contains(" 50 "));
      for (String[] lines : new String[][] {guild.descriptionLines, guild.ruleLines}) {
         for (String line : lines) {
            // Lines are drawn 10 px into the panel; each must fit panelWidth less 20.
            assertTrue(TextRenderer.normalFont.stringWidth(line) <= GameScreen.panelWidth - 20);
         }
      }
      // Painting with a guild set must not throw.
      Phone.paint();
   }
}
