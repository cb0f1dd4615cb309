package app.call.notify;

import app.model.Gift;
import com.google.gson.reflect.TypeToken;

/**
 * Its getType() supplies the Gift type that ChatMessageReceiver passes to JsonHelper.fromJson
 * for gift payloads.
 */
public final class GiftResultTypeToken extends TypeToken<Gift> {}
