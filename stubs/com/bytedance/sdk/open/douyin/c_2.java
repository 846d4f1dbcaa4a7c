// Stand-in for the DouYin SDK's share response, named as the code calls it.
package com.bytedance.sdk.open.douyin;

public class c_2 extends c.b.a.a.a.g.b.b_2 {
    public static final int TYPE = 4;

    @Override
    public int getType() {
        return TYPE;
    }
}
