/* Stand-in for Google Mobile Ads (not served): the app's ad calls compile and run; no ad is loaded or shown. */
package adinit;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import adstatus.InitStatus;

/** The screens' ad initialisation callback: it has nothing to do. */
public class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener(int kind) {}

    @Override
    public void onInitializationComplete(InitStatus status) {}
}
