package app.call.notify;

import app.model.Gift;
import e.l.d.a0.a_2;

/**
 * Its getType() supplies the Gift type that ChatMessageReceiver passes to JsonConverter.fromJson
 * for gift payloads.
 */
public final class GiftResultTypeToken extends a_2<Gift> {}
