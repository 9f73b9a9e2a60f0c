/*
 * Shows a list of Template items in rows inflated from code_project_template_item and highlights
 * the row at selectedIndex with theme colors. Each bind attaches a TemplateClickListener, which
 * moves selectedIndex and notifies the old and new rows so that only those two rebind with swapped
 * colors. Premium gating combines the ProVersionGate check with the purchases list, and that list
 * starts empty here.
 */
package app.template;

import utils.ProVersionGate;
import app.purchases.TemplateList;
import app.tasks.TaskRunnable;
import app.theme.ThemeAttrs;
import webclient.PageLoadClient;
import home.listeners.AnimatedTouchListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calraren.pythonide.R;
import com.calraren.pythonide.home_section.code_projects.code_project_template.CodeProjectTemplatesActivity;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class TemplateAdapter
        extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Its owner is cast to CodeProjectTemplatesActivity by the click listener, which stores the
     * chosen template id there.
     */
    public final TaskRunnable host;
    public final ProVersionGate messenger;
    /**
     * Raw list: every element is cast to Template during binding, so any other element type fails
     * with ClassCastException.
     */
    public final ArrayList templates;
    public final ThemeAttrs colors;
    public final TemplateList purchases;
    /**
     * Starts at 0, so the first template is highlighted before any click.
     */
    public int selectedIndex = 0;

    public TemplateAdapter(
            CodeProjectTemplatesActivity activity,
            ArrayList templates,
            TaskRunnable host) {
        this.templates = templates;
        this.host = host;
        this.purchases = new TemplateList();
        // Left empty, so the click listener's contains check finds no purchased feature until
        // something adds to it.
        purchases.items = new ArrayList<>();
        colors = new ThemeAttrs(activity);
        messenger = new ProVersionGate(activity);
    }

    @Override
    public final int getItemCount() {
        return templates.size();
    }

    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {
        TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        Template template = (Template) templates.get(position);
        viewHolder.titleView.setText(template.title);
        // Rows are recycled, so the description is cleared and hidden on every bind instead of
        // keeping a previous row's text.
        viewHolder.descriptionView.setText("");
        viewHolder.descriptionView.setVisibility(View.GONE);
        // Both branches set visibility because a recycled holder could otherwise keep the badge
        // from an earlier premium row.
        if (template.premium) {
            viewHolder.premiumBadge.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.premiumBadge.setVisibility(View.GONE);
        }
        viewHolder.card.setVisibility(View.GONE);
        // With selectedIndex 2, row 2 gets the selected background and text colors and every other
        // row gets the normal ones.
        boolean isSelected = position == selectedIndex;
        int backgroundColor = isSelected
                ? colors.selectedBackground.data
                : colors.normalBackground.data;
        viewHolder.container.setBackgroundColor(backgroundColor);
        viewHolder.titleView.setTextColor(isSelected
                ? colors.selectedTextColor.data
                : colors.normalTextColor.data);
        // A new client and touch listener are made on each bind, replacing whatever the recycled
        // holder had, including the default client from the holder constructor.
        PageLoadClient client = new PageLoadClient(viewHolder, 5);
        viewHolder.webView.setWebViewClient(client);
        AnimatedTouchListener listener = new AnimatedTouchListener(viewHolder, 4);
        viewHolder.webView.setOnTouchListener(listener);
        // The position is captured at bind time, and clicks store it as the new selectedIndex.
        TemplateClickListener clickListener = new TemplateClickListener(this, template, position);
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.code_project_template_item, parent, false);
        return new TemplateViewHolder(itemView);
    }
}
