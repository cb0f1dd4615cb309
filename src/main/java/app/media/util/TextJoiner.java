package app.media.util;

public final class TextJoiner {
    public static final Companion Companion = new Companion();

    public static final String join(String str, String str2) {
        return Companion.join(str, str2);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Joins the two parts with a comma, skipping null or empty parts. For example, ("a","b")
         * gives "a,b", ("a",null) gives "a", and (null,"b") gives ",b".
         */
        public final String join(String str, String str2) {
            String result = "";
            if (str != null && str.length() != 0) {
                result = str;
            }
            if (str2 != null && str2.length() != 0) {
                return result + "," + str2;
            }
            return result;
        }
    }
}
