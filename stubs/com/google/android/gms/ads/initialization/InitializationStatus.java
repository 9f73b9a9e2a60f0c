/* Stand-in for Google Mobile Ads (not served): the app's ad calls compile and run; no ad is loaded or shown. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
