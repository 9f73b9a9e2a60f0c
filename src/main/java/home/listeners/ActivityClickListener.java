/*
 * Click listener that holds a HomeActivity and a kind number, and on each click calls goBack on
 * that activity's navigator. Nothing is read from the clicked view, so one instance can serve
 * several views.
 */
package home.listeners;

import android.view.View;

import com.calraren.pythonide.HomeActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeActivity activity;

    public ActivityClickListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every kind, 0 included, does the same thing: go back through the activity's navigator.
        switch (this.kind) {
            case 0:
                this.activity.navigator.goBack();
                return;
            default:
                this.activity.navigator.goBack();
                return;
        }
    }
}
