package com.galvarel.ghorebosheporikkha.network;

/**
 * The access token TokenManager stores; the refresh call returns it as access_token.
 */
public class AccessToken {
    String access_token;

    public String getAccessToken() {
        return access_token;
    }

    public void setAccessToken(String accessToken) {
        this.access_token = accessToken;
    }
}
