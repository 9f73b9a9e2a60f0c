/* Stand-in for Google Mobile Ads (not served): the app's ad calls compile and run; no ad is loaded or shown. */
package adrequest;

import com.google.android.gms.ads.AdRequest;

/** An ad request built from its builder. */
public class AdRequestBuilder extends AdRequest {
    public AdRequestBuilder(adconfig.AdRequestConfig builder) {
        super(builder);
    }
}
