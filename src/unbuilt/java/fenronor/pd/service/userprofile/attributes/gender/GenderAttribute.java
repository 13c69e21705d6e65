/*
 * Holds one gender estimate with its confidence, and keeps whichever source has reported the
 * highest confidence so far. fetchProperty reads a tag in update[0]. One tag carries a
 * NameGenderData in update[1], and two other tags hand the whole update to the base class fetch.
 * Either result replaces the stored gender only when its confidence is higher than the stored one.
 * Every call returns a new UserProperty built from the current state. Custom serialization writes
 * gender, nameData and confidence, and readObject must read them back in that same order.
 */
package fenronor.pd.service.userprofile.attributes.gender;

import fenronor.pd.internal.AttributeContext;
import fenronor.pd.internal.AttributeOptions;
import fenronor.pd.internal.AttributeSource;
import fenronor.pd.internal.CharMixer;
import fenronor.pd.service.api.userprofile.PropertyType;
import fenronor.pd.service.api.userprofile.UserProperty;
import fenronor.pd.service.userprofile.attributes.BaseAttribute;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class GenderAttribute extends BaseAttribute implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Starts as Gender.UNKNOWN and changes only when an update carries a higher confidence than the
   * stored one.
   */
  private Gender gender;
  /**
   * Starts at 0.0f, so an update with zero confidence can never replace the initial UNKNOWN,
   * because the comparisons are strict.
   */
  private float confidence;
  /**
   * Holds the last name-based data received; it is stored on every name update, even when its
   * confidence is too low to change the gender.
   */
  public NameGenderData nameData = null;

  public GenderAttribute(String name, AttributeSource source, AttributeOptions options, AttributeContext context) {
    super(name, source, options, context, false);
    this.gender = Gender.UNKNOWN;
    this.confidence = 0.0f;
  }
  
  /**
   * There is no defaultWriteObject call, so this class writes only these three values; the order
   * must match readObject.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    stream.writeObject(gender);
    stream.writeObject(nameData);
    stream.writeFloat(confidence);
  }

  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    gender = (Gender) stream.readObject();
    nameData = (NameGenderData) stream.readObject();
    confidence = stream.readFloat();        
  }
  

  private static char decodeKey = '\udd39';
  private static int decodeCursor = 0;
  private static int decodeSeed = 1;

  // Decodes an obfuscated string constant.
  private static String decodeString(final char key, String keyText, String seedText, String text, final int offset) {
    decodeCursor = (decodeSeed + 59) % 128;
    final char[] bytes = (decodeCursor % 2 == 0 ? text.toCharArray() : text.toCharArray());
    decodeSeed = (decodeCursor + 89) % 128;
    final char[] s2 = seedText.toCharArray();
    final char[] xorKey = keyText.toCharArray().clone();
    final char[] permuteKey = s2.clone();
    // The first key char is combined with key and the third permute char is shifted by offset, so
    // the same text decodes differently for different key and offset arguments.
    xorKey[0] ^= key;
    permuteKey[2] += offset;
    final char[] result = new char[bytes.length];

    for (int i = 0; i < result.length; ++i) {
      decodeCursor = (decodeSeed + 53) % 128;
      CharMixer.mix(xorKey, permuteKey, i);
      // For each index, the mixed key chars are XORed with the input; the index picks one of four
      // key slots, so i=0 uses xorKey[3] and i=1 uses xorKey[0].
      result[i] = (char) (bytes[i] ^ xorKey[(i + 3) % 4] ^ decodeKey);
    }
    return new String(result);
  }

  @Override
  public final UserProperty fetchProperty(Object... update){
    UserProperty property = null;
    // This local hides the field, which is assigned only further down.
    NameGenderData nameData = null;
    // The tag is compared with the same decoded constant that buildProperty uses as the property
    // name.
    if (update[0].equals(decodeString('\u720b', "", "", "", 0).intern())){
      nameData = (NameGenderData)update[1];
    }
    else if (update[0].equals(decodeString('\uc650', "", "", "", -592069780).intern())
        || update[0].equals(decodeString('\u2df5', "", "", "", -251042960).intern())){
      property = super.fetchProperty(update);
    }

    if (property != null && property.getPropertyTypes() != null && !property.getPropertyTypes().isEmpty()) {
      // The comparison is strict, so equal confidence keeps the old value: stored 0.6 and incoming
      // 0.6 leaves the gender as it is, while 0.7 replaces it.
      if (confidence < property.getConfidence()) {
        // Only the first property type is read, and its name is mapped through Gender.fromLabel.
        this.gender = Gender.fromLabel(((PropertyType) property.getPropertyTypes().get(0)).getName());
        this.confidence = property.getConfidence();
      }
    } else if (nameData != null) {
      this.nameData = nameData;
      if (nameData.confidence > confidence) {
        this.confidence = nameData.confidence;
        // A null genderName still raises the confidence but sets the gender to UNKNOWN.
        this.gender = (nameData.genderName == null) ? Gender.UNKNOWN : Gender.fromLabel(nameData.genderName);
      }
    }
    return buildProperty();
  }

  @Override
  public final UserProperty getProperty() {
    return buildProperty();
  }

  /**
   * Builds a list with one entry for the current gender label and confidence, as a new object on
   * each call.
   */
  private UserProperty buildProperty() {
    ArrayList<PropertyType> propertyTypes = new ArrayList<PropertyType>();
    propertyTypes.add(new PropertyType(null, null, gender.label, confidence));
    return new UserProperty(decodeString('\u720b', "", "", "", 0).intern(), confidence, propertyTypes, null);
  }
}
