/*
 * Stand-in for the Play Billing client (not served). No store is behind it: it lists the
 * subscription the screen asks for, with one offer and no price, and a purchase never completes:
 * the purchase flow answers BILLING_UNAVAILABLE and reports no purchase.
 */
package billing;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import U0.i;
import U0.j;

public final class BillingClient {
    /** The response code of Play Billing when no billing service can be reached. */
    public static final int BILLING_UNAVAILABLE = 3;
    /** Told the response code and the purchase tokens of each purchase flow. */
    public final BiConsumer<Integer, List<String>> purchasesListener;

    public BillingClient(BiConsumer<Integer, List<String>> purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** queryProductDetailsAsync: the asked subscription, with one offer named after it; no store gives its price. */
    public void queryProductDetails(String productId, Consumer<List<j>> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", productId);
            json.put("type", "subs");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.accept(Collections.singletonList(new j(json, Collections.singletonList(new i(productId, null)))));
    }

    /** launchBillingFlow: without a store nothing can be bought. */
    public int c(Activity activity, U0.e_2 flow) {
        purchasesListener.accept(BILLING_UNAVAILABLE, Collections.<String>emptyList());
        return BILLING_UNAVAILABLE;
    }
}
