/*
 * Reports WebView load progress to the object it was built for, with the handling picked by kind.
 * Kind 3 drives the HTML preview's progress bar and footer text; kind 5 only reveals a template
 * row's card once its page finishes. Other kinds, and any event a kind has no case for, do
 * nothing.
 */
package webclient;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calraren.pythonide.code_editor.run_html_code.RunHTMLCodeActivity;

/**
 * Shows a page's loading state on the screen that holds the WebView, chosen by kind: 3 the HTML
 * preview.
 */
public final class PageLoadClient extends WebViewClient {
    public final Object target;
    public final int kind;

    public PageLoadClient(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (kind) {
            case 3: {
                RunHTMLCodeActivity activity = (RunHTMLCodeActivity) target;
                activity.progressBar.setVisibility(View.VISIBLE);
                // The footer keeps this loading text until the page finishes or an error replaces
                // it.
                activity.footerText.setText("Loading…");
                return;
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (kind) {
            case 3: {
                RunHTMLCodeActivity activity = (RunHTMLCodeActivity) target;
                String title = view.getTitle();
                activity.progressBar.setVisibility(View.GONE);
                // The page's own title wins. For a page without a title element, the footer falls
                // back to the file title, such as "index.html".
                activity.footerText.setText(title != null && !title.isEmpty() ? title : activity.fileTitle);
                return;
            }
            case 5:
                // A template row's preview card shows once its page has loaded.
                ((app.template.TemplateViewHolder) target).card.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (kind) {
            case 3:
                ((RunHTMLCodeActivity) target).footerText.setText("Error");
                return;
        }
    }
}
