/*
 * Adapts a one-argument TextCallback to an IndexedCallback by forwarding each text with the fixed
 * index given at construction. One handler can then serve several sources and tell them apart by
 * index.
 */
package app.callback;

import common.util.TextCallback;

public final class IndexedCallbackAdapter implements TextCallback {
    public final IndexedCallback callback;
    public final int index;

    public IndexedCallbackAdapter(IndexedCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onText(CharSequence charSequence) {
        callback.onIndexedText(index, charSequence);
    }

    public interface IndexedCallback {
        void onIndexedText(int index, CharSequence text);
    }
}
