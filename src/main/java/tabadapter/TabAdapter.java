/*
 * Serves pre-built editor pages to a ViewPager2. The fragments array must be set before the pager
 * asks for items. With tabsEnabled false the count is 1, so only fragments[0] is ever created.
 */
package tabadapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import editorui.EditorTab;

/**
 * The editor's pages; with tabs disabled only the first page is shown.
 */
public class TabAdapter extends FragmentStateAdapter {
    public boolean tabsEnabled;
    public String[] titles;
    public EditorTab[] fragments;

    public TabAdapter(FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return tabsEnabled ? fragments.length : 1;
    }
}
