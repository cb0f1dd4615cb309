/*
 * Provides the one ChatObserver shared by the process, an observable of chat Message values.
 * getInstance goes through the Companion to a Lazy created in SYNCHRONIZED mode. Its initializer,
 * SingletonInit, builds the instance on first access, and later calls from any thread return that
 * same instance.
 */
package app.chat.observer;

import io.message.chat.db.model.Message;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ChatObserver extends ChangeObservable<Message> {
    public static final Companion Companion = new Companion(null);
    /**
     * SYNCHRONIZED mode runs the initializer under a lock, so racing first calls still get one
     * instance.
     */
    public static final Lazy<ChatObserver> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, SingletonInit.instance);

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    public static ChatObserver getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        // Reflection metadata for the delegated "sInstance" property.
        public static final KProperty<?>[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(Companion.class), "sInstance",
                "getSInstance()Lcom/dorravel/tumi/chat/observer/ChatObserver;"))};

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ChatObserver getInstance() {
            return getSInstance();
        }

        public final ChatObserver getSInstance() {
            // The cast is needed because the lazy is read through its raw Lazy type.
            return (ChatObserver) ChatObserver.getInstanceLazy().getValue();
        }
    }
}
