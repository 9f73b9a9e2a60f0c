package home.listeners;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.calraren.pythonide.HomeActivity;

public final class GlobalLayoutHider implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HomeActivity activity;
    public final FrameLayout container;

    public GlobalLayoutHider(HomeActivity homeActivity, FrameLayout frameLayout) {
        this.activity = homeActivity;
        this.container = frameLayout;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregistering first makes this run only once, on the first layout pass. The progress bar
        // is then hidden.
        this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
