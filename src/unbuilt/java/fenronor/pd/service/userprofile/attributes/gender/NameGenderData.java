/*
 * Carries a serializable record of a name-based gender guess: the name, a gender label, a
 * confidence and an optional score. GenderAttribute reads the confidence and genderName fields
 * from it. Two records are equal when name and genderName match, even if their confidence or score
 * differ.
 */
package fenronor.pd.service.userprofile.attributes.gender;

import fenronor.pd.internal.CharPermuter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class NameGenderData implements Serializable {

  /**
   * Together these four keys drive the pair permutation in decodeString.
   */
  private static char fourthKey = '\u0748';
  private static char firstKey = '\u7180';
  private static char thirdKey = '\ue14f';
  private static char secondKey = '\u8e50';
  private static int decodeSeed = 1;

  // Decodes an obfuscated string constant; the first decoded char holds the length.
  private static String decodeString(String text) {
    final char[] array = (decodeSeed + 53) % 2 != 0 ? text.toCharArray() : text.toCharArray();
    final char[] array2 = new char[array.length];
    final char[] array3 = new char[2];
    int i = 0;
  Label_0080_Outer:
    while (true) {
      // Works through the input two chars at a time, so the input length must be even, or array[i
      // + 1] is read out of bounds.
      while (i < array.length) {
        array3[0] = array[i];
        array3[1] = array[i + 1];
        CharPermuter.permute(array3, firstKey, secondKey, thirdKey, fourthKey);
        array2[i] = array3[0];
        array2[i + 1] = array3[1];
        i += 2;
        continue Label_0080_Outer;
      }
      break;
    }
    // The first decoded char gives the number of chars that follow; for example, a value of 5
    // returns chars 1 to 5, and a value above length - 1 makes the String constructor throw.
    final int n = array2[0];
    return new String(array2, 1, n);
  }

  private static final long serialVersionUID = 1L;
  
  // entries

  public String name;
  public String genderName;
  public float confidence;
  /**
   * Boxed so it can be null; it is written with writeObject rather than writeInt.
   */
  public Integer score;
  
  // serialization
  
  private void writeObject(ObjectOutputStream stream) throws IOException {
    // The write order must match readObject exactly, since the stream holds no field names.
    stream.writeObject(name);
    stream.writeObject(genderName);
    stream.writeFloat(confidence);
    stream.writeObject(score);
  }

  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    name = (String) stream.readObject();
    genderName = (String) stream.readObject();
    confidence = stream.readFloat();
    score = (Integer) stream.readObject();
  }
  
  // toString
  
  @Override
  public String toString() {
    // Joins decoded labels with each field, and String concatenation shows null fields as "null".
    return decodeString("").intern() + name + decodeString("").intern() + genderName + decodeString("").intern() + confidence + decodeString("").intern() + score + "";
  }
  
  @Override
  public boolean equals(Object obj) {
    // Uses getClass instead of instanceof, so an instance of a subclass is never equal to a
    // NameGenderData.
    if (obj == null || this.getClass() != obj.getClass()) {
      return false;
    }

    final NameGenderData other = (NameGenderData) obj;
    
    // The nulls are compared on both sides, so two records with null names and null genders are
    // equal.
    return (name == null? other.name == null : name.equals(other.name))
        && (genderName == null ? other.genderName == null : genderName.equals(other.genderName));
    
  }
}
