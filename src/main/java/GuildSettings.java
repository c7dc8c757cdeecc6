import java.util.Vector;

public final class GuildSettings {

	   public int level;
	   public int minLevel;
	   public ListEntry[] slots;
	   public String name;
	   public Vector members;
	   public int slotCount;
	   public String[] descriptionLines;
	   public String[] ruleLines;
	   public int fee;
	   public int id;
	   public int maxLevel;

	   public GuildSettings(int id, String name, int slotCount, int level, int minLevel, int maxLevel, String description, int hourlyGold, int fee) {
	      this.members = new Vector();
	      this.id = id;
	      this.name = name;
	      this.slotCount = slotCount;
	      this.level = level;
	      this.minLevel = minLevel;
	      this.maxLevel = maxLevel;
	      // A null description leaves descriptionLines null.
	      if(description != null) {
	         this.descriptionLines = TextRenderer.wrapText(description, GameScreen.panelWidth - 20);
	      }

	      this.slots = new ListEntry[slotCount];
	      this.fee = fee;
	      // hourlyGold is only spliced into the rule text and is not kept in a field.
	      this.ruleLines = TextRenderer.wrapText((new StringBuffer("C\u1ee9 m\u1ed7i gi\u1edd \u0110o\u00e0n s\u1ebd b\u1ecb tr\u1eeb ")).append(hourlyGold).append(" v\u00e0ng v\u00e0 \u0111\u01b0\u1ee3c c\u1ed9ng 1 \u0111i\u1ec3m").toString(), GameScreen.panelWidth - 20);
	   }
	}
