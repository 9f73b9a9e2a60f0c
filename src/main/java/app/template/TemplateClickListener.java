/*
 * Handles a tap on a template row. A premium template is refused with an upgrade prompt unless the
 * app is the pro version or the CODE_PROJECT_TEMPLATES feature is in the purchases list. Otherwise
 * the selection moves to this row and the template id is written to the owning activity.
 */
package app.template;

import android.view.View;

import app.features.ProFeature;

import com.calraren.pythonide.home_section.code_projects.code_project_template.CodeProjectTemplatesActivity;

public final class TemplateClickListener
        implements
        View.OnClickListener {

    public final TemplateAdapter adapter;
    public final Template template;
    public final int position;

    public TemplateClickListener(
            TemplateAdapter adapter,
            Template template,
            int position) {
        this.adapter = adapter;
        this.template = template;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // All three conditions must hold to block. A non-premium template is always selectable,
        // and a premium one is selectable once either pro check passes.
        if (!adapter.messenger.isProVersion()
                && !adapter.purchases.items.contains(ProFeature.CODE_PROJECT_TEMPLATES)
                && template
                .premium) {
            adapter.messenger.showUpgradePrompt(
                    "You cannot select the premium project template in the free version. Please upgrade to the pro version to unlock all the premium project templates and more features.");
            return;
        }
        // The old index is read before it is overwritten so that both rows rebind. Tapping the
        // selected row notifies the same position twice.
        int old = adapter.selectedIndex;
        adapter.selectedIndex = position;
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(adapter.selectedIndex);
        ((CodeProjectTemplatesActivity) adapter.host.owner).defaultTemplate = template.id;
    }
}
