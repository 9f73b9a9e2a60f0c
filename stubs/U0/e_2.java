/* Stand-in for Play Billing (not served): BillingFlowParams, what a purchase flow is started with. */
package U0;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    /** Whether the product names its package. */
    public boolean i_2;
    /** The subscription update parameters. */
    public n3.e_2 p_3;
    /** The SKU details (unused with product details). */
    public ArrayList r;
    /** The product details parameters. */
    public List q;

    public e_2(int unused) {
    }
}
