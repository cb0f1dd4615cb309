/*
 * Configures the in-app customer chat SDK. initTheme turns its debug mode off, installs a
 * Glide-based image loader and initializes it with the app key and no callback. It then applies
 * the app's title and chat-bubble colors.
 */
package app.bootstrap;

import com.dorravel.tumi.R;

import app.base.TumiAppHolder;

import com.meiqia.meiqiasdk.imageloader.MQGlideImageLoader4;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.core.MQManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThemeInitializer {
    public static final Companion Companion = new Companion(null);

    public static void init() { Companion.initTheme(); }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Centers the title on a white bar; right bubbles use the accent color with white text,
         * and left bubbles use the E2E6EC color with _22345E text.
         */
        public final void applyDefaultTheme() {
            MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.CENTER;
            MQConfig.ui.titleBackgroundResId = R.color.white;
            MQConfig.ui.titleTextColorResId = R.color.main_text_color;
            MQConfig.ui.rightChatBubbleColorResId = R.color.colorAccent;
            MQConfig.ui.rightChatTextColorResId = R.color.white;
            MQConfig.ui.leftChatBubbleColorResId = R.color.E2E6EC;
            MQConfig.ui.leftChatTextColorResId = R.color._22345E;
        }

        public final void initTheme() {
            MQManager.setDebugMode(false);
            MQImage.setImageLoader(new MQGlideImageLoader4());
            MQConfig.init(TumiAppHolder.getApp(), "YOUR_SDK_APP_KEY", null);
            applyDefaultTheme();
        }

    }
}
