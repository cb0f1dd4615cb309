package app.bootstrap;

import com.dorravel.tumi.R;

import app.base.TumiAppHolder;

import e.m.b.n.b_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThemeInitializer {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void applyDefaultTheme() {
            e.m.b.r.g_2.a_2.a = e.m.b.r.g_2.a_2.a_3.CENTER;
            e.m.b.r.g_2.a_2.b = R.color.white;
            e.m.b.r.g_2.a_2.c = R.color.main_text_color;
            e.m.b.r.g_2.a_2.e_4 = R.color.colorAccent;
            e.m.b.r.g_2.a_2.g = R.color.white;
            e.m.b.r.g_2.a_2.d = R.color.E2E6EC;
            e.m.b.r.g_2.a_2.g = R.color._22345E;
        }

        public final void initTheme() {
            e.m.a.a_2.c0(false);
            e.m.b.n.c_2.e(new b_2());
            e.m.b.r.g_2.d(TumiAppHolder.getApp(), "YOUR_SDK_APP_KEY", null);
            applyDefaultTheme();
        }

    }
}
