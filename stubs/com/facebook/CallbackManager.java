// Stand-in for the Facebook SDK's CallbackManager (not served here). The login stand-in
// (LoginManager) answers its callback itself, so no activity result is left for this to route.
package com.facebook;

import android.content.Intent;

public final class CallbackManager {
    private CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
