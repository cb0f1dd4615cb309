// Stand-in for the Adjust SDK's AdjustEvent (not served here).
package com.adjust.sdk;

/**
 * Stores the token, revenue, currency and order id just as given, with none of the token and
 * revenue checks Adjust's own event makes.
 */
public final class AdjustEvent {
    final String eventToken;
    Double revenue;
    String currency;
    String orderId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return eventToken + (revenue == null ? "" : " " + revenue + " " + currency) + (orderId == null ? "" : " order " + orderId);
    }
}
