/*
 * Carries out a confirmed project deletion. It deletes the user_projects row with the project's id
 * and reports success in a message dialog. It then slides the row out and removes the item from
 * the adapter's filtered and full lists. Finally it schedules a delayed follow-up and cancels the
 * confirmation dialog.
 */
package programlist;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.dialog.MessageDialogPresenter;
import androidx.appcompat.app.AlertDialog;

import tasks.DelayedAction;

public final class DeleteProjectClickListener implements View.OnClickListener {
    public final ProgramListAdapter adapter;
    public final AlertDialog dialog;
    public final ProgramViewHolder holder;
    public final int position;
    public final int projectId;

    public DeleteProjectClickListener(ProgramListAdapter programListAdapter, int projectId, ProgramViewHolder programViewHolder, int position, AlertDialog appDialog) {
        this.adapter = programListAdapter;
        this.projectId = projectId;
        this.holder = programViewHolder;
        this.position = position;
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View view) {
        ProgramListAdapter programListAdapter = this.adapter;
        SQLiteDatabase writableDatabase = programListAdapter.database.getWritableDatabase();
        writableDatabase.delete("user_projects", "id=?", new String[]{String.valueOf(this.projectId)});
        // The writable database is opened and closed for this single delete.
        writableDatabase.close();
        new MessageDialogPresenter(programListAdapter.context).showMessage(2, "Project has been deleted successfully.");
        Animation loadAnimation = AnimationUtils.loadAnimation(programListAdapter.context, android.R.anim.slide_out_right);
        loadAnimation.setDuration(500);
        this.holder.itemView.startAnimation(loadAnimation);
        // The item is read by position before removal so that the same object can then be removed
        // from the unfiltered list. The position captured at bind time must still index
        // filteredPrograms.
        ProgramItem programItem = programListAdapter.filteredPrograms.get(this.position);
        programListAdapter.filteredPrograms.remove(this.position);
        programListAdapter.programs.remove(programItem);
        // The 500 ms delay matches the animation duration set above, so the delayed action runs
        // once the slide-out has played.
        new Handler().postDelayed(new DelayedAction(this, 25), 500);
        this.dialog.cancel();
    }
}
