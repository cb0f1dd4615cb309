/*
 * A single fixed int constant under StyleIds that callers can refer to by name.
 */
package app.res;

public final class StyleIds {

    public static final int STYLE = 2130968935;
}
