/*
 * Filter callback that reaches ViewAllCodeProjectsActivity through a QueryListener's owner and
 * refreshes its empty state when filtering ends.
 */
package app.projects.listeners;

import android.widget.Filter;

import com.calraren.pythonide.home_section.code_projects.ViewAllCodeProjectsActivity;

import search.QueryListener;

public final class ViewAllWrappedFilterListener implements Filter.FilterListener{
    public final int index;
    public final QueryListener holder;

    public ViewAllWrappedFilterListener(QueryListener holder,int index){
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void onFilterComplete(int count){
        // The owner is cast on each call, so it must be a ViewAllCodeProjectsActivity or a
        // ClassCastException is thrown; both branches act alike.
        switch(this.index){
            case 0:
                ((ViewAllCodeProjectsActivity)this.holder.owner).updateEmptyState();
                break;
            default:
                ((ViewAllCodeProjectsActivity)this.holder.owner).updateEmptyState();
        }
    }
}
