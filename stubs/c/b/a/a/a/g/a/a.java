// Stand-in for the DouYin SDK's answer handler, named as the code calls it.
package c.b.a.a.a.g.a;

import android.content.Intent;

public interface a {
    void onReq(c.b.a.a.a.g.b.a request);

    void onResp(c.b.a.a.a.g.b.b_2 response);

    void onErrorIntent(Intent intent);
}
