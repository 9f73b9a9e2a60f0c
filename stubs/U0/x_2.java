/* Stand-in for Play Billing (not served): the check BillingFlowParams.Builder runs on each product's params. */
package U0;

import java.util.function.Consumer;

public final class x_2 implements Consumer<Object> {
    @Override
    public void accept(Object productDetailsParams) {
        if (productDetailsParams == null) {
            throw new NullPointerException("ProductDetailsParams cannot be null.");
        }
    }
}
