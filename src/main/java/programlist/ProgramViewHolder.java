/*
 * Holds the views of one program_item row. The fields start null and are filled by
 * ProgramListAdapter.onCreateViewHolder before any bind reads them.
 */
package programlist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgramViewHolder extends RecyclerView.ViewHolder {
    public ImageButton deleteButton;
    public TextView descriptionText;
    public TextView idText;
    public LinearLayout lockedLayout;
    public TextView nameText;
    public ImageButton openButton;
    public ImageButton shareButton;
    public ImageView statusIcon;
    public LinearLayout subscribeLayout;
    public TextView titleText;

    /**
     * The root view passed here becomes itemView, which the delete listener animates.
     */
    public ProgramViewHolder(View view) {
      super(view);
    }
}
