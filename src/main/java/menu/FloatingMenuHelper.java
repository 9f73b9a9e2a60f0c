/*
 * Builds a menu popup lazily and caches it. The kind of popup depends on the device's real screen
 * size. When the popup is built, the helper copies its menu, anchor, callback, force-icon flag and
 * gravity into it. showAt positions the cached popup relative to the anchor and shows it. dismiss
 * drops the cache, so the next show builds a fresh popup. Settings changed while a popup is cached
 * reach the popup only after that rebuild.
 */
package menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.calraren.pythonide.R;

public class FloatingMenuHelper {
    public final Context context;
    public final MenuBuilder menu;

    public View anchorView;

    public MenuPopup popup;
    public boolean forceShowIcon;
    public final boolean showBelow;

    public MenuCallback callback;
    public PopupDismissListener dismissListener;

    public final int popupStyleRes;

    public int gravity = Gravity.START;

    public FloatingMenuHelper(int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean showBelow) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.showBelow = showBelow;
        this.popupStyleRes = popupStyleRes;
    }

    public final MenuPopup getPopup() {
        if (this.popup == null) {
            Context context = this.context;
            // getRealSize gives the full display size, not just the area left to the app window.
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            MenuPopup popup;
            // Cascading popup once the smaller screen side reaches the threshold dimension
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(R.dimen._320sdp)) {
                popup = new CascadingMenuPopup(context, this.anchorView, popupStyleRes, this.showBelow);
            } else {
                // The standard popup also receives the menu in its constructor; setMenu below is
                // still called for both kinds.
                popup = new StandardMenuPopup(popupStyleRes, context, this.anchorView, this.menu, this.showBelow);
            }
            popup.setMenu(this.menu);
            // The internal dismiss listener is a field initialised during construction, so it
            // already exists when this runs.
            popup.setOnDismissListener(this.internalDismissListener);
            popup.setAnchorView(this.anchorView);
            popup.setCallback(this.callback);
            popup.setForceShowIcon(forceShowIcon);
            popup.setGravity(gravity);
            this.popup = popup;
        }
        return this.popup;
    }

    /**
     * Reports false when no popup has been built yet or dismiss has cleared it.
     */
    public final boolean isShowing() {
        ShowablePopup popup = this.popup;
        return popup != null && popup.isShowing();
    }

    /**
     * Calls nothing on the popup itself. It only forgets the cached popup and then notifies
     * dismissListener if one is set.
     */
    public void dismiss() {
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Receives this helper while it is still being constructed; the listener is handed to every
     * popup built by getPopup.
     */
    public final PopupDismissListener internalDismissListener = new PopupDismissListener(this);


    /**
     * Shows the given popup at the specified offset.
     */
    public final void showAt(int x, int y, boolean useOffsets, boolean overlapAnchor) {
        // Builds the popup on first use, with the settings current at that moment.
        MenuPopup popup = this.getPopup();
        popup.setOverlapAnchor(overlapAnchor);
        if (useOffsets) {
            // With right-resolved gravity the offset is measured from the anchor's right edge. For
            // example, an anchor 200 px wide and x = 50 gives a horizontal offset of -150.
            if ((Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x -= anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            float density = context.getResources().getDisplayMetrics().density;
            // Half of a 48dp square centred on the offset point
            int size = (int) (48 * density / 2);
            // With density 2.0, size is 48. An offset of (10, 20) then gives epicenter bounds
            // (-38, -28, 58, 68).
            popup.epicenterBounds = new Rect(x - size, y - size, x + size, y + size);
        }
        popup.show();
    }
}
