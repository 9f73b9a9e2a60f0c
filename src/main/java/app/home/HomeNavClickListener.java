/*
 * Click listener for HomeFragment's cards that turns an action code into an Intent. Codes 0 and 1
 * open the projects list and the editor settings with a slide animation. Codes 2 to 4 open the
 * store page, share it and open the pro link. Any other code opens the GitHub link. Codes 2 onward
 * match AppLinksClickListener's codes 0 onward.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calraren.pythonide.R;
import com.calraren.pythonide.home_section.code_projects.ViewAllCodeProjectsActivity;
import com.calraren.pythonide.home_section.editor_settings.EditorSettingsActivity;

/**
 * Handles navigation and app interaction logic.
 */
public final class HomeNavClickListener implements View.OnClickListener {

    public final int action;
    public final HomeFragment fragment;

    public HomeNavClickListener(HomeFragment fragment, int action) {

        this.action = action;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {

        Intent intent;

        switch (action) {

            case 0:
                intent = new Intent(fragment.requireActivity(), ViewAllCodeProjectsActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing instance already in the task is
                // brought forward and the activities above it are removed, instead of a new copy
                // being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                fragment.startActivity(intent);
                // Called right after startActivity, so this transition uses the slide and
                // stationary animations.
                fragment.requireActivity().overridePendingTransition(R.anim.slide_out_right, R.anim.stationary);
                break;


            case 1:
                intent = new Intent(fragment.requireActivity(), EditorSettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                fragment.startActivity(intent);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_out_right, R.anim.stationary);
                break;

            case 2:
                String storeLink = fragment.requireContext().getString(R.string.google_play_base_link) + "com.example.pythonide";
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
                break;

            case 3:
                String shareLink = fragment.requireContext().getString(R.string.google_play_base_link) + "com.example.pythonide";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The link goes into both the subject and the text extras.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareLink);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
                fragment.startActivity(Intent.createChooser(shareIntent, "Share this app using"));
                break;

            case 4:
                String updateAppLink = fragment.requireContext().getString(R.string.get_pro_version);
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateAppLink)));
                break;

            // HomeFragment sends 5 here, and any other unlisted code lands here too.
            default:
                String githubLink = fragment.requireContext().getString(R.string.github_project_link);
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(githubLink)));
                break;

        }

    }

}
