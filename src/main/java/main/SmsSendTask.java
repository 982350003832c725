/*
 * Sends one text message to a phone number over a Wireless Messaging connection and reports the
 * outcome through the success or failure action it was given. It runs on the thread that sendSms
 * starts.
 */
package main;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Action;

final class SmsSendTask implements Runnable {
   private final String phoneNumber;
   private final String messageText;
   private final Action onSuccess;
   private final Action onFailure;

   SmsSendTask(String phoneNumber, String messageText, Action onSuccess, Action onFailure) {
      this.phoneNumber = phoneNumber;
      this.messageText = messageText;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
   }

   public final void run() {
      try {
         MessageConnection connection = (MessageConnection)Connector.open("sms://" + this.phoneNumber);
         TextMessage message;
         (message = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE)).setAddress("sms://" + this.phoneNumber);
         message.setPayloadText(this.messageText);
         connection.send(message);
         // The success action runs inside the try, so an exception it throws also runs the failure
         // action.
         this.onSuccess.perform();
      } catch (Exception exception) {
         this.onFailure.perform();
      }
   }
}
