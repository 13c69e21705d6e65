/*
 * In-app message subtype that only forwards the holder, message type and data to W30.
 */
package unnamed;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

public final class TypedInAppMessage extends W30 {
   public TypedInAppMessage(c11 holder, MessageType type, Map data) {
      super(holder, type, data);
   }
}
