/*
 * Checks ItemInfo's tooltip: its rows for gear, weapons and supplies, the warning colour drawn
 * when the player's level or money falls short, its placement at the screen edges, and what
 * copyFrom keeps for each type. Private fields are read through Phone.field.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class TooltipTest {
   @BeforeClass
   public static void start() throws Exception {
      Phone.start();
   }

   static String[] lines(ItemInfo item) throws Exception {
      return (String[]) Phone.field(item, "lines");
   }

   /**
    * Counts the pixels painted exactly in warningColor on a fresh paint of the whole screen.
    */
   static int warningPixels() {
      int count = 0;
      for (int pixel : Phone.paint()) {
         if ((pixel & 0xFFFFFF) == Colors.warningColor) {
            count++;
         }
      }
      return count;
   }

   static ItemInfo weapon(int requiredLevel, String stats, int timeSeconds) {
      ItemInfo item = new ItemInfo();
      // Builds a weapon in initEnhanced's argument order; only the required level, stats and time
      // vary.
      item.initEnhanced((short) 201, "Sword", (byte) 2, (short) 35, (short) 4, (short) requiredLevel, (short) 70, (short) 80, (short) 20, (byte) -1, 0, 25, 12, (byte) 0, (byte) -1, (byte) 3, (byte) 1);
      item.setStats(stats, (short) timeSeconds);
      return item;
   }

   @Test
   public void serverItemShowsItsTooltipWithLevelAndPriceWarnings() throws Exception {
      Phone.clear();
      GameScreen screen = GameScreen.getInstance();
      // A player at level 5 with 100 of currency 0 and 10 of currency 1.
      itemCommand player = new itemCommand(Connection.PLAYER);
      player.writer.writeShort(5);
      player.writer.writeInt(100);
      player.writer.writeInt(10);
      Phone.send(player);
      itemCommand item = new itemCommand(Connection.WEAPON_ITEM);
      item.writer.writeShort(201);
      item.writer.writeUTF("Sword");
      // These raw bytes fill the byte and short fields that Connection reads between the name and
      // the three ints, matching what weapon(8, ...) passes.
      item.writer.write(new byte[] {2, 0, 35, 0, 4, 0, 8, 0, 70, 0, 80, 0, 20, -1});
      item.writer.writeInt(0);
      item.writer.writeInt(25);
      item.writer.writeInt(12);
      item.writer.write(new byte[] {0, -1, 3, 1});
      item.writer.writeUTF("Dmg +5.");
      item.writer.writeShort(-1);
      Phone.send(item);
      // The item fills slot 0, which is selected, so the next update copies it into the tooltip.
      Phone.waitFor(() -> screen.tooltip.itemId == 201);

      String[] lines = lines(screen.tooltip);
      // Six rows: the weapon layout without a time row, since the time is -1.
      assertEquals(6, lines.length);
      assertTrue(lines[2].endsWith(": 8"));
      assertEquals("Dmg +5.", lines[4]);
      assertEquals("25", lines[5]);

      Player player1 = Player.getInstance();
      // Level 5 is below the required 8, so a warning shows; level 9 clears it.
      assertTrue(warningPixels() > 0);
      player1.level = 9;
      assertEquals(0, warningPixels());
      screen.currencyTab = 1;
      // In tab 1 the 10 held falls short, while 30 is enough.
      assertTrue(warningPixels() > 0);
      player1.currencies[1] = 30;
      assertEquals(0, warningPixels());
   }

   @Test
   public void rowsFollowEachTypesLayout() throws Exception {
      ItemInfo gear = new ItemInfo();
      gear.initFromValues((short) 101, "Helm", (short) 10, (byte) -1, (byte) 2, (byte) 0, (short) 3, (short) 1, (short) 40, (short) 50, 500, 0, 250, (byte) 0, (byte) 2, (byte) 6, (short) 12);
      String wide = "Defence +12 and a good deal more, HP +30 with still more.";
      gear.setStats(wide, (short) 30);
      gear.buildTooltipLines();
      String[] lines = lines(gear);
      // Gear has eight rows: an empty third row, and the wide stats split after the comma with the
      // second part keeping its leading space.
      assertEquals(8, lines.length);
      assertTrue(lines[1].endsWith(": 0gi\u1edd"));
      assertEquals("", lines[2]);
      assertEquals("Defence +12 and a good deal more", lines[4]);
      assertEquals(" HP +30 with still more.", lines[5]);
      assertEquals("Th\u1eddi gian: 30s", lines[6]);
      assertEquals("500", lines[7]);

      ItemInfo sword = weapon(8, "Dmg +5.", 30);
      sword.buildTooltipLines();
      // Weapons have seven rows, and supplies below have only three.
      assertArrayEquals(new String[] {"S\u00e1t th\u01b0\u01a1ng: 35", "C\u1ea5p \u0111\u1ed9 C\u01b0\u1eddng h\u00f3a: 2", "Yc c\u1ea5p \u0111\u1ed9: 8", "\u0110\u1ed9 b\u00ean: 70/80", "Dmg +5.", "Th\u1eddi gian: 30s", "25"}, lines(sword));

      ItemInfo potion = new ItemInfo();
      potion.initEquipment((short) 301, "Potion", (short) 30, (short) 1, (byte) -1, (short) 8, 50, 0, 25, (byte) 5, (byte) 9);
      potion.buildTooltipLines();
      assertArrayEquals(new String[] {"Yc c\u1ea5p \u0111\u1ed9: 1", "S\u1ed1 l\u01b0\u1ee3ng sd: Kh\u00f4ng gi\u1edbi h\u1ea1n", "50"}, lines(potion));

      // wide stats with no comma keep their whole text in the first row
      String noComma = "Defence +12 and a good deal more and still more.";
      sword.setStats(noComma, (short) -1);
      sword.buildTooltipLines();
      assertEquals(noComma, lines(sword)[4]);
      assertEquals("", lines(sword)[5]);
      potion.setStats(noComma, (short) -1);
      potion.buildTooltipLines();
      assertEquals(noComma, lines(potion)[2]);
      assertEquals("", lines(potion)[3]);
   }

   @Test
   public void tooltipStaysOnScreenAtTheEdges() throws Exception {
      ItemInfo item = weapon(1, "", -1);
      item.posX = BaseScreen.screenWidth - 13;
      item.posY = 0;
      item.buildTooltipLines();
      int width = (Integer) Phone.field(item, "tipWidth");
      int height = (Integer) Phone.field(item, "tipHeight");
      // At the right edge the tooltip is pulled back to end at the screen edge; at the top it sits
      // at y 14, one pixel below the 13 px icon.
      assertEquals(BaseScreen.screenWidth - width, Phone.field(item, "tipX"));
      assertEquals(14, Phone.field(item, "tipY"));

      item.posX = 0;
      item.posY = BaseScreen.screenHeight - 40;
      item.buildTooltipLines();
      assertEquals(0, Phone.field(item, "tipX"));
      // Near the bottom it goes above the icon with a 2 px gap.
      assertEquals(item.posY - 2 - height, Phone.field(item, "tipY"));

      item.posY = height;
      item.buildTooltipLines();
      // With posY equal to the height, the test expects the tooltip centred vertically on the
      // screen.
      assertEquals(BaseScreen.centerY - (height >> 1), Phone.field(item, "tipY"));
   }

   @Test
   public void copyKeepsOnlyEachTypesOwnFields() throws Exception {
      ItemInfo copy = new ItemInfo();
      ItemInfo gear = new ItemInfo();
      gear.initFromValues((short) 101, "Helm", (short) 10, (byte) 1, (byte) 2, (byte) 1, (short) 3, (short) 1, (short) 40, (short) 50, 500, 0, 250, (byte) 0, (byte) -1, (byte) 0, (short) 12);
      gear.setStats("Def +1.", (short) 30);
      copy.copyFrom(gear);
      // Copying gear drops its time to -1 but keeps the gender.
      assertEquals(-1, copy.timeSeconds);
      assertEquals(1, copy.genderType);
      gear.prices[0] = 9;
      // prices is copied, not shared: changing the source leaves the copy's 500.
      assertEquals(500, copy.prices[0]);

      ItemInfo sword = weapon(8, "", -1);
      sword.genderType = 1;
      copy.copyFrom(sword);
      // A weapon copy clears genderType to -1 even when the source has one.
      assertEquals(-1, copy.genderType);
      assertEquals(201, copy.itemId);

      ItemInfo potion = new ItemInfo();
      potion.initEquipment((short) 301, "Potion", (short) 30, (short) 1, (byte) 5, (short) 8, 50, 0, 25, (byte) 5, (byte) 0);
      potion.setStats("Heal.", (short) 30);
      potion.imageIndex = 2;
      copy.copyFrom(potion);
      assertEquals(30, copy.timeSeconds);
      // A supply copy keeps its time, but its imageIndex comes back as -1.
      assertEquals(-1, copy.imageIndex);

      potion.type = 9;
      copy.copyFrom(potion);
      // An unknown type copies as an empty slot.
      assertEquals(-1, copy.itemId);
   }
}
