/*
 * Links a MagicIndicator to a ViewPager2 by registering a PageChangeListener that forwards the
 * pager's page callbacks to the indicator. bind is reached through the static binder Companion.
 * Each call registers a new callback, so binding the same pair twice forwards every event twice.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class IndicatorBinder {
    public static final Companion binder = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void bind(MagicIndicator magicIndicator, ViewPager2 viewPager2) {
            Intrinsics.checkNotNullParameter(magicIndicator, "magicIndicator");
            Intrinsics.checkNotNullParameter(viewPager2, "viewPager");
            viewPager2.registerOnPageChangeCallback(new PageChangeListener(magicIndicator));
        }
    }
}
