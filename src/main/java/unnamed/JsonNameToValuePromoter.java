/*
 * Abstract hook with one shared static instance whose single method receives a Gson JsonReader.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

public abstract class JsonNameToValuePromoter {
    public static JsonNameToValuePromoter INSTANCE;

    public abstract void promoteNameToValue(JsonReader jsonReader);
}
