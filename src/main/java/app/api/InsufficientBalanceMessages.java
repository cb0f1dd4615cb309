/*
 * Picks the localized insufficient-balance text for a reply, with the static formatMessage
 * delegating to one shared formatter. Every type gets the general text except FirstMessage, which
 * gets a say-hi variant filled with the price that the reply's data carries.
 */
package app.api;

import android.text.TextUtils;

import com.dorravel.tumi.R;

import app.model.FirstMessage;

import lib.common.util.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class InsufficientBalanceMessages {

    public static final BalanceMessageFormatter  formatter = new BalanceMessageFormatter(null);

    public static final String formatMessage(Type type, ApiResponse<?> apiResponse) {
        return formatter.formatMessage(type, apiResponse);
    }

    public static final class BalanceMessageFormatter {
        public BalanceMessageFormatter() {
        }

        public BalanceMessageFormatter(DefaultConstructorMarker marker) {
            this();
        }

        public final String formatMessage(Type type, ApiResponse<?> apiResponse) {
            // A null type or null response throws here before any string is fetched.
            Intrinsics.checkNotNullParameter(type, "rawType");
            Intrinsics.checkNotNullParameter(apiResponse, "result");
            String message = Logger.getString(R.string.insufficient_balance_content);
            // Compares by identity with the class object, so a parameterized Type or a subclass of
            // FirstMessage keeps the general text.
            if (type == FirstMessage.class) {
                Object data = apiResponse.getData();
                FirstMessage firstMessage = null;
                // The instanceof test turns null or other data into a missing price instead of a
                // failed cast. For example, needPrice "25" fills in "25", while an empty needPrice
                // fills in "10".
                if (data instanceof FirstMessage) {
                    firstMessage = (FirstMessage) data;
                }
                // Falls back to a price of "10" when the response carries none.
                message = Logger.getString(R.string.insufficient_balance_content_say_hi, firstMessage != null && !TextUtils.isEmpty(firstMessage.getNeedPrice()) ? firstMessage.getNeedPrice() : "10");
            }
            return message;
        }
    }
}
