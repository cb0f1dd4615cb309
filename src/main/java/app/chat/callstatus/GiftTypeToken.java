/*
 * Carries the Gift type for the JSON parse in GiftProvider.bindView.
 */
package app.chat.callstatus;

import app.model.Gift;

import com.google.gson.reflect.TypeToken;

public final class GiftTypeToken extends TypeToken<Gift> {
    public GiftTypeToken() {
    }
}
