/*
 * Two fixed int constants grouped under DrawableIds so callers can refer to them by name.
 */
package app.res;

public final class DrawableIds {

    public static final int FIRST = 2131952280;

    public static final int SECOND = 2131952281;
}
