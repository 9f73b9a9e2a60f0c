/*
 * Wraps a WebView in a holder that carries the boundary provider object made by the shared
 * factory. The static block sets the default flags to 0 and parses two URIs, discarding the
 * results.
 */
package app.webview;

import boundary.AdapterHolder;
import boundary.GlueAccess;

import android.net.Uri;
import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewCompat {

    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        Uri.parse("*");
        Uri.parse("");
    }

    public static AdapterHolder wrap(WebView webView) {
        WebViewProviderBoundaryInterface provider = GlueAccess.factory.createWebView(webView);
        AdapterHolder selector = new AdapterHolder(11, false);
        selector.value = provider;
        return selector;
    }
}
