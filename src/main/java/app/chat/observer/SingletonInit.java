/*
 * Initializer for ChatObserver's Lazy; its one shared instance is passed in, and invoke builds a
 * new ChatObserver each time it is called.
 */
package app.chat.observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SingletonInit extends Lambda<ChatObserver> implements Function0<ChatObserver> {
    public static final SingletonInit instance = new SingletonInit();

    public SingletonInit() {
        super(0);
    }

    @Override
    public final ChatObserver invoke() {
        return new ChatObserver();
    }
}
