/*
 * In-app message of the CARD type, carrying header and body text, two actions, a landing URL and
 * two images, with holder and data handed to the base class. equals rejects first on differing
 * hash codes, then compares the nullable fields with null-aware checks and the other fields
 * directly. hashCode adds up the field hashes and uses 0 for each null optional field.
 */
package unnamed;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

public final class CardMessage extends InAppMessageBase {
   public final MessageText headerText;
   public final MessageText bodyText;
   public final StringKey primaryAction;
   public final StringKey secondaryAction;
   public final String landingUrl;
   public final MessageImage image;
   public final MessageImage backgroundImage;

   /**
    * headerText, landingUrl and image must be non-null, because equals and hashCode dereference
    * them without checks.
    */
   public CardMessage(MultiPurposeHolder holder, MessageText headerText, MessageText bodyText, StringKey primaryAction, StringKey secondaryAction, String landingUrl, MessageImage image, MessageImage backgroundImage, Map data) {
      super(holder, MessageType.CARD, data);
      this.headerText = headerText;
      this.bodyText = bodyText;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
      this.landingUrl = landingUrl;
      this.image = image;
      this.backgroundImage = backgroundImage;
   }

   @Override
   public StringKey getPrimaryAction() {
      return this.primaryAction;
   }

   /**
    * Only this class's fields take part; the holder and data map given to the base class are not
    * compared.
    */
   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof CardMessage)) {
         return false;
      } else {
         CardMessage message = (CardMessage)other;
         // Different hashes prove the messages differ, so this early exit agrees with the field
         // checks. Equal hashes still need every check below.
         if (this.hashCode() != message.hashCode()) {
            return false;
         } else if (this.bodyText == null && message.bodyText != null || this.bodyText != null && !this.bodyText.equals(message.bodyText)) {
            return false;
         } else if (this.backgroundImage == null && message.backgroundImage != null || this.backgroundImage != null && !this.backgroundImage.equals(message.backgroundImage)) {
            return false;
         } else if (this.primaryAction == null && message.primaryAction != null || this.primaryAction != null && !this.primaryAction.equals(message.primaryAction)) {
            return false;
         } else if (this.secondaryAction == null && message.secondaryAction != null || this.secondaryAction != null && !this.secondaryAction.equals(message.secondaryAction)) {
            return false;
         } else if (!this.headerText.equals(message.headerText)) {
            return false;
         } else if (!this.image.equals(message.image)) {
            return false;
         } else {
            return this.landingUrl.equals(message.landingUrl);
         }
      }
   }

   @Override
   public int hashCode() {
      int bodyHash;
      if (this.bodyText != null) {
         bodyHash = this.bodyText.hashCode();
      } else {
         bodyHash = 0;
      }

      int backgroundHash;
      if (this.backgroundImage != null) {
         backgroundHash = this.backgroundImage.hashCode();
      } else {
         backgroundHash = 0;
      }

      int primaryHash;
      if (this.primaryAction != null) {
         // An action contributes the hash of its value string, not StringKey.hashCode.
         primaryHash = this.primaryAction.value.hashCode();
      } else {
         primaryHash = 0;
      }

      int secondaryHash;
      if (this.secondaryAction != null) {
         secondaryHash = this.secondaryAction.value.hashCode();
      } else {
         secondaryHash = 0;
      }

      int headerHash = this.headerText.hashCode();
      int urlHash = this.landingUrl.hashCode();
      int imageHash = this.image.hashCode();
      // The sum may overflow and wrap, which only changes the hash value. Addition ignores order,
      // so swapped field values can collide, and equals still tells such messages apart.
      return headerHash + bodyHash + urlHash + imageHash + backgroundHash + primaryHash + secondaryHash;
   }
}
