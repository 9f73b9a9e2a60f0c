/*
 * Click listener for HomeFragment's cards that turns an action code into an action. Code 0 opens
 * the subscription screen through the fragment's Navigator, and 1 shows a profile-name dialog.
 * Codes 2 and 5 open the Help and Settings activities, 3 and 4 open RecyclerViewActivity with a
 * list selector, and any other code opens About. Every path except the dialog goes through
 * fragment.navigator, which must already be set by onCreateView.
 */
package app.home;

import home.listeners.DialogDismissListener;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calraren.pythonide.R;
import com.calraren.pythonide.code_editor.run_python_code.DialogClickListener;
import com.calraren.pythonide.help.HelpActivity;
import com.calraren.pythonide.home_section.recyclerview.RecyclerViewActivity;
import com.calraren.pythonide.options_section.about.AboutAppActivity;
import com.calraren.pythonide.options_section.settings.AppSettingsActivity;

/**
 * Handles generic UI actions like profile and card clicks.
 */
public final class HomeCardClickListener implements View.OnClickListener {

    public final int action;
    public final HomeFragment fragment;

    public HomeCardClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View clickedView) {

        // Shared by codes 3 and 4, which differ only in the extra they pass.
        Intent intent;

        switch (action) {

            case 0:
                fragment.navigator.openSubscription();
                break;

            case 1:
                LayoutInflater inflater = LayoutInflater.from(fragment.requireActivity());
                View view = inflater.inflate(R.layout.profile_dialog, null);

                EditText editText = view.findViewById(R.id.profile_edit_text);
                // The field is prefilled with the username that HomeFragment read from
                // preferences.
                editText.setText(fragment.username);

                Button saveButton = view.findViewById(R.id.save_btn);
                Button cancelButton = view.findViewById(R.id.cancel_btn);

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                builder.setView(view).setCancelable(true);

                AlertDialog alertDialog = builder.create();

                Window window = alertDialog.getWindow();
                View decorView = window.getDecorView();
                Drawable background = decorView.getBackground();
                // The window is read before show. Its decor background is cast to InsetDrawable
                // and made transparent so only the inflated profile layout appears.
                InsetDrawable insetDrawable = (InsetDrawable) background;
                insetDrawable.setAlpha(0);

                alertDialog.show();

                // The save button gets a DialogClickListener with the fragment, the edit text,
                // this dialog and action 1.
                saveButton.setOnClickListener(new DialogClickListener(fragment, editText, alertDialog, 1));

                // The cancel button gets a DialogDismissListener with this dialog and action 2.
                cancelButton.setOnClickListener(new DialogDismissListener(alertDialog, 2));
                break;

            case 2:
                fragment.navigator.openActivity(new HelpActivity(), false);
                break;

            case 3:
                intent = new Intent(fragment.navigator.context, RecyclerViewActivity.class);
                // fetch_data_type tells RecyclerViewActivity which list to load. Here it asks for
                // the sample programs and code 4 asks for the supported libraries.
                intent.putExtra("fetch_data_type", "SAMPLE_PYTHON_PROGRAMS");
                fragment.navigator.startIntent(intent, false);
                break;

            case 4:
                intent = new Intent(fragment.navigator.context, RecyclerViewActivity.class);
                intent.putExtra("fetch_data_type", "SUPPORTED_PYTHON_LIBRARIES");
                fragment.navigator.startIntent(intent, false);
                break;

            case 5:
                fragment.navigator.openActivity(new AppSettingsActivity(), false);
                break;

            // HomeFragment sends 6 here, and any other unlisted code lands here too.
            default:
                fragment.navigator.openActivity(new AboutAppActivity(), false);
                break;

        }

    }

}
