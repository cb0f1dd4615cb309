/*
 * Lifecycle observer that records whether its owner is paused: ON_PAUSE sets paused, and ON_RESUME
 * clears it before going any further. Nothing more happens on resume unless autoResume is set and
 * AppState reports the app active.
 */
package com.dorravel.tumi.tasks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.library.video.PlayerManager;
import base.util.state.AppState;

public final class PreviewTask implements LifecycleObserver {

	public PlayerManager task;

	public boolean autoResume = true;

	public boolean paused;

	public PreviewTask() {
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public final void onResume() {
		paused = false;
		if (!autoResume || !AppState.INSTANCE.isActive()) {
			return;
		}
		if (task != null) {
			throw null;
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public final void onPause() {
		paused = true;
		if (task != null) {
			throw null;
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public final void onDestroy() {
	}
}
