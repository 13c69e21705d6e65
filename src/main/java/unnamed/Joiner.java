/*
 * Joins a collection's elements into one string, with the separator between neighbours but not
 * before the first or after the last. join runs appendTo over the collection's iterator, and each
 * element goes in as is if it is already a CharSequence, otherwise through its toString; for
 * example ["a", 1] with ", " gives "a, 1".
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public class Joiner {
    public final String separator;

    public Joiner(String separator) {
        // Fails at once with a NullPointerException on a null separator.
        separator.getClass();
        this.separator = separator;
    }

    public static CharSequence toCharSequence(Object o) {
        // A null element throws NullPointerException here, partway through the join.
        Objects.requireNonNull(o);
        return (CharSequence)(o instanceof CharSequence ? (CharSequence)o : o.toString());
    }

    public void appendTo(StringBuilder builder, Iterator parts) throws IOException {
        if (parts.hasNext()) {
            builder.append(toCharSequence(parts.next()));

            while(parts.hasNext()) {
                builder.append(this.separator);
                builder.append(toCharSequence(parts.next()));
            }
        }

    }

    public final String join(Collection parts) {
        Iterator iterator = parts.iterator();
        StringBuilder sb = new StringBuilder();

        try {
            this.appendTo(sb, iterator);
            return sb.toString();
        } catch (IOException e) {
            // Appending to a StringBuilder does not throw IOException, so this path is treated as
            // impossible.
            throw new AssertionError(e);
        }
    }

    public Joiner(Joiner prototype) {
        this.separator = prototype.separator;
    }
}
