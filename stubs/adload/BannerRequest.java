/* Stand-in for Google Mobile Ads (not served): the app's ad calls compile and run; no ad is loaded or shown. */
package adload;

import com.google.android.gms.ads.AdRequest;

/** An ad request built from its builder. */
public class BannerRequest extends AdRequest {
    public BannerRequest(adrequest.RequestBuilder builder) {
        super(builder);
    }
}
