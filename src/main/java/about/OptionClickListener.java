/*
 * Turns a tap on one of the about screen's options into an intent started from the activity, with
 * the option picked by the kind fixed at construction. The store link is built on every tap, even
 * for the mail option, from the base link string plus the package name, and both share and rate
 * use it.
 */
package about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calraren.pythonide.R;
import com.calraren.pythonide.options_section.about.AboutAppActivity;

/**
 * The about screen's actions: 0 feedback mail, 1 share the app, 2 rate the app (the store links
 * are built as on the home screen).
 */
public class OptionClickListener implements View.OnClickListener {
    public final AboutAppActivity activity;
    public final int kind;

    public OptionClickListener(AboutAppActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String storeLink = activity.getString(R.string.google_play_base_link) + "com.example.pythonide";
        // Any kind other than 0 or 1 reaches the default branch, so every other value opens the
        // store page.
        switch (kind) {
            case 0: {
                // Using ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle
                // mail.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
                mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + activity.getString(R.string.app_name));
                activity.startActivity(Intent.createChooser(mail, "Send feedback using"));
                break;
            }
            case 1: {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, storeLink);
                share.putExtra(Intent.EXTRA_TEXT, storeLink);
                activity.startActivity(Intent.createChooser(share, "Share this app using"));
                break;
            }
            default:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
                break;
        }
    }
}
