/*
 * Maps message object names to registered provider prototypes and answers lookups from one static
 * map; the static methods only forward to the Companion. createProvider never returns the stored
 * prototype. Instead it builds a new instance of the prototype's class through its public
 * no-argument constructor. Providers must be registered before any lookup: for an unknown name,
 * createProvider and getLayoutId give null and isEnabled gives false.
 */
package app.chat;

import chatkit.content.ContentNames;
import lib.chat.kit.provider.MessageProvider;
import chatkit.provider.ProviderNames;

import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderRegistry {
    public static final Companion Companion = new Companion(null);
    /**
     * Plain HashMap keyed by ProviderNames.objectNameOf, with no locking around it.
     */
    public static final HashMap<String, MessageProvider> providers = new HashMap<>();

    public static final HashMap<String, MessageProvider> getProviders() {
        return providers;
    }

    public static void register(List<? extends MessageProvider> providers) {
        Companion.registerAll(providers);
    }

    public static Integer getLayoutId(String objectName) {
        return Companion.getLayoutId(objectName);
    }

    public static MessageProvider createProvider(String objectName) {
        return Companion.createProvider(objectName);
    }

    /** A sent message whose kind a provider shows is stored once the send has ended. */
    public static boolean awaitsSendResult(MessageContent content) {
        return Companion.isEnabled(content);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void register(MessageProvider provider) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            // A later provider with the same object name replaces the earlier one.
            ProviderRegistry.getProviders().put(ProviderNames.objectNameOf(provider), provider);
        }

        public final MessageProvider createProvider(String objectName) {
            try {
                Intrinsics.checkNotNullParameter(objectName, "objectName");
                MessageProvider registered = ProviderRegistry.getProviders().get(objectName);
                MessageProvider created = null;
                Class cls;
                if (registered == null) {
                    cls = null;
                } else {
                    cls = registered.getClass();
                }
                if (cls != null) {
                    // Without a public no-argument constructor, getConstructor throws
                    // NoSuchMethodException, which reaches the caller through rethrow.
                    Constructor constructor = cls.getConstructor();
                    if (constructor != null) {
                        created = (MessageProvider) constructor.newInstance();
                    }
                }
                return created;
            } catch (Throwable thrown) {
                // A constructor that throws arrives here as InvocationTargetException and is
                // passed on unchanged.
                throw rethrow(thrown);
            }
        }

        public final Integer getLayoutId(String objectName) {
            Intrinsics.checkNotNullParameter(objectName, "objectName");
            MessageProvider provider = ProviderRegistry.getProviders().get(objectName);
            // Reads the layout from the stored prototype, so no new instance is built.
            return provider == null ? null : Integer.valueOf(provider.getLayoutId());
        }

        public final void registerAll(List<? extends MessageProvider> provider) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            for (MessageProvider item : provider) {
                ProviderRegistry.Companion.register(item);
            }
        }

        public final boolean isEnabled(MessageContent content) {
            boolean enabled = false;
            if (content == null) {
                return false;
            }
            // Builds a fresh provider by reflection on every call just to read its isEnabled.
            MessageProvider provider = createProvider(ContentNames.objectNameOf(content.getClass()));
            return provider != null ? provider.isEnabled() : enabled;
        }

        // Rethrows checked reflection exceptions without wrapping them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original Throwable propagates and the
            // checked-exception rule is never applied to callers.
            throw (T) thrown;
        }
    }
}
