/*
 * Filter callback that refreshes the empty state of ViewAllCodeProjectsActivity once a filtering
 * pass finishes.
 */
package app.projects.listeners;

import android.widget.Filter;

import com.calraren.pythonide.home_section.code_projects.ViewAllCodeProjectsActivity;

public final class ViewAllFilterCompleteListener implements Filter.FilterListener{
    public final int index;
    public final ViewAllCodeProjectsActivity activity;

    public ViewAllFilterCompleteListener(ViewAllCodeProjectsActivity activity,int index){
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onFilterComplete(int count){
        // Every index, including 0, ends in the same updateEmptyState call, and the match count
        // passed in is not read.
        switch(this.index){
            case 0:
                this.activity.updateEmptyState();
                break;
            case 1:
            default:
                this.activity.updateEmptyState();
        }
    }
}
