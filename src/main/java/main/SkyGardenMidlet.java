/*
 * Starts the game: startApp shows a splash canvas, and initAppProperties copies descriptor
 * properties into static settings, wires the connection listener and sets evening and late-year
 * flags from the clock. It then creates and starts the game canvas and shows the login screen. The
 * static fields hold settings and shared state, and sendSms runs each send on its own thread.
 */
package main;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Action;
import unnamed.ConnectionProvider;
import unnamed.MainMessageHandler;
import unnamed.Player;

public class SkyGardenMidlet extends MIDlet {
   public static String serverHost = "192.168.1.13";
   public static int serverPort = 20121;
   public static String platform;
   public static String gameVersion = "1.2.8";
   public static GameCanvas gameScreen;
   public static SkyGardenMidlet instance;
   public static Player playerData;
   public static String supportPhone = "01.23.456.789";
   public static int fileId = 0;
   public static int providerId = 25;
   public static String updateLink = "http://updates.example";
   public static String referralCode = "";
   public static String gameTitle = "Khu Vườn Địa Đàng";
   public static boolean isEvening = false;
   public static boolean isLateYear = false;
   public static javax.microedition.media.Player musicPlayer;
   public static boolean soundEnabled = false;
   public static boolean musicMuted;

   public SkyGardenMidlet() {
      instance = this;
   }

   public final void initAppProperties() {
      String value = super.getAppProperty("PROVIDER_ID");
      // parseInt throws NumberFormatException when PROVIDER_ID is missing or not a number, which
      // ends this method before anything after it runs.
      providerId = Integer.parseInt(value);
      updateLink = super.getAppProperty("LINK_UPDATE");
      gameVersion = super.getAppProperty("MIDlet-Version");
      platform = System.getProperty("microedition.platform");
      value = super.getAppProperty("refcode");
      referralCode = value == null ? "" : value;
      referralCode = referralCode.trim();
      supportPhone = super.getAppProperty("CSKH");
      // A missing or empty CSKH value falls back to the built-in support number.
      if (supportPhone == null || supportPhone.length() == 0) {
         supportPhone = "01.23.456.789";
      }

      try {
         // A missing or malformed fileId is ignored, and the field keeps its previous value.
         fileId = Integer.parseInt(super.getAppProperty("fileId"));
      } catch (Exception ignored) {
      }

      gameTitle = super.getAppProperty("MIDlet-Name");
      ConnectionProvider.getInstance().setListener(MainMessageHandler.getInstance());
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      int hour = calendar.get(Calendar.HOUR_OF_DAY);
      // HOUR_OF_DAY runs from 0 to 23, so only hours 18 to 23 count as evening.
      if (hour >= 18) {
         isEvening = true;
      }

      int month = calendar.get(Calendar.MONTH);
      // Calendar months start at 0, so only December, value 11, sets this flag.
      if (month >= 11) {
         isLateYear = true;
      }

      // The loop thread starts before initLayout and updates nothing until a current screen is
      // set; initLayout must come before show, because it creates loginScreen.
      gameScreen = new GameCanvas();
      gameScreen.start();
      GameCanvas.instance.initLayout();
      GameCanvas.loginScreen.show();
   }

   protected void destroyApp(boolean unconditional) {
   }

   protected void pauseApp() {
   }

   protected void startApp() {
      Display.getDisplay(this).setCurrent(new SplashCanvas());
   }

   /**
    * Returns at once; the send and its callback run on a new thread.
    */
   public static void sendSms(String message, String phoneNumber, Action onSuccess, Action onFailure) {
      (new Thread(new SmsSendTask(phoneNumber, message, onSuccess, onFailure))).start();
   }

   public static void sendSmsDefault(String message, String phoneNumber) {
      sendSms(message, phoneNumber, new SmsSuccessCallback(), new SmsFailureCallback());
   }
}
