/* Stand-in for Play Billing (not served): ProductDetails of one product. */
package U0;

import org.json.JSONObject;

import java.util.List;

public final class j {
    /** The product as JSON (productId, type). */
    public final JSONObject b;
    /** The subscription offers. */
    public final List h;

    public j(JSONObject json, List offers) {
        this.b = json;
        this.h = offers;
    }

    /** getOneTimePurchaseOfferDetails: a subscription has no one-time offer. */
    public i a() {
        return null;
    }
}
