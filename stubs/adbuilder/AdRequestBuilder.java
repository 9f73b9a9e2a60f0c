/* Stand-in for Google Mobile Ads (not served): the app's ad calls compile and run; no ad is loaded or shown. */
package adbuilder;

/** An ad request builder. */
public class AdRequestBuilder {
    public AdRequestBuilder(int kind) {}
}
