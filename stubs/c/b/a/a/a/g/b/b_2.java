// Stand-in for the DouYin SDK's base response, named as the code calls it.
package c.b.a.a.a.g.b;

public abstract class b_2 {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
