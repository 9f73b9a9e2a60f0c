/* Stand-in for Play Billing (not served): ProductDetailsParams, built from its builder. */
package U0;

public final class d_2 {
    public final j a;

    public d_2(Q0.e_2 builder) {
        this.a = (j) builder.i;
    }
}
