import java.io.IOException;
import javax.microedition.lcdui.Graphics;

/**
 * The game's screen: the guild panel, a row of 8 item slots with the selected slot's tooltip, and
 * three soft keys: the currency tab, the next filled slot and buy.
 */
public final class GameScreen extends BaseScreen2 {
   private static GameScreen instance;
   // The info panel's width; the guild texts wrap to it and wider item stats are split.
   public static int panelWidth;
   public int state;
   // The currency tab, 0 or 1.
   public int currencyTab;
   public Connection connection;
   public GuildSettings guild;
   public final ItemInfo[] slots = new ItemInfo[8];
   public int selectedSlot;
   // The selected slot's copy, rebuilt on the next update whenever the selection or a slot changes.
   public final ItemInfo tooltip = new ItemInfo();
   public volatile boolean tooltipStale;

   private GameScreen() {
      panelWidth = BaseScreen.screenWidth - 40;
      int slotSpacing = BaseScreen.screenWidth / this.slots.length;
      for(int slot = 0; slot < this.slots.length; ++slot) {
         this.slots[slot] = new ItemInfo();
         this.slots[slot].emptyIconId = slot;
         this.slots[slot].posX = slot * slotSpacing + (slotSpacing - 13 >> 1);
         this.slots[slot].posY = BaseScreen.screenHeight - 40;
      }

      this.leftSoftKey = new Command("Ti\u1ec1n t\u1ec7", -1, new Runnable() {
         public void run() {
            GameScreen.this.currencyTab = 1 - GameScreen.this.currencyTab;
         }
      });
      this.midSoftKey = new Command("Ch\u1ecdn", -1, new Runnable() {
         public void run() {
            GameScreen.this.selectNext();
         }
      });
      this.rightSoftKey = new Command("Mua", -1, new Runnable() {
         public void run() {
            GameScreen.this.buy();
         }
      });
   }

   public static GameScreen getInstance() {
      if(instance == null) {
         instance = new GameScreen();
      }

      return instance;
   }

   public final ItemInfo freeSlot() {
      for(int slot = 0; slot < this.slots.length; ++slot) {
         if(this.slots[slot].itemId == -1) {
            return this.slots[slot];
         }
      }

      return null;
   }

   private void selectNext() {
      for(int step = 1; step <= this.slots.length; ++step) {
         int slot = (this.selectedSlot + step) % this.slots.length;
         if(this.slots[slot].itemId != -1) {
            this.selectedSlot = slot;
            this.tooltipStale = true;
            return;
         }
      }
   }

   // Queues a buy message for the selected slot's item in the chosen currency; an empty slot sends nothing.
   private void buy() {
      ItemInfo item = this.slots[this.selectedSlot];
      if(item.itemId != -1) {
         itemCommand message = new itemCommand(Connection.BUY);
         try {
            message.writer.writeShort(item.itemId);
            message.writer.writeByte(this.currencyTab);
         } catch (IOException e) {
            // Writing to a byte array does not fail.
         }

         this.connection.dispatcher.enqueue(message);
      }
   }

   public void update() {
      super.update();
      if(this.tooltipStale) {
         this.tooltipStale = false;
         ItemInfo slot = this.slots[this.selectedSlot];
         this.tooltip.copyFrom(slot);
         this.tooltip.posX = slot.posX;
         this.tooltip.posY = slot.posY;
         this.tooltip.buildTooltipLines();
      }
   }

   public void paint(Graphics graphics) {
      graphics.setColor(3355443);
      graphics.fillRect(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
      GuildSettings guild = this.guild;
      if(guild != null) {
         int x = BaseScreen.screenWidth - panelWidth >> 1;
         int rows = guild.ruleLines.length + (guild.descriptionLines == null ? 0 : guild.descriptionLines.length);
         graphics.setColor(16777215);
         graphics.fillRect(x, 4, panelWidth, 26 + rows * 15);
         graphics.setColor(Colors.borderColor);
         graphics.drawRect(x, 4, panelWidth, 26 + rows * 15);
         TextRenderer.drawBold(graphics, guild.name, BaseScreen.centerX, 14, 0, 3);
         int y = 26;
         for(int line = 0; guild.descriptionLines != null && line < guild.descriptionLines.length; ++line, y += 15) {
            TextRenderer.drawText(graphics, guild.descriptionLines[line], x + 10, y, 0, 0);
         }

         for(int line = 0; line < guild.ruleLines.length; ++line, y += 15) {
            TextRenderer.drawText(graphics, guild.ruleLines[line], x + 10, y, Colors.borderColor, 0);
         }
      }

      for(int slot = 0; slot < this.slots.length; ++slot) {
         this.slots[slot].paintSlot(graphics, this.selectedSlot, true);
      }

      this.tooltip.paintTooltip(graphics, true);
      super.paint(graphics);
   }
}
