/*
 * Gives every row the same inset on each side: horizontal on the left and right, vertical on the
 * top and bottom. Neighbouring rows' insets add up, so with a vertical of 8 the gap between two
 * rows is 16.
 */
package spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the same gap around every row of a list.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int vertical;
    public final int horizontal;

    public SpacingDecoration(int vertical, int horizontal) {
        this.vertical = vertical;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
