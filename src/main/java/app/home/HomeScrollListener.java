/*
 * Scroll listener that hides HomeFragment's add button while the user scrolls down and shows it
 * while they scroll up. Changes under the threshold are ignored.
 */
package app.home;

import android.view.ViewTreeObserver;

public final class HomeScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final int[] scrollYHolder;
    public final HomeFragment f;

    public HomeScrollListener(HomeFragment f, int[] scrollYHolder) {

        this.f = f;
        this.scrollYHolder = scrollYHolder;

    }

    @Override
    public final void onScrollChanged() {

        int currentY = f.scrollView.getScrollY();

        // Only moves over 50 px count, and the stored position changes only then. Example: stored
        // 0, then 30 is ignored, then 60 hides the button and stores 60.
        if (Math.abs(currentY - scrollYHolder[0]) > 50) {

            if (currentY > scrollYHolder[0]) {

                f.addButton.hide();

            } else if (currentY < scrollYHolder[0]) {

                f.addButton.show();

            }

            scrollYHolder[0] = currentY;

        }

    }

}
