/*
 * Holds eleven fixed strings split into single-character arrays. Each array has a static getter,
 * and a matching CharArrayJoiner method turns it back into one string. The joiner reads every
 * array through its getter, so these shared static arrays are the only source, and an element
 * written into one at runtime shows up in every later join.
 */
package app.api;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

// Strings kept as single-character parts; the nested joiner concatenates them.
public final class StringPartTable {
    /**
     * Joins to "sign". Like every array here, each element is one character, so the joined length
     * equals the array length.
     */
    public static final String[] partEight = new String[]{"s", "i", "g", "n"};
    public static final String[] partEleven = new String[]{"k", "e", "y", "=", "Y", "O", "U", "R", "_", "K", "E", "Y", "&", "t", "s", "="};
    public static final String[] partFive = new String[]{"p", "l", "a", "t", "f", "o", "r", "m"};
    public static final String[] partFour = new String[]{"t", "s"};
    public static final String[] partNine = new String[]{"a", "n", "d", "r", "o", "i", "d"};
    /**
     * Twelve elements that join to "Content-type", with the hyphen kept as an element of its own.
     */
    public static final String[] partOne = new String[]{"C", "o", "n", "t", "e", "n", "t", "-", "t", "y", "p", "e"};
    public static final String[] partSeven = new String[]{"p", "k", "N", "a", "m", "e"};
    public static final String[] partSix = new String[]{"v", "e", "r", "s", "i", "o", "n"};
    /**
     * The " " element keeps the space after the semicolon, so the 31 elements join to
     * "application/json; charset=utf-8".
     */
    public static final String[] partTen = new String[]{"a", "p", "p", "l", "i", "c", "a", "t", "i", "o", "n", "/", "j", "s", "o", "n", ";", " ", "c", "h", "a", "r", "s", "e", "t", "=", "u", "t", "f", "-", "8"};
    public static final String[] partThree = new String[]{"u", "i", "d"};
    public static final String[] partTwo = new String[]{"t", "o", "k", "e", "n"};
    /**
     * One shared joiner, built through the marker constructor, which ignores its null argument.
     */
    public static final CharArrayJoiner  joiner = new CharArrayJoiner(null);

    /**
     * Returns the shared array itself, not a copy, so callers and the joiner all see the same
     * elements.
     */
    public static final String[] getPartNine() {
        return partNine;
    }

    public static final String[] getPartOne() {
        return partOne;
    }

    public static final String[] getPartTen() {
        return partTen;
    }

    public static final String[] getPartFive() {
        return partFive;
    }

    public static final String[] getPartSeven() {
        return partSeven;
    }

    public static final String[] getPartEight() {
        return partEight;
    }

    public static final String[] getPartEleven() {
        return partEleven;
    }

    public static final String[] getPartTwo() {
        return partTwo;
    }

    public static final String[] getPartFour() {
        return partFour;
    }

    public static final String[] getPartThree() {
        return partThree;
    }

    public static final String[] getPartSix() {
        return partSix;
    }

    /**
     * Holds no state, and each method builds a new String on every call, with nothing cached.
     */
    public static final class CharArrayJoiner {
        public CharArrayJoiner() {
        }

        /**
         * The marker is ignored; this only chains to the no-argument constructor.
         */
        public CharArrayJoiner(DefaultConstructorMarker marker) {
            this();
        }

        public final String joinPartNine() {
            // Prefix, postfix, limit, truncation text and transform are passed at their Kotlin
            // defaults. Only the empty separator is given, so elements abut: {"t","s"}
            // gives "ts".
            return ArraysKt.joinToString(StringPartTable.getPartNine(), "", "", "", -1, "...", null);
        }

        public final String joinPartOne() {
            // Same pattern as joinPartNine: no separator, prefix or postfix, so the result is the
            // characters in array order.
            return ArraysKt.joinToString(StringPartTable.getPartOne(), "", "", "", -1, "...", null);
        }

        public final String joinPartTen() {
            // Yields the 31-character content-type value, including its space.
            return ArraysKt.joinToString(StringPartTable.getPartTen(), "", "", "", -1, "...", null);
        }

        public final String joinPartFive() {
            return ArraysKt.joinToString(StringPartTable.getPartFive(), "", "", "", -1, "...", null);
        }

        public final String joinPartSeven() {
            return ArraysKt.joinToString(StringPartTable.getPartSeven(), "", "", "", -1, "...", null);
        }

        public final String joinPartEight() {
            return ArraysKt.joinToString(StringPartTable.getPartEight(), "", "", "", -1, "...", null);
        }

        public final String joinPartEleven() {
            return ArraysKt.joinToString(StringPartTable.getPartEleven(), "", "", "", -1, "...", null);
        }

        public final String joinPartTwo() {
            return ArraysKt.joinToString(StringPartTable.getPartTwo(), "", "", "", -1, "...", null);
        }

        public final String joinPartFour() {
            // Joins partFour's two elements into "ts".
            return ArraysKt.joinToString(StringPartTable.getPartFour(), "", "", "", -1, "...", null);
        }

        public final String joinPartThree() {
            return ArraysKt.joinToString(StringPartTable.getPartThree(), "", "", "", -1, "...", null);
        }

        public final String joinPartSix() {
            return ArraysKt.joinToString(StringPartTable.getPartSix(), "", "", "", -1, "...", null);
        }
    }
}
