/*
 * Captures List<LoginRequest> so Gson restores the saved account list with its element type.
 */
package app.bootstrap;

import com.google.gson.reflect.TypeToken;

import app.session.LoginRequest;

import java.util.List;

public final class AccountListToken extends TypeToken<List<LoginRequest>> {
}
