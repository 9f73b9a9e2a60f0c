/*
 * Click listener for ProUpgradeFragment's cards that turns an action code into an outgoing Intent.
 * Code 0 opens a store page, 1 shares that same link through a chooser, and 2 opens the
 * pro-version link. Any other code opens the GitHub project link.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calraren.pythonide.R;

/**
 * Manages URL/app-link-related actions like share or Play Store links.
 */
public final class AppLinksClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. ProUpgradeFragment passes 0 through 3.
     */
    public final int action;
    public final ProUpgradeFragment fragment;

    public AppLinksClickListener(ProUpgradeFragment fragment, int action) {

        this.action = action;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0:
                // The store URL is the base link resource with a fixed package name appended.
                String storeLink = fragment.requireContext().getString(R.string.google_play_base_link) + "com.example.pythonide";
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
                break;

            case 1:
                String sharePromotion = fragment.requireContext().getString(R.string.google_play_base_link) + "com.example.pythonide";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The same link is used as both the subject and the body of the shared text.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, sharePromotion);
                shareIntent.putExtra(Intent.EXTRA_TEXT, sharePromotion);
                // The chooser lets the user pick the receiving app, titled with the given prompt.
                fragment.startActivity(Intent.createChooser(shareIntent, "Share this app using"));
                break;

            case 2:
                String updateAppLink = fragment.requireContext().getString(R.string.get_pro_version);
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateAppLink)));
                break;

            // Reached by code 3 and by any code not listed above.
            default:
                String githubLink = fragment.requireContext().getString(R.string.github_project_link);
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(githubLink)));
                break;

        }

    }

}
