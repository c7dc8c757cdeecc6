/*
 * Base class for screens with three soft keys. update turns key presses and bottom-edge touches
 * into Command.execute calls, and paint draws each command along the bottom of the screen as a
 * sprite frame or as a labelled button. Subclasses assign the three Command fields, and a null
 * field leaves that key inert and undrawn.
 */
import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen2 {
   public Command leftSoftKey;
   public Command midSoftKey;
   public Command rightSoftKey;

   public void update() {
      // Middle and left presses clear every key flag through Dialog.clearKeys before running the
      // command, while the right key resets only its own flag, so other pending presses survive
      // it.
      if(Dialog.keyPressed[Dialog.keyMiddleSoft]) {
         Dialog.clearKeys();
         if(this.midSoftKey != null) {
            Command.execute(this.midSoftKey);
         }
      }

      if(Dialog.keyPressed[Dialog.keyLeftSoft]) {
         Dialog.clearKeys();
         if(this.leftSoftKey != null) {
            Command.execute(this.leftSoftKey);
         }
      }

      if(Dialog.keyPressed[Dialog.keyRightSoft]) {
         Dialog.keyPressed[Dialog.keyRightSoft] = false;
         if(this.rightSoftKey != null) {
            Command.execute(this.rightSoftKey);
         }
      }

      // Touch targets are 30x30 squares on the bottom row: one at the left corner, one at the
      // right corner and one centred on centerX.
      if(Dialog.touched) {
         if(Dialog.isTouchedIn(0, BaseScreen.screenHeight - 30, 30, 30)) {
            if(this.leftSoftKey != null) {
               Command.execute(this.leftSoftKey);
            }
         }

         if(Dialog.isTouchedIn(BaseScreen.screenWidth - 30, BaseScreen.screenHeight - 30, 30, 30)) {
            if(this.rightSoftKey != null) {
               Command.execute(this.rightSoftKey);
            }
         }

         if(Dialog.isTouchedIn(BaseScreen.centerX - 15, BaseScreen.screenHeight - 30, 30, 30)) {
            if(this.midSoftKey != null) {
               Command.execute(this.midSoftKey);
            }
         }
      }

   }

   public void onIdle(int value) {
   }

   public void paint(Graphics graphics) {
      // Undoes any translation left by earlier drawing and opens the clip to the whole screen, so
      // the soft keys land at absolute screen positions.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
      graphics.setColor(16777215);
      if(this.leftSoftKey != null) {
         if(this.leftSoftKey.icon >= 0) {
            // Icon 3 on the left key draws the separate softKeyImage instead of a sprite frame;
            // anchor 36 is BOTTOM|LEFT.
            if(this.leftSoftKey.icon == 3) {
               graphics.drawImage(Assets.softKeyImage, 3, BaseScreen.screenHeight, 36);
            } else {
               Assets.softKeySprites.drawFrame(this.leftSoftKey.icon, 3, BaseScreen.screenHeight, 0, 36, graphics);
            }
         }

         // Icon -1 with a label draws a text button whose top is 20 pixels above the screen
         // bottom.
         if(this.leftSoftKey.icon == -1 && this.leftSoftKey.label != null) {
            Dialog.buttonFrame.drawButton(graphics, 3, BaseScreen.screenHeight - 20, this.leftSoftKey.label);
         }
      }

      if(this.midSoftKey != null) {
         if(this.midSoftKey.icon >= 0) {
            Assets.softKeySprites.drawFrame(this.midSoftKey.icon, BaseScreen.centerX, BaseScreen.screenHeight, 0, 33, graphics);
         }

         if(this.midSoftKey.icon == -1 && this.midSoftKey.label != null) {
            // The button width, 16 plus the bold label width, is rounded down to a multiple of 10
            // and halved: a 37-pixel label gives 53, then 50, so x = centerX - 25.
            Dialog.buttonFrame.drawButton(graphics, BaseScreen.centerX - ((16 + TextRenderer.boldFont.stringWidth(this.midSoftKey.label)) / 10 * 10 >> 1), BaseScreen.screenHeight - 20, this.midSoftKey.label);
         }
      }

      if(this.rightSoftKey != null) {
         if(this.rightSoftKey.icon >= 0) {
            Assets.softKeySprites.drawFrame(this.rightSoftKey.icon, BaseScreen.screenWidth - 3, BaseScreen.screenHeight, 0, 40, graphics);
         }

         if(this.rightSoftKey.icon == -1 && this.rightSoftKey.label != null) {
            // The same rounded width right-aligns the button 3 pixels from the edge, so a 37-pixel
            // label starts at screenWidth - 53.
            Dialog.buttonFrame.drawButton(graphics, BaseScreen.screenWidth - 3 - (16 + TextRenderer.boldFont.stringWidth(this.rightSoftKey.label)) / 10 * 10, BaseScreen.screenHeight - 20, this.rightSoftKey.label);
         }
      }

   }
}
