/*
 * Callback that ChangeObservable calls with each changed value, on the main thread.
 */
package app.chat.observer;

public interface ChangeListener<T> {
    void onChanged(T t);
}
