/*
 * Gives one shared b_2 instance with no state, created once when the class loads.
 */
package app.club;

import p.a.a.b_2;

public final class DefaultHolder implements b_2 {

    public static final DefaultHolder INSTANCE;

    static {
        DefaultHolder holder = new DefaultHolder();
        INSTANCE = holder;
    }
}
