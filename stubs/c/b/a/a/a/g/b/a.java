// Stand-in for the DouYin SDK's base request, named as the code calls it.
package c.b.a.a.a.g.b;

public abstract class a {
    /** The activity of the caller that DouYin answers; null for the SDK's default entry. */
    public String callerLocalEntry;
}
