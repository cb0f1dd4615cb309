/*
 * Joins two optional strings with a comma, treating null as empty.
 */
package app.media.util;

public final class TextJoiner {
    public static final Companion Companion = new Companion();

    public static final String join(String first, String second) {
        return Companion.join(first, second);
    }

    public static final class Companion {
        public Companion() {
        }

        public final String join(String first, String second) {
            String result = "";
            if (first != null && first.length() != 0) {
                result = first;
            }
            if (second != null && second.length() != 0) {
                // A missing first part still gives a leading comma: (null, "b") becomes ",b".
                return result + "," + second;
            }
            return result;
        }
    }
}
