// Stand-in for the DouYin SDK's authorization request and response.
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {
    public static final int TYPE = 2;

    public static class Request extends c.b.a.a.a.g.b.a {
        public String scope;
        public String state;
    }

    public static class Response extends c.b.a.a.a.g.b.b_2 {
        public String authCode;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
