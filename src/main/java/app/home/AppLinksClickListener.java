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
     * Action codes: 0 store page, 1 share chooser, 2 pro link, any other value the GitHub link.
     * These match codes 2 to 5 in HomeNavClickListener.
     */
    public final int action;
    public final ProUpgradeFragment f;

    public AppLinksClickListener(ProUpgradeFragment f, int action) {

        this.action = action;
        this.f = f;

    }

    @Override
    public final void onClick(View p) {

        switch (action) {

            case 0:
                // Base link resource plus a fixed package name; keep it in step with
                // HomeNavClickListener.
                String str = f.requireContext().getString(R.string.google_play_base_link) + "com.example.pythonide";
                f.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                break;

            case 1:
                String sharePromotion = f.requireContext().getString(R.string.google_play_base_link) + "com.example.pythonide";
                Intent sh_intent = new Intent(Intent.ACTION_SEND);
                sh_intent.setType("text/plain");
                sh_intent.putExtra(Intent.EXTRA_SUBJECT, sharePromotion);
                // The same link goes in both subject and text.
                sh_intent.putExtra(Intent.EXTRA_TEXT, sharePromotion);
                f.startActivity(Intent.createChooser(sh_intent, "Share this app using"));
                break;

            case 2:
                String updateAppLink = f.requireContext().getString(R.string.get_pro_version);
                f.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateAppLink)));
                break;

            default:
                String githubLink = f.requireContext().getString(R.string.github_project_link);
                f.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(githubLink)));
                break;

        }

    }

}
