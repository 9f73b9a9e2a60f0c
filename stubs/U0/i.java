/* Stand-in for Play Billing (not served): ProductDetails.SubscriptionOfferDetails, one offer of a subscription. */
package U0;

public final class i {
    /** The offer token. */
    public final String a;
    /** The price of the offer's first pricing phase as the store formats it; null when no store told it. */
    public final String formattedPrice;

    public i(String offerToken, String formattedPrice) {
        this.a = offerToken;
        this.formattedPrice = formattedPrice;
    }
}
