/*
 * Two fixed int constants grouped under ColorIds so callers can refer to them by name.
 */
package app.res;

public final class ColorIds {

    public static final int FIRST = 2131099825;

    public static final int SECOND = 2131099826;
}
