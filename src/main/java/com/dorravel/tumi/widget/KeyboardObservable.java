/*
 * Lifecycle observer that owns a KeyboardHeightProvider attached to an activity's decor view and
 * passes its events to the given height and close callbacks through KeyboardListener. It must be
 * added to a lifecycle, or onDestroy never runs and the provider is never freed.
 */
package com.dorravel.tumi.widget;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import base.ui.widget.keyboard.KeyboardHeightProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyboardObservable implements LifecycleObserver {

	public KeyboardHeightProvider keyboardHelper;

	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	public final void onCreate() {
	}

	/**
	 * Releases the provider and then dismisses it when the owner is destroyed.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public final void onDestroy() {
		if (this.keyboardHelper != null) {
			this.keyboardHelper.release();
		}
		if (this.keyboardHelper != null) {
			this.keyboardHelper.dismiss();
		}

	}

	public KeyboardObservable(Activity activity, Function1<? super Integer, Unit> onKeyboardHeight, Function0<Unit> onKeyboardClose) {
		View decorView = activity.getWindow().getDecorView();
		this.keyboardHelper = new KeyboardHeightProvider(activity, decorView);
		if (this.keyboardHelper != null) {
			this.keyboardHelper.setListener(new KeyboardListener(onKeyboardHeight, onKeyboardClose));
		}

	}
}
