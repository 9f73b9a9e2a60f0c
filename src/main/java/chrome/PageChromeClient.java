/*
 * Copies the WebView's load progress, from 0 to 100, onto the HTML preview's progress bar, and
 * hides the bar once progress reaches 100; nothing here shows the bar again.
 */
package chrome;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calraren.pythonide.code_editor.run_html_code.RunHTMLCodeActivity;

/**
 * Moves the HTML preview's progress bar with the page's loading progress.
 */
public final class PageChromeClient extends WebChromeClient {
    public final RunHTMLCodeActivity activity;
    public final int kind;

    public PageChromeClient(RunHTMLCodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setProgress(progress);
        if (progress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
