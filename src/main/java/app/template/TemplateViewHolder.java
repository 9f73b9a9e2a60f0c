/*
 * Finds each row view once at construction so adapter binds can reuse them. It also sets up the
 * WebView with JavaScript enabled, an initial scale of 80, and a default client that the adapter
 * replaces on each bind.
 */
package app.template;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calraren.pythonide.R;

import androidx.recyclerview.widget.RecyclerView;

public final class TemplateViewHolder
        extends
        RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final TextView titleView;
    public final TextView descriptionView;
    public final CardView card;
    public final WebView webView;
    public final ImageView premiumBadge;

    public TemplateViewHolder(
            View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.template_container);
        titleView = itemView.findViewById(R.id.title);
        descriptionView = itemView.findViewById(R.id.description);
        card = itemView.findViewById(R.id.template_card);
        webView = itemView.findViewById(R.id.webView);
        premiumBadge = itemView.findViewById(R.id.premium_icon);
        webView.getSettings().setJavaScriptEnabled(true);
        // The value is a percentage, so content starts at 80% zoom.
        webView.setInitialScale(80);
        // Setting any WebViewClient keeps page loads inside this WebView rather than handing them
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
    }
}
