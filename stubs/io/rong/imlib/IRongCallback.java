// Stand-in for RongCloud IM's io.rong.imlib.IRongCallback: the send callbacks, and the uploader
// through which the app reports a media upload to the IM stand-in.
package io.rong.imlib;

import android.net.Uri;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface ISendMediaMessageCallbackWithUploader {
        void onAttached(Message message, MediaMessageUploader uploader);

        void onProgress(Message message, int progress);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);

        void onCanceled(Message message);
    }

    /** Handed to onAttached: the app uploads the file itself and reports here. */
    class MediaMessageUploader {
        private final Message message;
        private final ISendMediaMessageCallbackWithUploader callback;

        MediaMessageUploader(Message message, ISendMediaMessageCallbackWithUploader callback) {
            this.message = message;
            this.callback = callback;
        }

        public void update(int progress) {
            RongIMClient.onMain(() -> callback.onProgress(message, progress));
        }

        public void success(Uri uri) {
            RongIMClient.getInstance().uploaded(message, uri, callback::onSuccess, callback::onError);
        }

        public void error() {
            RongIMClient.getInstance().failed(message, RongIMClient.ErrorCode.RC_MEDIA_EXCEPTION, callback::onError);
        }
    }
}
