/*
 * Supplies program rows to a RecyclerView. It keeps the caller's full list and a separate filtered
 * copy; counting and binding read only the copy. Filtering goes through SearchFilter. Binding
 * picks the icon and click handlers from the item's type index, its locked flag and the stored
 * subscription flag. The click listener classes call back into this adapter for dialogs,
 * navigation and the shared lists, and deletions must keep both lists in step.
 */
package programlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.database.ProjectDatabaseHelper;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calraren.pythonide.R;
import com.calraren.pythonide.sample_python_programs.ViewPythonProgramActivity;

import filters.SearchFilter;

import home.listeners.DialogDismissListener;

import utils.Navigator;

import texts.Messages;

import choice.ChoiceUtils;

import java.util.ArrayList;

public final class ProgramListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final Context context;
    public final ProjectDatabaseHelper database;
    public final ArrayList<ProgramItem> filteredPrograms;
    public final ArrayList<ProgramItem> programs;
    public final Navigator navigator;

    public ProgramListAdapter(Context context, ArrayList<ProgramItem> items) {
        this.context = context;
        // The cast requires the context to be an Activity.
        this.navigator = new Navigator((Activity) context);
        this.database = new ProjectDatabaseHelper(context);
        // The caller's list is kept as is, while filteredPrograms is a new list holding the same
        // items. Removing a row must therefore touch both, as DeleteProjectClickListener does.
        this.programs = items;
        this.filteredPrograms = new ArrayList<>(items);
    }

    @Override
    public final Filter getFilter() {
        // Builds a new SearchFilter in mode 1 on every call.
        return new SearchFilter(this, 1);
    }

    /**
     * Opens ViewPythonProgramActivity with the title and code link as "title" and "code_link"
     * extras.
     */
    public final void openProgram(String title, String codeLink) {
        Navigator navigator = this.navigator;
        navigator.getClass();
        Intent intent = new Intent(navigator.activity, ViewPythonProgramActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("code_link", codeLink);
        navigator.startActivity(intent, false);
    }

    /**
     * Tells the user that sample programs need a subscription. OK navigates back through action 1;
     * Cancel uses dismiss mode 3.
     */
    public final void showSubscribeDialog() {
        Context context = this.context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.alert_dialog_custom, null);
        ((TextView) inflate.findViewById(R.id.tv_message)).setText("Sample Python Programs are only available in the Pro version. Subscribe to unlock access.");
        Button okButton = inflate.findViewById(R.id.buttonOk);
        Button cancelButton = inflate.findViewById(R.id.buttonCancel);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(inflate).setCancelable(true).create();
        ((InsetDrawable) dialog.getWindow().getDecorView().getBackground()).setAlpha(0);
        dialog.show();

        okButton.setOnClickListener(new AdapterClickListener(this, 1));
        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 3));
    }

    /**
     * Same dialog layout, with the upgrade text; OK goes back through action 2 and Cancel uses
     * dismiss mode 5.
     */
    public final void showProUpgradeDialog() {
        Context context = this.context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.alert_dialog_custom, null);
        ((TextView) inflate.findViewById(R.id.tv_message)).setText(Messages.upgradeMessage);
        Button okButton = inflate.findViewById(R.id.buttonOk);
        Button cancelButton = inflate.findViewById(R.id.buttonCancel);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(inflate).setCancelable(true).create();
        ((InsetDrawable) dialog.getWindow().getDecorView().getBackground()).setAlpha(0);
        dialog.show();

        okButton.setOnClickListener(new AdapterClickListener(this, 2));
        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 5));
    }

    @Override
    public final int getItemCount() {
        // Counts only the filtered list, so positions passed to binding index filteredPrograms.
        return this.filteredPrograms.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProgramViewHolder programViewHolder = (ProgramViewHolder) holder;
        ProgramItem programItem = this.filteredPrograms.get(position);
        programViewHolder.idText.setText(String.valueOf(programItem.id));
        // titleText holds the title and nameText the author, matching how onCreateViewHolder wires
        // the views.
        programViewHolder.titleText.setText(String.valueOf(programItem.title));
        programViewHolder.nameText.setText(programItem.author);
        programViewHolder.descriptionText.setText(programItem.subtitle);

        // Visibility is set in both branches because a recycled holder keeps the previous row's
        // state.
        if (programItem.author.isEmpty()) {
            programViewHolder.nameText.setVisibility(View.GONE);
        }
        else {
            programViewHolder.nameText.setVisibility(View.VISIBLE);
        }

        // Subtitle may be null or empty; either hides the description.
        if (programItem.subtitle == null || programItem.subtitle.isEmpty()) {
            programViewHolder.descriptionText.setVisibility(View.GONE);
        }
        else {
            programViewHolder.descriptionText.setVisibility(View.VISIBLE);
        }

        // toIndex maps the stored type to a 0-based index
        switch (ChoiceUtils.toIndex(programItem.type)) {
            // Index 1 shows a crown, 0 a badge and 2 a code icon; any other index leaves the icon
            // from an earlier binding.
            case 1:
                programViewHolder.statusIcon.setImageResource(R.drawable.ic_crown);
                break;
            case 0:
                programViewHolder.statusIcon.setImageResource(R.drawable.ic_badge);
                break;
            case 2:
                programViewHolder.statusIcon.setImageResource(R.drawable.ic_code);
                break;
        }

        // A second pass over the same index sets the click handlers and the remaining visibility.
        switch (ChoiceUtils.toIndex(programItem.type)) {
            case 1:
                // Index 1 hides the subscribe layout, and a row tap opens the code link externally
                // through action 4.
                programViewHolder.subscribeLayout.setVisibility(View.GONE);
                programViewHolder.lockedLayout.setOnClickListener(new ProgramClickListener(this, programItem, 4));
                break;
            case 0:
                // A locked item shows a greyed lock icon and the delete button, and a row tap
                // shows the upgrade dialog. An unlocked item shows the open button, and a row tap
                // opens the project.
                if (programItem.locked) {
                    programViewHolder.lockedLayout.setOnClickListener(new AdapterClickListener(this, 0));
                    programViewHolder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_lock));
                    programViewHolder.statusIcon.setColorFilter(ContextCompat.getColor(this.context, R.color.grey));
                    programViewHolder.openButton.setVisibility(View.GONE);
                    programViewHolder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    programViewHolder.lockedLayout.setOnClickListener(new ProgramClickListener(this, programItem, 0));
                    // Clears any grey tint left by a recycled holder that showed a locked item.
                    programViewHolder.statusIcon.clearColorFilter();
                    programViewHolder.openButton.setVisibility(View.VISIBLE);
                    programViewHolder.deleteButton.setVisibility(View.GONE);
                }
                // These three listeners are set whether the item is locked or not. Open views the
                // project. Delete shows the upgrade dialog through action 3. Share opens the
                // delete confirmation for this position.
                programViewHolder.openButton.setOnClickListener(new ProgramClickListener(this, programItem, 1));
                programViewHolder.deleteButton.setOnClickListener(new AdapterClickListener(this, 3));
                programViewHolder.shareButton.setOnClickListener(new InfoDialogClickListener(this, programItem, programViewHolder, position));
                programViewHolder.shareButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Only the exact string "1" counts as subscribed, and a missing key defaults to
                // "0". For example, a stored "true" shows the subscribe dialog from both the row
                // and the open button, through actions 4 and 5.
                if (!this.context.getSharedPreferences("MyUserPrefs", 0).getString("subscribed_or_not", "0").equals("1")) {
                    programViewHolder.lockedLayout.setOnClickListener(new AdapterClickListener(this, 4));
                    programViewHolder.openButton.setOnClickListener(new AdapterClickListener(this, 5));
                } else {
                    // Subscribed users open the sample program through actions 2 and 3.
                    programViewHolder.lockedLayout.setOnClickListener(new ProgramClickListener(this, programItem, 2));
                    programViewHolder.openButton.setOnClickListener(new ProgramClickListener(this, programItem, 3));
                }
                programViewHolder.subscribeLayout.setVisibility(View.GONE);
                break;
            // Other indices bind no click handlers here.
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent for layout params but not attached, as
        // RecyclerView requires.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.program_item, viewGroup, false);
        ProgramViewHolder programViewHolder = new ProgramViewHolder(inflate);
        // Views are looked up once per holder and reused on every bind. nameText is wired to the
        // itemProgramType view.
        programViewHolder.idText = inflate.findViewById(R.id.itemId);
        programViewHolder.titleText = inflate.findViewById(R.id.itemProgramName);
        programViewHolder.nameText = inflate.findViewById(R.id.itemProgramType);
        programViewHolder.descriptionText = inflate.findViewById(R.id.itemProgramDesc);
        programViewHolder.statusIcon = inflate.findViewById(R.id.itemProgramStatus);
        programViewHolder.openButton = inflate.findViewById(R.id.itemButtonOpen);
        programViewHolder.deleteButton = inflate.findViewById(R.id.itemButtonDelete);
        programViewHolder.shareButton = inflate.findViewById(R.id.itemButtonShare);
        programViewHolder.lockedLayout = inflate.findViewById(R.id.itemLockedLayout);
        programViewHolder.subscribeLayout = inflate.findViewById(R.id.itemSubscribeLayout);
        return programViewHolder;
    }
}
