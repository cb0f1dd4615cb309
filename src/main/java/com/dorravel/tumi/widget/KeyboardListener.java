/*
 * Forwards keyboard height changes and close events from KeyboardHeightProvider to optional Kotlin
 * callbacks, storing each reported height in GlobalVar before the height callback runs.
 */
package com.dorravel.tumi.widget;

import app.bootstrap.GlobalVar;

import lib.common.util.Logger;
import base.ui.widget.keyboard.KeyboardHeightProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyboardListener implements KeyboardHeightProvider.Listener {
    public final Function1<Integer, Unit> onHeight;
    public final Function0<Unit> onClose;

    /**
     * The height is logged and stored even when no onHeight callback is set.
     */
    @Override
    public void onHeightChanged(int height) {
        Logger.log("keyboardHeight = " + height);
        // Keep the last known keyboard height available app-wide
        GlobalVar.INSTANCE.setMode(height);
        Function1<Integer, Unit> listener = this.onHeight;
        if (listener != null) {
            listener.invoke(height);
        }
    }

    @Override
    public void onClosed() {
        Function0<Unit> listener = this.onClose;
        if (listener != null) {
            listener.invoke();
        }
    }

    public KeyboardListener(Function1<? super Integer, Unit> onHeight, Function0<Unit> onClose) {
        // The unchecked cast narrows the wildcard type so the field can be invoked with an
        // Integer.
        this.onHeight = (Function1<Integer, Unit>) onHeight;
        this.onClose = onClose;
    }
}
