/* Stand-in for Google Mobile Ads (not served): the app's ad calls compile and run; no ad is loaded or shown. */
package adrequest;

/** An ad request builder. */
public class RequestBuilder {
    public RequestBuilder(int kind) {}
}
