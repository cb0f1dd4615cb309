/*
 * Clickable text span that opens the profile of the user named in the given MessageExtra.
 */
package app.chat.callstatus;

import android.view.View;

import app.bootstrap.AppNavigator;

import kotlin.jvm.internal.Intrinsics;

import lib.chat.kit.model.MessageExtra;
import lib.common.util.TextClickSpan;

public final class UserLinkSpan extends TextClickSpan {
    private final MessageExtra messageExtra;

    public UserLinkSpan(MessageExtra messageExtra) {
        super();
        this.messageExtra = messageExtra;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // messageExtra must be non-null by the time of a click, since its userId is read here.
        AppNavigator.openProfile(this.messageExtra.userId);
    }
}
