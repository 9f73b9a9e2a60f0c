/*
 * Deletes the row of user_projects whose id is the project screen's projectId, closes the
 * database, cancels the confirm dialog and finishes the project screen. The id goes in as a bound
 * argument, so the where clause stays fixed text.
 */
package handlers;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.database.ProjectDatabaseHelper;
import app.projects.listeners.ViewProjectMenuClickListener;

/**
 * Confirms the delete on the project screen: removes the project and closes its screen.
 */
public final class DeleteProjectConfirmListener implements View.OnClickListener {
    public final ViewProjectMenuClickListener owner;
    public final AlertDialog dialog;

    public DeleteProjectConfirmListener(ViewProjectMenuClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each click opens a new helper, and the database is closed right after the delete.
        SQLiteDatabase database = new ProjectDatabaseHelper(owner.activity).getWritableDatabase();
        database.delete("user_projects", "id=?", new String[]{String.valueOf(owner.activity.projectId)});
        database.close();
        dialog.cancel();
        owner.activity.finish();
    }
}
