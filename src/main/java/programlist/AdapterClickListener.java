/*
 * Sends a click to one ProgramListAdapter action, chosen by the code given at construction. Codes
 * 0 and 3 show the pro upgrade dialog. Codes 1 and 2 go back through the adapter's navigator. Code
 * 4, like any other value, shows the subscribe dialog.
 */
package programlist;

import android.view.View;

public final class AdapterClickListener implements View.OnClickListener {
    public final int action;
    public final ProgramListAdapter adapter;

    public AdapterClickListener(ProgramListAdapter programListAdapter, int action) {
        this.action = action;
        this.adapter = programListAdapter;
    }

    @Override
    public final void onClick(View view) {
        ProgramListAdapter programListAdapter = this.adapter;
        // Code 1 is the OK button of the subscribe dialog and code 2 that of the upgrade dialog,
        // so confirming either one navigates back.
        switch (this.action) {
            case 0:
                programListAdapter.showProUpgradeDialog();
                return;
            case 1:
                programListAdapter.navigator.goBack();
                return;
            case 2:
                programListAdapter.navigator.goBack();
                return;
            case 3:
                programListAdapter.showProUpgradeDialog();
                return;
            case 4:
                programListAdapter.showSubscribeDialog();
                return;
            default:
                programListAdapter.showSubscribeDialog();
                return;
        }
    }
}
