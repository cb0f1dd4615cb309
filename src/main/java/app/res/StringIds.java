/*
 * Four fixed int constants grouped under StringIds so callers can refer to them by name.
 */
package app.res;

public final class StringIds {

    public static final int FIRST = 2131558589;

    public static final int SECOND = 2131558590;

    public static final int THIRD = 2131558591;

    public static final int FOURTH = 2131558592;
}
