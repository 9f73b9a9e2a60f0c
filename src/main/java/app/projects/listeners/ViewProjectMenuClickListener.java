/*
 * Click handler for the project menu, with the action fixed by the index given at construction:
 * edit details, share code, or confirm deletion. Edit opens CreateUpdateProjectDetailsActivity for
 * the current project. Share reads the stored code from ProjectDatabaseHelper and sends it as
 * plain text. Delete shows a dialog whose buttons get their listeners only after it is shown.
 */
package app.projects.listeners;

import android.content.Intent;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import home.listeners.DialogDismissListener;
import app.database.ProjectDatabaseHelper;
import handlers.DeleteProjectConfirmListener;
import androidx.appcompat.app.AlertDialog;

import com.calraren.pythonide.R;

import com.calraren.pythonide.home_section.code_projects.CreateUpdateProjectDetailsActivity;
import com.calraren.pythonide.home_section.code_projects.ViewCodeProjectActivity;

public final class ViewProjectMenuClickListener implements View.OnClickListener{
    public final int index;
    public final ViewCodeProjectActivity activity;

    public ViewProjectMenuClickListener(ViewCodeProjectActivity activity,int index){
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        switch(this.index){
            case 0:
                Intent intent = new Intent(this.activity.context, CreateUpdateProjectDetailsActivity.class);
                intent.putExtra("project_id", String.valueOf(this.activity.projectId));
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity on
                // the back stack instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stationary);
                break;
            case 1:
                ProjectDatabaseHelper db = new ProjectDatabaseHelper(this.activity.context);
                // Stored code keeps its line breaks as a tag, and each occurrence is turned back
                // into a newline before sharing.
                String content = db.getProjectCode(this.activity.projectId)
                        .replace("<ALOASK-NEW-LINE-TAG>", "\n");
                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The same text fills both the subject and the body of the share intent.
                intent.putExtra("android.intent.extra.SUBJECT", content);
                intent.putExtra("android.intent.extra.TEXT", content);
                activity.startActivity(Intent.createChooser(intent, "Share the code using"));
                break;
            case 2:
            default:
                View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_project, null);
                Button okButton = layout.findViewById(R.id.buttonOk);
                Button cancelButton = layout.findViewById(R.id.buttonCancel);
                // The window's default background is cast to InsetDrawable and its alpha set to 0,
                // which hides it so only the inflated layout shows. A background of any other type
                // would make that cast throw a ClassCastException.
                AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout).setCancelable(true).create();
                ((InsetDrawable)dialog.getWindow().getDecorView().getBackground()).setAlpha(0);

                dialog.show();
                okButton.setOnClickListener(new DeleteProjectConfirmListener(this, dialog));
                cancelButton.setOnClickListener(new DialogDismissListener(dialog, 1));
        }
    }
}
