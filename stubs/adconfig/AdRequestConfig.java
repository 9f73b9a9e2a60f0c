/* Stand-in for Google Mobile Ads (not served): the app's ad calls compile and run; no ad is loaded or shown. */
package adconfig;

/** An ad request builder. */
public class AdRequestConfig {
    public AdRequestConfig(int kind) {}
}
