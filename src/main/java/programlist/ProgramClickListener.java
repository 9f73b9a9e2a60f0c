/*
 * Routes a click on a program row by its action code. Codes 0 and 1 open ViewCodeProjectActivity,
 * passing the item's id as "project_id". Codes 2 and 3 open the sample program viewer through the
 * adapter's openProgram with the item's title and code link. Any other code hands the code link to
 * the system as an ACTION_VIEW intent, which the adapter uses for rows whose type index is 1.
 */
package programlist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calraren.pythonide.home_section.code_projects.ViewCodeProjectActivity;

import utils.Navigator;

public final class ProgramClickListener implements View.OnClickListener {
    public final int action;
    public final ProgramListAdapter adapter;
    public final ProgramItem item;

    public ProgramClickListener(ProgramListAdapter programListAdapter, ProgramItem programItem, int action) {
        this.action = action;
        this.adapter = programListAdapter;
        this.item = programItem;
    }

    @Override
    public final void onClick(View view) {
        ProgramListAdapter programListAdapter = this.adapter;
        switch (this.action) {
            case 0:
                int projectId = this.item.id;
                Navigator navigator = programListAdapter.navigator;
                // getClass forces a NullPointerException here if the navigator is null, before the
                // intent is built.
                navigator.getClass();
                Intent intent = new Intent(navigator.activity, ViewCodeProjectActivity.class);
                intent.putExtra("project_id", projectId);
                navigator.startActivity(intent, false);
                return;
            case 1:
                int itemProjectId = this.item.id;
                Navigator navigator2 = programListAdapter.navigator;
                navigator2.getClass();
                Intent intent2 = new Intent(navigator2.activity, ViewCodeProjectActivity.class);
                intent2.putExtra("project_id", itemProjectId);
                navigator2.startActivity(intent2, false);
                return;
            case 2:
                ProgramItem programItem = this.item;
                programListAdapter.openProgram(programItem.title, programItem.codeLink);
                return;
            case 3:
                ProgramItem programItem2 = this.item;
                programListAdapter.openProgram(programItem2.title, programItem2.codeLink);
                return;
            default:
                String link = this.item.codeLink;
                Intent intent3 = new Intent(Intent.ACTION_VIEW);
                // The link is parsed as given, so whatever app handles ACTION_VIEW for that URI
                // receives it.
                intent3.setData(Uri.parse(link));
                // Starts from the adapter's context, which is the Activity passed to the adapter.
                programListAdapter.context.startActivity(intent3);
                return;
        }
    }
}
