// Stand-in for the Facebook SDK's AccessToken (not served here). The stand-in token also carries
// the profile that the Graph stand-in (GraphRequest) answers with.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;
    final String name;
    final String email;

    public AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
