// Stand-in for the TapTap SDK's user profile.
package com.taptap.sdk;

public class Profile {
    private final String name;
    private final String avatar;
    private final String openid;
    private final String unionid;

    public Profile(String name, String avatar, String openid, String unionid) {
        this.name = name;
        this.avatar = avatar;
        this.openid = openid;
        this.unionid = unionid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
