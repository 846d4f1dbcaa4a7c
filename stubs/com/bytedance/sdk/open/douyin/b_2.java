// Stand-in for the DouYin SDK's share request, named as the code calls it: c is what is shared.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

public class b_2 extends c.b.a.a.a.g.b.a {
    public ContactHtmlObject c;
}
