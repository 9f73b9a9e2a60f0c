/* Stand-in for Play Billing (not served): SubscriptionUpdateParams; a new purchase replaces nothing. */
package n3;

public final class e_2 {
}
