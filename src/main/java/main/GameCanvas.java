/*
 * Runs the game on a full-screen canvas with its own loop thread. Key and pointer events are
 * stored in static arrays and fields. Each frame updates the current screen, its effects and the
 * scroller, then hands input to the topmost layer: the modal in activeScreen, else the loading
 * screen, else the current screen. Painting builds every layer in a back buffer and then copies it
 * to the display once. Static helpers show the one shared MessageDialog or ScrollMenu by putting
 * it in activeScreen, and setting activeScreen to null dismisses it; initLayout must run before
 * painting or input, since it creates the loading screen and the pointer trail list those paths
 * use.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import key.MrAn;

import unnamed.Action;
import unnamed.Assets;
import unnamed.BitmapFont;
import unnamed.ChatBox;
import unnamed.ChatPanel;
import unnamed.FarmScreen;
import unnamed.LoadingScreen;
import unnamed.LoginScreen;
import unnamed.MessageDialog;
import unnamed.Point;
import unnamed.ScrollController;
import unnamed.ScrollMenu;
import unnamed.Screen;
import unnamed.SoftKeyScreen;
import unnamed.TextDialog;
import unnamed.TextItem;
import unnamed.ScreenEffect;

public final class GameCanvas extends MrAn implements Runnable {
   /**
    * Indexed by slot: 2, 4, 6, 8 and 5 are up, left, right, down and fire, and 10 to 13 come from
    * the raw codes 42, 35, -6/-21 and -7/-22. A press sets its slot, and only clearPressedKeys
    * clears it, so a press stays visible until something clears it.
    */
   public static boolean[] pressedKeys = new boolean[14];
   /**
    * Set on release for slots 5 and 10 to 13 only; releasing a direction key never sets it.
    */
   public static boolean[] releasedKeys = new boolean[14];
   /**
    * True from a slot's press to its release; unlike pressedKeys, the release handler clears it.
    */
   public static boolean[] keyHeld = new boolean[14];
   /**
    * Indexed by key code minus 48, so codes 48 to 57 map to 0 to 9; clearDigitKeys resets them.
    */
   public static boolean[] digitKeys = new boolean[10];
   /**
    * Set by initLayout when the fire key's code is -20; the key handlers then map game actions
    * straight to slots.
    */
   private static boolean leftSoftKeyMode;
   /**
    * Counted down once per frame; the frame on which it reaches zero stops vibration.
    */
   private int vibrateTicks;
   public static ScrollController scroller;
   /**
    * Set by initLayout when the fire key's code is -8, so it can never be true together with
    * leftSoftKeyMode; the raw codes -8, 1, 2, 5 and 6 then map straight to slots.
    */
   public static boolean rightSoftKeyMode;
   public static GameCanvas instance;
   private static boolean running;
   /**
    * Cross drawn at the pointer after a press; its arm length, touchMarkerSize, grows until it
    * passes 3 and the cross hides.
    */
   private boolean showTouchMarker = false;
   private int touchMarkerSize = 1;
   public static boolean pointerHeld;
   /**
    * True from a release until the end of that frame's input handling, or until clearPressedKeys
    * or clearDigitKeys runs.
    */
   public static boolean pointerJustReleased;
   public static int pointerX;
   public static int pointerY;
   /**
    * Where the current press began; drags and releases move only pointerX and pointerY.
    */
   public static int pointerPressX;
   public static int pointerPressY;
   /**
    * Frame counter that goes back to 0 after passing 1000, so it stays in 0 to 1000; paint uses
    * whether it is even.
    */
   public static int frameCount;
   public static int screenWidth;
   public static int screenHeight;
   public static int centerX;
   public static int centerY;
   public static int leftColumnX;
   public static int centerColumnX;
   public static int rightColumnX;
   public static int bottomBarHeight;
   public static TextDialog textDialog;
   public static Screen currentScreen;
   /**
    * The one dialog every show helper reuses; showInfoDialog sets its mode to 1 and resetDialog
    * puts it back to 0, which is how endWait tells a wait apart from other dialogs.
    */
   private static MessageDialog dialog;
   public static ScrollMenu menu;
   public static FarmScreen farmScreen;
   public static LoadingScreen loadingScreen;
   public static LoginScreen loginScreen;
   /**
    * Modal layer: while non-null it takes key presses and the frame's input handling, and it is
    * painted above the current screen; null means no modal is up.
    */
   public static SoftKeyScreen activeScreen;
   /**
    * Drag points shown as small crosses; paint removes each one a few frames after it is added.
    */
   public static Vector pointerTrails;
   /**
    * The whole frame is composed here and copied to the display in one call.
    */
   private Image backBuffer;
   /**
    * ScreenEffect objects; each frame updates them after the current screen and renders them on
    * top of it.
    */
   public Vector widgets;
   /**
    * Banner text that moves left 2 px per frame from the right edge and is cleared after one pass.
    */
   private String marqueeText;
   private int marqueeLoops;
   private int marqueeWidth;
   private int marqueeX;
   /**
    * One cancel item shared by every confirm dialog; its action resets the dialog.
    */
   private static TextItem defaultCancel;

   /**
    * Sets instance before reading the size, and sizes the back buffer to the screen; initLayout
    * reads the width and height again later.
    */
   public GameCanvas() {
      this.widgets = new Vector();
      this.marqueeLoops = 0;
      this.setFullScreenMode(true);
      instance = this;
      screenWidth = instance.getWidth();
      screenHeight = instance.getHeight();
      this.backBuffer = Image.createImage(screenWidth, screenHeight);
   }

   /**
    * Turns a raw key code into slot flags and forwards it to the topmost screen. In
    * leftSoftKeyMode a game action sets its slot and returns without forwarding, and in
    * rightSoftKeyMode the codes -8, 1, 2, 5 and 6 do the same. Any other key is forwarded first
    * and gets its slot flag afterwards, so a screen's onKeyPressed sees the slot arrays as they
    * were before this key.
    */
   protected final void keyPressee(int key) {
      // Codes 48 to 57 set a digit flag whatever mode applies; for example, 55 sets digitKeys[7].
      int digit = key - 48;
      if (digit >= 0 && digit <= 9) {
         digitKeys[digit] = true;
      }

      if (leftSoftKeyMode) {
         switch (this.getGameAction(key)) {
            case UP:
               keyHeld[2] = true;
               pressedKeys[2] = true;
               return;
            case LEFT:
               keyHeld[4] = true;
               pressedKeys[4] = true;
               return;
            case RIGHT:
               keyHeld[6] = true;
               pressedKeys[6] = true;
               return;
            case DOWN:
               keyHeld[8] = true;
               pressedKeys[8] = true;
               return;
            case FIRE:
               keyHeld[5] = true;
               pressedKeys[5] = true;
               return;
            default:
               // Folds -21 and -22 into -6 and -7, so forwarding and the slot mapping below treat
               // them alike.
               if (key == -21) {
                  key = -6;
               } else if (key == -22) {
                  key = -7;
               }
               break;
         }
      } else if (rightSoftKeyMode) {
         switch (key) {
            case -8:
               keyHeld[5] = true;
               pressedKeys[5] = true;
               return;
            case 1:
               keyHeld[2] = true;
               pressedKeys[2] = true;
               return;
            case 2:
               keyHeld[4] = true;
               pressedKeys[4] = true;
               return;
            case 5:
               keyHeld[6] = true;
               pressedKeys[6] = true;
               return;
            case 6:
               keyHeld[8] = true;
               pressedKeys[8] = true;
               return;
         }
      }

      // While the loading screen is active and no modal is up, no screen gets the key; an open
      // chat panel takes keys before the current screen does.
      if (activeScreen != null) {
         activeScreen.onKeyPressed(key);
      } else if (!loadingScreen.active) {
         ChatPanel chatPanel;
         if ((chatPanel = ChatPanel.getInstance()).open) {
            chatPanel.handleKeyboardInput(key);
         } else {
            currentScreen.onKeyPressed(key);
         }
      }

      // Slot mapping for keys not handled above; any other code sets no slot.
      switch (key) {
         case -39:
         case -2:
            keyHeld[8] = true;
            pressedKeys[8] = true;
            return;
         case -38:
         case -1:
            keyHeld[2] = true;
            pressedKeys[2] = true;
            return;
         case -22:
         case -7:
            keyHeld[13] = true;
            pressedKeys[13] = true;
            return;
         case -21:
         case -6:
            keyHeld[12] = true;
            pressedKeys[12] = true;
            return;
         case -5:
         case 10:
            keyHeld[5] = true;
            pressedKeys[5] = true;
            return;
         case -4:
            keyHeld[6] = true;
            pressedKeys[6] = true;
            return;
         case -3:
            keyHeld[4] = true;
            pressedKeys[4] = true;
            return;
         case 35:
            keyHeld[11] = true;
            pressedKeys[11] = true;
            return;
         case 42:
            keyHeld[10] = true;
            pressedKeys[10] = true;
            return;
         default:
      }
   }

   /**
    * Mirrors keyPressee, but it only clears held flags and sets releasedKeys, and it never
    * forwards a release to a screen.
    */
   protected final void keyReleasee(int key) {
      if (leftSoftKeyMode) {
         switch (this.getGameAction(key)) {
            case UP:
               keyHeld[2] = false;
               return;
            case LEFT:
               keyHeld[4] = false;
               return;
            case RIGHT:
               keyHeld[6] = false;
               return;
            case DOWN:
               keyHeld[8] = false;
               return;
            case FIRE:
               keyHeld[5] = false;
               return;
            default:
               if (key == -21) {
                  key = -6;
               } else if (key == -22) {
                  key = -7;
               }
               break;
         }
      } else if (rightSoftKeyMode) {
         switch (key) {
            case -8:
               keyHeld[5] = false;
               return;
            case 1:
               keyHeld[2] = false;
               return;
            case 2:
               keyHeld[4] = false;
               return;
            case 5:
               keyHeld[6] = false;
               return;
            case 6:
               keyHeld[8] = false;
               return;
            default:
               // Only on release in rightSoftKeyMode, code 27 is treated as -7, which releases
               // slot 13.
               if (key == 27) {
                  key = -7;
               }
               break;
         }
      }

      switch (key) {
         case -39:
         case -2:
            keyHeld[8] = false;
            return;
         case -38:
         case -1:
            keyHeld[2] = false;
            return;
         case -22:
         case -7:
            keyHeld[13] = false;
            releasedKeys[13] = true;
            return;
         case -21:
         case -6:
            keyHeld[12] = false;
            releasedKeys[12] = true;
            return;
         case -5:
         case 10:
            keyHeld[5] = false;
            releasedKeys[5] = true;
            return;
         case -4:
            // Releasing a direction key only clears its held flag and sets no releasedKeys slot.
            keyHeld[6] = false;
            return;
         case -3:
            keyHeld[4] = false;
            return;
         case 35:
            keyHeld[11] = false;
            releasedKeys[11] = true;
            return;
         case 42:
            keyHeld[10] = false;
            releasedKeys[10] = true;
            return;
         default:
      }
   }

   /**
    * Hit test for a pointer that is down or was released this frame. Edges are inclusive, so x 10
    * with width 20 accepts pointerX from 10 to 30.
    */
   public static boolean isPointerInRect(int x, int y, int width, int height) {
      if (!pointerHeld && !pointerJustReleased) {
         return false;
      } else {
         return pointerX < x || pointerX > x + width || pointerY < y || pointerY > y + height ? false : true;
      }
   }

   /**
    * Drops every one-frame press flag, including a pending pointer release, so later checks don't
    * act on the same input again.
    */
   public static void clearPressedKeys() {
      pointerJustReleased = false;

      for(int index = 0; index < 14; ++index) {
         pressedKeys[index] = false;
      }

   }

   /**
    * Like clearPressedKeys, this also drops a pending pointer release.
    */
   public static void clearDigitKeys() {
      pointerJustReleased = false;

      for(int index = 0; index < 10; ++index) {
         digitKeys[index] = false;
      }

   }

   protected final void paint(Graphics graphics) {
      Graphics buffer = this.backBuffer.getGraphics();
      if (currentScreen != null) {
         currentScreen.paint(buffer);

         for(int index = 0; index < this.widgets.size(); ++index) {
            ScreenEffect widget;
            (widget = (ScreenEffect)this.widgets.elementAt(index)).render(buffer);
         }

         // Screens and effects may leave a translation on the buffer; it is undone so the overlays
         // below use screen coordinates.
         buffer.translate(-buffer.getTranslateX(), -buffer.getTranslateY());
         if (Screen.notificationCount > 0) {
            buffer.setClip(0, 0, screenWidth, screenHeight);
            // The count is drawn just left of the icon placed at screenWidth - 20.
            BitmapFont.drawShadowText(buffer, Screen.notificationCount + " ", screenWidth - 22, 10, 16776960, 0, 8);
            buffer.drawImage(Assets.instance.petalImage, screenWidth - 20, 10, 0);
         }

         ChatPanel chatPanel;
         if ((chatPanel = ChatPanel.getInstance()).open) {
            // The chat text box is moved every frame so it sits 22 px above the bottom bar.
            chatPanel.textBox.y = screenHeight - bottomBarHeight - 22;
            chatPanel.textBox.draw(buffer);
         }

         if (this.marqueeText != null && this.marqueeText.length() > 0) {
            buffer.setClip(0, 0, currentScreen.viewWidth, currentScreen.viewHeight);
            ChatBox.drawRect(buffer, 0, 0, currentScreen.viewWidth, currentScreen.viewHeight, 1, 0, 0);
            BitmapFont.drawColoredText(buffer, this.marqueeText, this.marqueeX, 5, 16777215, 20);
            this.marqueeX -= 2;
            // For example, with screenWidth 240 and a 100 px text, x goes from 240 to -100 in 170
            // frames, then wraps; marqueeLoops becomes 1, so the text is cleared at once.
            if (this.marqueeX <= -this.marqueeWidth) {
               this.marqueeX = screenWidth;
               ++this.marqueeLoops;
            }

            if (this.marqueeLoops > 0) {
               this.marqueeLoops = 0;
               this.marqueeText = null;
            }
         }
      }

      // Translation and clip are reset again, since the current screen may be null or may have
      // narrowed the clip, before the modal or loading overlay is drawn.
      buffer.translate(-buffer.getTranslateX(), -buffer.getTranslateY());
      buffer.setClip(0, 0, screenWidth, screenHeight);
      if (activeScreen != null) {
         activeScreen.paint(buffer);
      } else if (loadingScreen.active) {
         loadingScreen.render(buffer);
      }

      buffer.setColor(15269122);
      if (this.showTouchMarker) {
         // Both bars are 2*size+1 long and centered on the pointer, because (size << 1) / 2 equals
         // size; with size 2, each bar spans pointer-2 to pointer+2.
         buffer.fillRect(pointerX - this.touchMarkerSize + (this.touchMarkerSize << 1) / 2, pointerY - this.touchMarkerSize, 1, (this.touchMarkerSize << 1) + 1);
         buffer.fillRect(pointerX - this.touchMarkerSize, pointerY - this.touchMarkerSize + (this.touchMarkerSize << 1) / 2, (this.touchMarkerSize << 1) + 1, 1);
         // The marker grows only on even frames, so it stays up for a few frames before it hides.
         if (frameCount % 2 == 0) {
            ++this.touchMarkerSize;
         }

         if (this.touchMarkerSize > 3) {
            this.showTouchMarker = false;
            this.touchMarkerSize = 0;
         }
      }

      // Each trail point's speed goes up by one per frame and sets its cross size. Once speed
      // passes 2 the point is removed, and index and size step back so the next point isn't
      // skipped.
      if (this.hasPointerEvents() && pointerTrails.size() > 0) {
         int size = pointerTrails.size();

         for(int index = 0; index < size; ++index) {
            Point trail = (Point)pointerTrails.elementAt(index);
            ++trail.speed;
            buffer.fillRect(trail.x + trail.speed / 2, trail.y, 1, trail.speed);
            buffer.fillRect(trail.x, trail.y + trail.speed / 2, trail.speed, 1);
            if (trail.speed > 2) {
               pointerTrails.removeElement(trail);
               --index;
               --size;
            }
         }
      }

      graphics.drawImage(this.backBuffer, 0, 0, 0);
   }

   /**
    * A drag only adds a trail point and moves the pointer; pointerHeld keeps the value the press
    * set.
    */
   protected final void pointerDragged(int x, int y) {
      pointerTrails.addElement(new Point(x, y));
      pointerX = x;
      pointerY = y;
   }

   protected final void pointerPressed(int x, int y) {
      this.showTouchMarker = true;
      pointerHeld = true;
      pointerPressX = x;
      pointerPressY = y;
      pointerX = x;
      pointerY = y;
   }

   /**
    * The release stays visible through pointerJustReleased until the loop clears it after input
    * handling.
    */
   protected final void pointerReleased(int x, int y) {
      pointerHeld = false;
      pointerJustReleased = true;
      pointerX = x;
      pointerY = y;
   }

   protected final void sizeChanged(int width, int height) {
   }

   /**
    * Fixed-rate frame loop: update, route input, repaint and wait, then repeat while running is
    * true.
    */
   public final void run() {
      running = true;

      while(running) {
         try {
            if (this.vibrateTicks > 0) {
               --this.vibrateTicks;
               if (this.vibrateTicks == 0) {
                  // Passing 0 to vibrate stops any vibration that is running.
                  Display.getDisplay(SkyGardenMidlet.instance).vibrate(0);
               }
            }

            long startTime = System.currentTimeMillis();
            if (++frameCount > 1000) {
               frameCount = 0;
            }

            // Nothing updates until a current screen exists, but the loop still repaints.
            if (currentScreen != null) {
               FarmScreen.updateState();
               currentScreen.updateAll();

               for(int index = 0; index < this.widgets.size(); ++index) {
                  ScreenEffect widget;
                  (widget = (ScreenEffect)this.widgets.elementAt(index)).update();
               }

               if (scroller.active) {
                  scroller.update();
               }

               // Only the topmost layer handles input: a modal blocks the loading screen and the
               // current screen, and the loading screen blocks the current screen and the
               // scroller.
               if (activeScreen != null) {
                  activeScreen.handleInput();
               } else if (loadingScreen.active) {
                  loadingScreen.update();
                  loadingScreen.tick();
               } else {
                  currentScreen.handleInput();
                  if (scroller.active) {
                     scroller.handleInput();
                  }
               }
            }

            // Cleared after input handling, so a release is seen by at most one frame.
            pointerJustReleased = false;
            this.repaint();
            this.serviceRepaints();
            // keep a frame at 50 ms at least
            long elapsed = System.currentTimeMillis() - startTime;
            try {
               // A 30 ms frame sleeps 20 ms, and a 70 ms frame sleeps 1 ms, which caps the loop at
               // about 20 frames a second.
               if (elapsed < 50L) {
                  Thread.sleep(50L - elapsed);
                  continue;
               }

               Thread.sleep(1L);
            } catch (InterruptedException ignored) {
            }
         } catch (Exception exception) {
            // A failing frame is printed, and the loop starts the next frame at once without
            // sleeping.
            exception.printStackTrace();
         }
      }
   }

   public final void start() {
      (new Thread(this)).start();
   }

   /**
    * Picks the key mode from the fire key's code, derives the layout from the screen size, and
    * creates the screens and the trail list that input and painting depend on.
    */
   public final void initLayout() {
      leftSoftKeyMode = this.getKeyCode(FIRE) == -20;
      rightSoftKeyMode = this.getKeyCode(FIRE) == -8;
      screenWidth = instance.getWidth();
      screenHeight = instance.getHeight();
      // With a width of 240: centerX 120, leftColumnX 80, centerColumnX 160, rightColumnX 180.
      centerX = screenWidth / 2;
      centerY = screenHeight / 2;
      leftColumnX = screenWidth / 3;
      centerColumnX = 2 * screenWidth / 3;
      rightColumnX = 3 * screenWidth / 4;
      bottomBarHeight = 20;
      loginScreen = new LoginScreen();
      farmScreen = FarmScreen.getInstance();
      pointerTrails = new Vector();
      loadingScreen = new LoadingScreen();
      Screen.layoutSoftKeys();
   }

   // x holds the first visible item, y the last one
   public static Point visibleRange(int scrollOffset, int itemHeight, int itemCount, int padding, int viewHeight) {
      // Example: offset 45, item height 20, 10 items and view height 100 give x = 2; 200 > 80, so
      // y = 2 + 5 + 1 = 8. With 3 items, 60 is not above 80, so y stays 3. Item height must be
      // non-zero.
      Point range = new Point(0, itemCount);
      if (scrollOffset > 0) {
         range.x = scrollOffset / itemHeight;
      }

      if (range.y * itemHeight > viewHeight - itemHeight) {
         range.y = range.x + viewHeight / itemHeight + 1;
         if (range.y > itemCount) {
            range.y = itemCount;
         }
      }

      return range;
   }

   // Hides the loading overlay of a card round
   public static void endProgress() {
      loadingScreen.active = false;
      resetDialog();
   }

   /**
    * Mode 0 tells endWait the dialog is no longer a wait; clearing activeScreen closes any modal,
    * the scroll menu included.
    */
   public static void resetDialog() {
      dialog.mode = 0;
      activeScreen = null;
   }

   // Ends the wait ("Xin chờ") that a request opened; a dialog the answer has opened stays
   public static void endWait() {
      // Closes only the shared dialog, and only while it is in mode 1; any other modal stays open.
      if (activeScreen == dialog && dialog.mode == 1) {
         resetDialog();
      }
   }

   public static void showMessage(String text) {
      resetDialog();
      // The OK button runs RewardDialogAction, which also closes the dialog.
      dialog.initText(text, new TextItem("OK", new RewardDialogAction()), null);
      activeScreen = dialog;
   }

   public static void showOptionsDialog(String text, Vector options) {
      resetDialog();
      // The empty-label item closes the dialog without resetting its mode; the options become its
      // buttons.
      dialog.initText(text, new TextItem("", new DismissDialogAction()), options);
      activeScreen = dialog;
   }

   public static void showListDialog(String[] lines, Action action, int selected) {
      Vector options = new Vector();
      options.addElement(new TextItem("OK", action));
      resetDialog();
      // Wraps action in a single OK option and passes the lines and the selected index to
      // initOptions.
      dialog.initOptions(lines, new TextItem("", new DismissListAction()), options, selected);
      activeScreen = dialog;
   }

   public static void showConfirmDialog(String text, Action action) {
      Vector options = new Vector();
      options.addElement(new TextItem("Có", action));
      // The shared cancel item is reused, so every confirm dialog cancels the same way.
      options.addElement(defaultCancel);
      showOptionsDialog(text, options);
   }

   public static void showOkDialog(String text, Action action) {
      Vector options = new Vector();
      options.addElement(new TextItem("OK", action));
      showOptionsDialog(text, options);
   }

   public static void showInfoDialog(String text) {
      resetDialog();
      // Mode 1 with no buttons marks a wait dialog that endWait can close.
      dialog.mode = 1;
      dialog.initText(text, null, null);
      activeScreen = dialog;
   }

   public static void showDialogWithOptions(String text, Action action, Vector items) {
      resetDialog();
      Vector options = new Vector();
      options.addElement(new TextItem("OK", action));
      dialog.initTextWithItems(text, new TextItem("", new DismissPromptAction()), options, items);
      activeScreen = dialog;
   }

   public static void showScrollMenu(int x, int y, int width, int height, Vector items, TextItem cancelItem) {
      // resetDialog runs first, so any dialog left up is closed and its mode cleared before the
      // menu becomes the modal.
      resetDialog();
      menu.setCancel(cancelItem);
      menu.configure(x, y, width, height, items);
      activeScreen = menu;
   }

   public final void showMarquee(String text) {
      // Restarts from the right edge; new text replaces any text that is still scrolling.
      this.marqueeText = text;
      this.marqueeLoops = 0;
      this.marqueeWidth = BitmapFont.arialFont.getStringWidth(text);
      this.marqueeX = screenWidth;
   }

   public static void drawTiledFooter(Graphics graphics) {
      int top = screenHeight - bottomBarHeight - 1;

      // The tile count is width / tile width + 1, which covers the remainder; for example, 240 px
      // with 32 px tiles draws 8 tiles over 256 px, one pixel below top.
      for(int tile = 0; tile < screenWidth / Assets.regionTable[1][2] + 1; ++tile) {
         graphics.drawRegion(Assets.instance.leafImage, Assets.regionTable[1][0], Assets.regionTable[1][1], Assets.regionTable[1][2], Assets.regionTable[1][3], 0, tile * Assets.regionTable[1][2], top + 1, 0);
      }

   }

   static {
      // The shared modal objects are built at class load, so the static show helpers work before
      // initLayout runs.
      scroller = new ScrollController();
      textDialog = new TextDialog();
      dialog = new MessageDialog();
      menu = new ScrollMenu();
      defaultCancel = new TextItem("Không", new CancelDialogAction());
   }
}
