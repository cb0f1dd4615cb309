/*
 * Keeps a list of listeners under a lock and tells them of changes on the main thread. Dispatch
 * iterates over a copy made under the lock, so listeners may add or remove listeners while being
 * called.
 */
package app.chat.observer;

import android.os.Looper;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;

public abstract class ChangeObservable<T> {
    public final ArrayList<ChangeListener<T>> observers = new ArrayList<>();

    private ArrayList<ChangeListener<T>> snapshot() {
        synchronized (this.observers) {
            return new ArrayList<>(this.observers);
        }
    }

    private void dispatchChanged(T t) {
        for (ChangeListener onChanged : snapshot()) {
            onChanged.onChanged(t);
        }
    }

    public void notifyChanged(T t) {
        if (this.observers.isEmpty()) {
            return;
        }
        // Listeners are always notified on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.runOnUiThread(() -> dispatchChanged(t));
            return;
        }
        for (ChangeListener onChanged : snapshot()) {
            onChanged.onChanged(t);
        }
    }

    public void addListener(ChangeListener<T> changeListener) {
        if (changeListener == null) {
            return;
        }
        synchronized (this.observers) {
            // Duplicates are ignored by equals, so a listener is called once per change.
            if (this.observers.contains(changeListener)) {
                return;
            }
            this.observers.add(changeListener);
        }
    }

    public void removeListener(ChangeListener<T> changeListener) {
        if (changeListener == null) {
            return;
        }
        synchronized (this.observers) {
            int indexOf = this.observers.indexOf(changeListener);
            if (indexOf != -1) {
                this.observers.remove(indexOf);
            }
        }
    }
}
