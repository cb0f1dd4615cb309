// Stand-in for the Meiqia SDK's init callback (not served here).
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);
}
