package app.tasks;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

// Runs one of two deferred actions that take an int value, chosen by kind.
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int offset;

    /**
     * The offset comes first and the kind second, unlike the field order.
     */
    public ActionRunnable(int offset, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.offset = offset;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((FontLoadCallback) this.target).onFontFailed(this.offset);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view = (View) sideSheetBehavior.p.get();
                // If get() returns no view, the action does nothing.
                if (view != null) {
                    sideSheetBehavior.t(view, this.offset, false);
                    return;
                }
                return;
        }
    }
}
