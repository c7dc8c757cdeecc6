/*
 * Holds one item slot's data and draws it. initFromValues, initEnhanced and initEquipment fill the
 * fields for general, type 4 and type 8 items, and copyFrom reproduces another item by type after
 * a reset. buildTooltipLines turns the fields into text rows, sets row colour markers, and sizes
 * and places the tooltip box around posX/posY. It must run after the data and position are set,
 * and again after copyFrom or reset, because both clear lines. paintSlot draws the 13-pixel slot,
 * and paintTooltip draws the prepared box and refreshes its durability row on each call.
 */
import javax.microedition.lcdui.Graphics;

public final class ItemInfo {
   public int cost;
   public int type;
   private int tipX;
   private int tipY;
   private int tipWidth;
   private int tipHeight;
   private int race;
   public String name;
   public int itemId;
   /**
    * Placeholder frame for an empty slot, and also the value paintSlot compares with selectedSlot
    * when deciding whether to draw the selection frame; -1 means none.
    */
   public int emptyIconId = -1;

   public String label;
   public int enhanceLevel;
   /**
    * Shown after a plus sign for types 0-3 and 5, and as the first row for type 4.
    */
   public long bonus;
   /**
    * Two entries, current then maximum, printed as current/max.
    */
   public int durability[];
   public int duration;
   /**
    * -1 shows the durability row instead of a time; values 0 to 3 pick the time-of-use wording in
    * buildTooltipLines.
    */
   private int durationUnit;
   private int requiredLevel;
   /**
    * For type 8, -1 prints the unlimited text instead of a number.
    */
   private int quantity;
   /**
    * Extra stat text. When it is wider than the panel, it is split at its first comma across two
    * rows.
    */
   private String stats;
   public int iconId;
   public int category;
   /**
    * Tooltip rows built by buildTooltipLines. In every branch the last row holds the price text,
    * and only the price step of paintTooltip draws it.
    */
   private String[] lines;
   /**
    * -1 means no timer row; any value above -1 adds one row.
    */
   public int timeSeconds;
   public int repairPrice;
   /**
    * Two currency prices; paintTooltip indexes this array with GameScreen's currencyTab.
    */
   public int[] prices;

   /**
    * One marker per row, -1 by default. 0 lets the row turn to the warning colour when the player
    * is under requiredLevel, 1 is set on the race row and 2 on the price row. Ten entries cover
    * the longest tooltip, which has nine rows.
    */
   private byte[] rowColors;

   private int bonusLevel;


   /**
    * Index into the head, body, leg or weapon part tables for the tooltip picture. -1 hides the
    * picture and shrinks the text indent from 33 to 3 pixels.
    */
   public int imageIndex;
   /**
    * -1 draws no gender icon; 0 selects frame 28 and any other value selects frame 27.
    */
   public int genderType;

   /**
    * Top-left corner of the slot. buildTooltipLines places the tooltip relative to it, so set it
    * before building.
    */
   public int posX;
   public int posY;

   /**
    * With itemId -1, both tooltip methods do nothing until item data is loaded.
    */
   public ItemInfo() {
      this.timeSeconds = -1;
      this.stats = "";
      this.iconId = -1;
      this.durability = new int[2];
      this.bonusLevel = -1;
      this.enhanceLevel = 0;
      this.prices = new int[2];
      this.race = 6;
      this.genderType = -1;
      this.rowColors = new byte[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
      this.itemId = -1;
      this.category = -1;
   }

   /**
    * Unlike the no-argument constructor, this one leaves itemId at its default 0, so the itemId !=
    * -1 checks in the tooltip methods pass.
    */
   public ItemInfo(String name) {
      this.timeSeconds = -1;
      this.stats = "";
      this.iconId = -1;
      this.durability = new int[2];
      this.bonusLevel = -1;
      this.enhanceLevel = 0;
      this.prices = new int[2];
      this.race = 6;
      this.genderType = -1;
      this.rowColors = new byte[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
      this.category = -1;
      this.name = name;
   }

   /**
    * Only the stats and the timer change here; call buildTooltipLines afterwards so the tooltip
    * shows them.
    */
   public final void setStats(String stats, short timeSeconds) {
      this.stats = stats;
      this.timeSeconds = timeSeconds;
   }

   /**
    * Marks the item as type 8 with no tooltip picture. durationUnit keeps its previous value, and
    * duration is also the number paintSlot prints on the slot when it is above 1.
    */
   public final void initEquipment(short itemId, String name, short iconId, short requiredLevel, byte quantity, short category, int firstPrice, int secondPrice, int cost, byte duration, byte repairPrice) {
      this.itemId = itemId;
      this.name = name;
      this.iconId = iconId;
      this.requiredLevel = requiredLevel;
      this.quantity = quantity;
      this.category = category;
      this.prices[0] = firstPrice;
      this.prices[1] = secondPrice;
      this.cost = cost;
      this.duration = duration;
      this.imageIndex = -1;
      this.type = 8;
      this.repairPrice = repairPrice;
   }

   /**
    * Fills a type 4 item. genderType, quantity, repairPrice and timeSeconds keep their previous
    * values.
    */
   public final void initEnhanced(short itemId, String name, byte enhanceLevel, short bonus, short category, short requiredLevel, short durability, short maxDurability, short iconId, byte imageIndex, int firstPrice, int secondPrice, int cost, byte duration, byte durationUnit, byte race, byte bonusLevel) {
      this.itemId = itemId;
      this.name = name;
      this.enhanceLevel = enhanceLevel;
      this.bonus = bonus;
      this.category = category;
      this.requiredLevel = requiredLevel;
      this.durability[0] = durability;
      this.durability[1] = maxDurability;
      this.iconId = iconId;
      this.imageIndex = imageIndex;
      this.prices[0] = firstPrice;
      this.prices[1] = secondPrice;
      this.cost = cost;
      this.duration = duration;
      this.durationUnit = durationUnit;
      this.race = race;
      this.bonusLevel = bonusLevel;
      this.type = 4;
   }

   public final void copyFrom(ItemInfo other) {
      // reset gives this object fresh prices, durability and rowColors arrays before the values
      // are copied element by element, so the two items do not share those arrays; lines is left
      // null.
      this.reset();
      // Each branch copies only the fields its type uses. The general branch leaves timeSeconds at
      // -1 and enhanceLevel at 0, type 4 leaves genderType and timeSeconds at -1, and type 8
      // leaves bonus, race and durability at their reset values. A type outside 0-8 keeps the
      // reset state.
      switch(other.type) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
         this.itemId = other.itemId;
         this.name = other.name;
         this.iconId = other.iconId;
         this.imageIndex = other.imageIndex;
         this.race = other.race;
         this.genderType = other.genderType;
         this.requiredLevel = other.requiredLevel;
         this.category = other.category;
         this.durability[0] = other.durability[0];
         this.durability[1] = other.durability[1];
         this.prices[0] = other.prices[0];
         this.prices[1] = other.prices[1];
         this.cost = other.cost;
         this.repairPrice = other.repairPrice;
         this.duration = other.duration;
         this.durationUnit = other.durationUnit;
         this.type = other.type;
         this.stats = other.stats;
         this.bonus = other.bonus;
         return;
      case 4:
         this.itemId = other.itemId;
         this.name = other.name;
         this.enhanceLevel = other.enhanceLevel;
         this.bonus = other.bonus;
         this.category = other.category;
         this.requiredLevel = other.requiredLevel;
         this.durability[0] = other.durability[0];
         this.durability[1] = other.durability[1];
         this.iconId = other.iconId;
         this.imageIndex = other.imageIndex;
         this.prices[0] = other.prices[0];
         this.prices[1] = other.prices[1];
         this.repairPrice = other.repairPrice;
         this.cost = other.cost;
         this.duration = other.duration;
         this.durationUnit = other.durationUnit;
         this.race = other.race;
         this.bonusLevel = other.bonusLevel;
         this.type = 4;
         this.stats = other.stats;
         return;
      case 8:
         this.itemId = other.itemId;
         this.name = other.name;
         this.iconId = other.iconId;
         this.requiredLevel = other.requiredLevel;
         this.quantity = other.quantity;
         this.category = other.category;
         this.prices[0] = other.prices[0];
         this.prices[1] = other.prices[1];
         this.cost = other.cost;
         this.duration = other.duration;
         this.durationUnit = other.durationUnit;
         this.imageIndex = -1;
         this.type = 8;
         this.stats = other.stats;
         this.timeSeconds = other.timeSeconds;
         this.repairPrice = other.repairPrice;
      default:
      }
   }

   /**
    * Sets the fields for any type in one call. enhanceLevel, bonusLevel, quantity, stats,
    * timeSeconds and repairPrice are left unchanged.
    */
   public final void initFromValues(short itemId, String name, short iconId, byte imageIndex, byte race, byte genderType, short requiredLevel, short category, short durability, short maxDurability, int firstPrice, int secondPrice, int cost, byte duration, byte durationUnit, byte type, short bonus) {
      this.itemId = itemId;
      this.name = name;
      this.iconId = iconId;
      this.imageIndex = imageIndex;
      this.race = race;
      this.genderType = genderType;
      this.requiredLevel = requiredLevel;
      this.category = category;
      this.durability[0] = durability;
      this.durability[1] = maxDurability;
      this.prices[0] = firstPrice;
      this.prices[1] = secondPrice;
      this.cost = cost;
      this.duration = duration;
      this.durationUnit = durationUnit;
      this.type = type;
      this.bonus = bonus;
   }

   /**
    * posX, posY, label, emptyIconId and the tooltip box fields are not touched, so a slot keeps
    * its place while its contents are cleared.
    */
   public final void reset() {
      this.itemId = -1;
      this.iconId = -1;
      this.duration = 0;
      this.category = -1;
      this.stats = "";
      this.type = 0;
      this.requiredLevel = 0;
      this.durationUnit = 0;
      this.prices = new int[2];
      this.cost = 0;
      this.repairPrice = 0;
      this.timeSeconds = -1;
      this.name = null;
      this.lines = null;
      this.imageIndex = -1;
      this.durability = new int[2];
      this.bonusLevel = -1;
      this.bonus = 0L;
      this.enhanceLevel = 0;
      this.race = 6;
      this.genderType = -1;
      this.quantity = 0;
      this.rowColors = new byte[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
   }

   /**
    * Does nothing for an empty slot (itemId -1), so any lines array built earlier stays as it was.
    */
   public final void buildTooltipLines() {
      if(this.itemId != -1) {
         this.lines = null;
         // stats wider than the panel are split at the first comma into two lines
         boolean splitStats = false;
         if(TextRenderer.normalFont.stringWidth(this.stats) > GameScreen.panelWidth) {
            splitStats = true;
         }

         switch(this.type) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 5:
         case 6:
         case 7:
            // Row count for types 0-3 and 5-7 is 5 without stats, 6 with stats and 7 with stats
            // and a timer. One row is added when the stats are split and one when repairPrice is
            // non-zero. Split stats with a 30-second timer and repair price 50 give 9 rows: level,
            // durability or time, bonus, race, two stats rows, timer, repair and price.
            if(this.stats.length() == 0) {
               this.lines = new String[5];
            } else if(this.timeSeconds <= -1) {
               this.lines = new String[6];
            } else {
               this.lines = new String[7];
            }

            if(splitStats) {
               // Only the length carries over, because the new array is empty and is filled below;
               // these resizes must therefore come before any row is written.
               this.lines = new String[this.lines.length + 1];
            }

            if(this.repairPrice != 0) {
               this.lines = new String[this.lines.length + 1];
            }

            this.lines[0] = new StringBuffer("Yc c\u1ea5p \u0111\u1ed9: ").append(this.requiredLevel).toString();
            this.rowColors[0] = 0;
            // durationUnit -1 shows durability; units 0 to 3 choose the time wording, and any
            // other unit leaves lines[1] null.
            if(this.durationUnit == -1) {
               this.lines[1] = new StringBuffer("\u0110\u1ed9 b\u00ean: ").append(this.durability[0]).append("/").append(this.durability[1]).toString();
            } else {
               switch(this.durationUnit) {
               case 0:
                  this.lines[1] = "Th\u1eddi gian sd: v\u0129nh vi\u1ec5n";
                  break;
               case 1:
                  this.lines[1] = new StringBuffer("Th\u1eddi gian sd: ").append(this.duration).append("ph\u00fat").toString();
                  break;
               case 2:
                  this.lines[1] = new StringBuffer("Th\u1eddi gian sd: ").append(this.duration).append("gi\u1edd").toString();
                  break;
               case 3:
                  this.lines[1] = new StringBuffer("Th\u1eddi gian sd: ").append(this.duration).append("ng\u00e0y").toString();
               }
            }

            // Types 6 and 7 get an empty bonus row, so the later row indices stay fixed.
            switch(this.type) {
            case 0:
            case 1:
            case 2:
               this.lines[2] = new StringBuffer("Ph\u00f2ng th\u1ee7: +").append(this.bonus).toString();
               break;
            case 3:
               this.lines[2] = new StringBuffer("N\u00e9 tr\u00e1nh: +").append(this.bonus).toString();
               break;
            case 5:
               this.lines[2] = new StringBuffer("Ch\u00ednh x\u00e1c: +").append(this.bonus).toString();
               break;
            default:
               this.lines[2] = "";
            }

            // Only races 0-5 set this row; the default race 6 leaves lines[3] null.
            switch(this.race) {
            case 0:
               this.lines[3] = "Ch\u1ee7ng t\u1ed9c: Kim";
               break;
            case 1:
               this.lines[3] = "Ch\u1ee7ng t\u1ed9c: M\u1ed9c";
               break;
            case 2:
               this.lines[3] = "Ch\u1ee7ng t\u1ed9c: Th\u1ee7y";
               break;
            case 3:
               this.lines[3] = "Ch\u1ee7ng t\u1ed9c: H\u1ecfa";
               break;
            case 4:
               this.lines[3] = "Ch\u1ee7ng t\u1ed9c: Th\u1ed5";
               break;
            case 5:
               this.lines[3] = "L\u00e3ng nh\u00e2n";
            }

            this.rowColors[3] = 1;
            if(this.stats.length() != 0) {
               if(splitStats) {
                  int commaIndex;
                  // Finds the first comma. For "A,B" the rows become "A" and "B". With no comma,
                  // commaIndex ends at the length, so the first row holds all the text and
                  // Math.min makes the second row empty.
                  for(commaIndex = 0; commaIndex < this.stats.length() && this.stats.charAt(commaIndex) != ','; ++commaIndex) {
                     ;
                  }

                  this.lines[4] = this.stats.substring(0, commaIndex);
                  this.lines[5] = this.stats.substring(Math.min(commaIndex + 1, this.stats.length()));
                  if(this.timeSeconds > -1) {
                     this.lines[6] = new StringBuffer("Th\u1eddi gian: ").append(this.timeSeconds).append("s").toString();
                  }
               } else {
                  this.lines[4] = this.stats;
                  if(this.timeSeconds > -1) {
                     this.lines[5] = new StringBuffer("Th\u1eddi gian: ").append(this.timeSeconds).append("s").toString();
                  }
               }
            }

            // The repair row sits just above the price row.
            if(this.repairPrice != 0) {
               this.lines[this.lines.length - 2] = new StringBuffer("Gi\u00e1 s\u1eeda: ").append(this.repairPrice).toString();
            }

            // The price row uses prices[0], or prices[1] when prices[0] is 0, as a bare number;
            // the currency icon is added in paintTooltip.
            if(this.prices[0] == 0) {
               this.lines[this.lines.length - 1] = String.valueOf(this.prices[1]);
            } else {
               this.lines[this.lines.length - 1] = String.valueOf(this.prices[0]);
            }

            this.rowColors[this.lines.length - 1] = 2;
            break;
         case 4:
            // Type 4 uses the same row counts. Its rows 0-3 are damage, enhance level, required
            // level and durability, and the required-level row (2) is the one marked for the
            // warning colour.
            if(this.stats.length() == 0) {
               this.lines = new String[5];
            } else if(this.timeSeconds <= -1) {
               this.lines = new String[6];
            } else {
               this.lines = new String[7];
            }

            if(splitStats) {
               this.lines = new String[this.lines.length + 1];
            }

            if(this.repairPrice != 0) {
               this.lines = new String[this.lines.length + 1];
            }

            this.lines[0] = new StringBuffer("S\u00e1t th\u01b0\u01a1ng: ").append(this.bonus).toString();
            this.lines[1] = new StringBuffer("C\u1ea5p \u0111\u1ed9 C\u01b0\u1eddng h\u00f3a: ").append(this.enhanceLevel).toString();
            this.lines[2] = new StringBuffer("Yc c\u1ea5p \u0111\u1ed9: ").append(this.requiredLevel).toString();
            this.lines[3] = new StringBuffer("\u0110\u1ed9 b\u00ean: ").append(this.durability[0]).append("/").append(this.durability[1]).toString();
            this.rowColors[2] = 0;
            if(this.stats.length() != 0) {
               int commaIndex;
               if(splitStats) {
                  for(commaIndex = 0; commaIndex < this.stats.length() && this.stats.charAt(commaIndex) != ','; ++commaIndex) {
                     ;
                  }

                  this.lines[4] = this.stats.substring(0, commaIndex);
                  this.lines[5] = this.stats.substring(Math.min(commaIndex + 1, this.stats.length()));
                  if(this.timeSeconds > -1) {
                     this.lines[6] = new StringBuffer("Th\u1eddi gian: ").append(this.timeSeconds).append("s").toString();
                  }
               } else {
                  this.lines[4] = this.stats;
                  if(this.timeSeconds > -1) {
                     this.lines[5] = new StringBuffer("Th\u1eddi gian: ").append(this.timeSeconds).append("s").toString();
                  }
               }
            }

            if(this.repairPrice != 0) {
               this.lines[this.lines.length - 2] = new StringBuffer("Gi\u00e1 s\u1eeda: ").append(this.repairPrice).toString();
            }

            if(this.prices[0] == 0) {
               this.lines[this.lines.length - 1] = String.valueOf(this.prices[1]);
            } else {
               this.lines[this.lines.length - 1] = String.valueOf(this.prices[0]);
            }

            this.rowColors[this.lines.length - 1] = 2;
            break;
         case 8:
            // Type 8 has two fixed rows, level and use count, so the count is 3, 4 or 5 plus one
            // for split stats; it never adds a repair row.
            if(this.stats.length() == 0) {
               this.lines = new String[3];
            } else if(this.timeSeconds <= -1) {
               this.lines = new String[4];
            } else {
               this.lines = new String[5];
            }

            if(splitStats) {
               this.lines = new String[this.lines.length + 1];
            }

            this.lines[0] = new StringBuffer("Yc c\u1ea5p \u0111\u1ed9: ").append(this.requiredLevel).toString();
            this.rowColors[0] = 0;
            this.lines[1] = new StringBuffer("S\u1ed1 l\u01b0\u1ee3ng sd: ").append(this.quantity == -1?"Kh\u00f4ng gi\u1edbi h\u1ea1n":String.valueOf(this.quantity)).toString();
            if(this.stats.length() != 0) {
               int commaIndex;
               if(splitStats) {
                  for(commaIndex = 0; commaIndex < this.stats.length() && this.stats.charAt(commaIndex) != ','; ++commaIndex) {
                     ;
                  }

                  this.lines[2] = this.stats.substring(0, commaIndex);
                  this.lines[3] = this.stats.substring(Math.min(commaIndex + 1, this.stats.length()));
                  if(this.timeSeconds > -1) {
                     this.lines[4] = new StringBuffer("Th\u1eddi gian: ").append(this.timeSeconds).append("s").toString();
                  }
               } else {
                  this.lines[2] = this.stats;
                  if(this.timeSeconds > -1) {
                     this.lines[3] = new StringBuffer("Th\u1eddi gian: ").append(this.timeSeconds).append("s").toString();
                  }
               }
            }

            if(this.prices[0] == 0) {
               this.lines[this.lines.length - 1] = String.valueOf(this.prices[1]);
            } else {
               this.lines[this.lines.length - 1] = String.valueOf(this.prices[0]);
            }

            this.rowColors[this.lines.length - 1] = 2;
         }

         // The width starts at the bold name width plus 40 pixels, which covers the race and
         // gender icons drawn 10 pixels in from each header edge. It then grows to fit the widest
         // row plus its indent, which is 6, or 36 when a picture is shown. A 120-pixel row with a
         // picture needs 156.
         this.tipWidth = 40 + TextRenderer.boldFont.stringWidth(this.name);

         for(byte row = 0; row < this.lines.length; ++row) {
            int width = TextRenderer.normalFont.stringWidth(this.lines[row]) + (this.imageIndex == -1?6:36);
            if(width > this.tipWidth) {
               this.tipWidth = width;
            }
         }

         // A 20-pixel header, 15 pixels per row and 8 pixels of padding: 6 rows give 118.
         this.tipHeight = this.lines.length * 15 + 8 + 20;
         // Centres the box on the slot's middle (posX + 6 on a 13-pixel slot), then clamps it to
         // the screen; posX 2 with width 100 starts at -42 and is clamped to 0. A box wider than
         // the screen goes negative again after the right clamp, and is then centred on the screen
         // instead.
         this.tipX = this.posX + 6 - (this.tipWidth >> 1);
         if(this.tipX < 0) {
            this.tipX = 0;
         }

         if(this.tipX + this.tipWidth > BaseScreen.screenWidth) {
            this.tipX = BaseScreen.screenWidth - this.tipWidth;
         }

         if(this.tipX < 0) {
            this.tipX = BaseScreen.centerX - (this.tipWidth >> 1);
         }

         // Placed just below the slot. If its bottom would pass screenHeight - 24, it moves above
         // the slot, and if that runs off the top it is centred vertically.
         this.tipY = this.posY + 14;
         if(this.tipY + this.tipHeight > BaseScreen.screenHeight - 24) {
            this.tipY = this.posY - 2 - this.tipHeight;
         }

         if(this.tipY < 0) {
            this.tipY = BaseScreen.centerY - (this.tipHeight >> 1);
         }

      }
   }

   /**
    * The placeholder is drawn only for frames 0-7, when showEmptyIcon is set and the slot has no
    * icon. The selection frame depends on emptyIconId matching selectedSlot, not on the item.
    */
   public final void paintSlot(Graphics graphics, int selectedSlot, boolean showEmptyIcon) {
      graphics.setColor(Colors.borderColor);
      graphics.fillRect(this.posX, this.posY, 13, 13);
      if(showEmptyIcon && this.iconId == -1 && this.emptyIconId >= 0 && this.emptyIconId <= 7) {
         Assets.iconSprites.drawFrame(this.emptyIconId, this.posX, this.posY, 0, 0, graphics);
      }

      if(selectedSlot == this.emptyIconId) {
         Dialog.buttonFrame.drawSelection(graphics, this.posX - 1, this.posY - 1, 14, 14);
      }

      if(this.iconId != -1) {
         ImageRenderer.drawIcon(graphics, this.iconId, this.posX, this.posY, 0, 0);
         // Type 8 items print duration at the slot's bottom-right corner (anchor 40 is
         // BOTTOM|RIGHT) when it is above 1.
         if(this.type == 8 && this.duration > 1) {
            TextRenderer.drawOutlined(graphics, String.valueOf(this.duration), this.posX + 13, this.posY + 13, 14408732, 0, 40);
         }

      }
   }

   /**
    * Draws nothing for an empty slot, before buildTooltipLines has run, or for the type 1 item
    * with id 6. Without showPrice, the box is one row (15 pixels) shorter.
    */
   public final void paintTooltip(Graphics graphics, boolean showPrice) {
      if(this.itemId != -1 && this.lines != null && (this.type != 1 || this.itemId != 6)) {
         int height = showPrice?this.tipHeight:this.tipHeight - 15;
         graphics.setColor(16777215);
         graphics.fillRect(this.tipX, this.tipY, this.tipWidth, height);
         graphics.setColor(12517307);
         graphics.fillRect(this.tipX, this.tipY, this.tipWidth, 20);
         TextRenderer.drawBold(graphics, this.name, this.tipX + (this.tipWidth >> 1), this.tipY + 10, 0, 3);
         // Race icons exist for races 0-4 as frames 22-26; race 5 and the default 6 draw none.
         if(this.race < 5) {
            Assets.iconSprites.drawFrame(22 + this.race, this.tipX + 10, this.tipY + 10, 0, 3, graphics);
         }

         if(this.genderType != -1) {
            Assets.iconSprites.drawFrame(this.genderType == 0?28:27, this.tipX + this.tipWidth - 10, this.tipY + 10, 0, 3, graphics);
         }

         graphics.setColor(Colors.borderColor);
         graphics.drawRect(this.tipX, this.tipY, this.tipWidth, height);
         graphics.drawRect(this.tipX, this.tipY, this.tipWidth, 20);
         // The picture is centred vertically in the body, 15 pixels in from the left edge; type 3
         // and types above 4 draw none.
         if(this.imageIndex != -1) {
            switch(this.type) {
            case 0:
               ImageRenderer.drawIcon(graphics, Player.headFrames[this.imageIndex][0], this.tipX + 15, this.tipY + 20 + (height - 20 >> 1), 0, 3);
               break;
            case 1:
               ImageRenderer.drawIcon(graphics, effects.bodyParts[this.imageIndex].frames[0], this.tipX + 15, this.tipY + 20 + (height - 20 >> 1), 0, 3);
               break;
            case 2:
               ImageRenderer.drawIcon(graphics, effects.legParts[this.imageIndex].frames[0], this.tipX + 15, this.tipY + 20 + (height - 20 >> 1), 0, 3);
               break;
            case 4:
               ImageRenderer.drawIcon(graphics, effects.weaponParts[this.imageIndex].frames[0], this.tipX + 15, this.tipY + 20 + (height - 20 >> 1), 0, 3);
            }
         }

         // Durability rows are rewritten on every paint, so changed durability values show without
         // a rebuild. Type 4 uses row 3, and types 0-3 and 5 use row 1 when durationUnit is -1.
         if(this.type == 4) {
            this.lines[3] = new StringBuffer("\u0110\u1ed9 b\u00ean: ").append(this.durability[0]).append("/").append(this.durability[1]).toString();
         }

         if(this.type == 0 || this.type == 1 || this.type == 2 || this.type == 5 || this.type == 3) {
            if(this.durationUnit == -1) {
               this.lines[1] = new StringBuffer("\u0110\u1ed9 b\u00ean: ").append(this.durability[0]).append("/").append(this.durability[1]).toString();
            }
         }

         // Stops before the last row, the price, which is drawn below. Only rows marked 0 can turn
         // to the warning colour, and never while GameScreen's state is 100.
         for(byte row = 0; row < this.lines.length - 1; ++row) {
            int rowColor = 0;
            if(this.rowColors[row] == 0 && Player.getInstance().level < this.requiredLevel && GameScreen.getInstance().state != 100) {
               rowColor = Colors.warningColor;
            }

            TextRenderer.drawText(graphics, this.lines[row], this.tipX + (this.imageIndex == -1?3:33), this.tipY + 24 + row * 15, rowColor, 0);
         }

         // currencyTab picks the currency and must be 0 or 1 to index prices. The price turns to
         // the warning colour when the player holds less of that currency.
         if(showPrice && this.prices[GameScreen.getInstance().currencyTab] != 0) {
            // Anchor 24 is TOP|RIGHT, so the currency icon ends 5 pixels left of the centred price
            // text; the text itself uses TOP|HCENTER (17).
            Assets.currencySprites.drawFrame(GameScreen.getInstance().currencyTab == 0?2:0, this.tipX + (this.tipWidth >> 1) - (TextRenderer.normalFont.stringWidth(this.lines[this.lines.length - 1]) >> 1) - 5, this.tipY + 27 + (this.lines.length - 1) * 15, 0, 24, graphics);
            TextRenderer.drawText(graphics, this.lines[this.lines.length - 1], this.tipX + (this.tipWidth >> 1), this.tipY + 24 + (this.lines.length - 1) * 15, Player.getInstance().currencies[GameScreen.getInstance().currencyTab] < this.prices[GameScreen.getInstance().currencyTab]?Colors.warningColor:0, 17);
         }

      }
   }
}
