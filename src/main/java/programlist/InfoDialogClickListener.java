/*
 * Opens a delete confirmation for one program row. It inflates dialog_delete_project into an
 * AlertDialog and shows it. It wires OK to a DeleteProjectClickListener carrying the project id,
 * the row's holder, its position and the dialog itself. Cancel goes to a dismiss listener.
 */
package programlist;

import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.calraren.pythonide.R;

import home.listeners.DialogDismissListener;

public final class InfoDialogClickListener implements View.OnClickListener {
    public final ProgramListAdapter adapter;
    public final ProgramViewHolder holder;
    public final ProgramItem item;
    public final int position;

    public InfoDialogClickListener(ProgramListAdapter programListAdapter, ProgramItem programItem, ProgramViewHolder programViewHolder, int position) {
        this.adapter = programListAdapter;
        this.item = programItem;
        this.holder = programViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ProgramListAdapter programListAdapter = this.adapter;
        int projectId = this.item.id;
        Context context = programListAdapter.context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_delete_project, null);
        Button okButton = inflate.findViewById(R.id.buttonOk);
        Button cancelButton = inflate.findViewById(R.id.buttonCancel);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(inflate).setCancelable(true).create();
        ((InsetDrawable) dialog.getWindow().getDecorView().getBackground()).setAlpha(0);
        dialog.show();
        // The dialog is handed to the delete listener so that confirming the deletion can also
        // close it.
        okButton.setOnClickListener(new DeleteProjectClickListener(programListAdapter, projectId, this.holder, this.position, dialog));
        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 4));
    }
}
