// Stand-in for Google Sign-In (not served here): a sign-in completes with a stand-in account whose
// id, name and e-mail are made once per device (kept in the app's preferences), unless a test has
// set another account or a failure with the hooks below.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class GoogleSignIn {
    private static Context appContext;
    private static GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
    private static GoogleSignInAccount testAccount;
    private static int testFailure;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions signInOptions) {
        appContext = context.getApplicationContext();
        options = signInOptions;
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testFailure != 0) {
            return Task.forException(new ApiException(testFailure));
        }
        if (testAccount != null) {
            return Task.forResult(testAccount);
        }
        if (appContext == null) {
            return Task.forException(new ApiException(4)); // SIGN_IN_REQUIRED: no client was made
        }
        SharedPreferences prefs = appContext.getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = "1" + String.format("%020d", UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            prefs.edit().putString("id", id).apply();
        }
        String tail = id.substring(id.length() - 6);
        return Task.forResult(new GoogleSignInAccount(id, options.profile ? "Google User " + tail : null,
                options.email ? "user" + tail + "@example.com" : null));
    }

    /** Test hook: sign-ins complete with this account; a null id goes back to the stand-in's own. */
    public static void setStandInAccount(String id, String displayName, String email) {
        testAccount = id == null ? null : new GoogleSignInAccount(id, displayName, email);
    }

    /** Test hook: sign-ins fail with ApiException(statusCode), e.g. 12501 cancelled; 0 clears it. */
    public static void setStandInFailure(int statusCode) {
        testFailure = statusCode;
    }
}
