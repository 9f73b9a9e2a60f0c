/* Stand-in for Play Billing (not served): ProductDetailsParams.Builder under the name the buy click uses. */
package Q0;

public final class e_2 {
    /** The product details. */
    public Object i;
    /** The offer token. */
    public String p;
}
