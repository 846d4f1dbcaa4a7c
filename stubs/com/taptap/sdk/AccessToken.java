// Stand-in for the TapTap SDK's access token.
package com.taptap.sdk;

public class AccessToken {
    public String access_token;

    public AccessToken(String accessToken) {
        access_token = accessToken;
    }
}
