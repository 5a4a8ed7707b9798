/*
 * Stand-in for VK's session (com.vk.api.sdk): the access token and user id of a sign-in.
 */
package com.vk.api.sdk;

public class VKAccessToken {
    public final String accessToken;
    public final String userId;

    VKAccessToken(String accessToken, String userId) {
        this.accessToken = accessToken;
        this.userId = userId;
    }
}
