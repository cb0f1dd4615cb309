// Stand-in for Facebook Login (not served here): a login completes, on the main thread, with a
// stand-in account whose id, name and e-mail are made once per device (kept in the app's
// preferences), unless a test has set another account or a failure with the hooks below.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static String[] testAccount;
    private static String testFailure;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        String failure = testFailure;
        String[] account = testAccount != null ? testAccount : deviceAccount(activity);
        String email = permissions.contains("email") ? account[2] : null;
        AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""), account[0], account[1], email);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) {
                return;
            }
            if (failure != null) {
                target.onError(new FacebookException(failure));
            } else {
                target.onSuccess(new LoginResult(token));
            }
        });
    }

    private static String[] deviceAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("facebook_login_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = String.format("1%014d", (UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE) % 100000000000000L);
            prefs.edit().putString("id", id).apply();
        }
        String tail = id.substring(id.length() - 6);
        return new String[] {id, "Facebook User " + tail, "fb" + tail + "@example.com"};
    }

    /** Test hook: logins complete with this account; a null id goes back to the stand-in's own. */
    public static void setStandInAccount(String id, String name, String email) {
        testAccount = id == null ? null : new String[] {id, name, email};
    }

    /** Test hook: logins fail with FacebookException(message); null clears it. */
    public static void setStandInFailure(String message) {
        testFailure = message;
    }
}
