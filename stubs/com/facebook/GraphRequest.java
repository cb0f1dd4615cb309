// Stand-in for the Facebook SDK's Graph API request (not served here): a "me" request answers,
// on the main thread, with the fields asked for (parameter "fields") that the token's profile has.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers from the token's own fields, with no network call. Fields it lacks are left out, the
 * fields default to id,name, and a null token gives a null object.
 */
public final class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = accessToken == null ? null : me();
            callback.onCompleted(me, new GraphResponse(me));
        });
    }

    private JSONObject me() {
        String fields = parameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String value = field.equals("id") ? accessToken.getUserId()
                        : field.equals("name") ? accessToken.name : field.equals("email") ? accessToken.email : null;
                if (value != null) {
                    me.put(field, value);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject obj, GraphResponse response);
    }
}
