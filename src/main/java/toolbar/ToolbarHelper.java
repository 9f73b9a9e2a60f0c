package toolbar;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;

/**
 * The screens draw their own top bar in their layouts, so the theme's action bar is hidden.
 */
public class ToolbarHelper {
    public final Activity activity;

    public ToolbarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setupActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void applyTo(ActionBar actionBar) {
        setupActionBar(actionBar);
    }

    public void applyToolbar(ActionBar actionBar) {
        setupActionBar(actionBar);
    }
}
