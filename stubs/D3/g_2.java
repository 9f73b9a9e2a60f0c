/* Stand-in for Play Billing (not served): the class of the immutable lists the builders make. */
package D3;

public final class g_2 {
    public static final int p = 0;
}
