package app.home;

import com.google.android.material.tabs.TabLayout;

public final class SelectTabRunnable implements Runnable {
    public final int index;
    public final TabLayout layout;
    public final CategoriesFragment owner;

    public SelectTabRunnable(int index, TabLayout layout, CategoriesFragment owner) {
        this.index = index;
        this.layout = layout;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int tabIndex = this.index;
        // A negative index means there is nothing to select.
        if (tabIndex < 0) {
            return;
        }
        TabLayout tabLayout = this.layout;
        // getTabAt gives null for an index past the last tab. The style update below runs only for
        // a tab that exists.
        TabLayout.Tab tabAt = tabLayout.getTabAt(tabIndex);
        tabLayout.selectTab(tabAt, true);
        if (tabAt != null) {
            this.owner.updateTabStyle(tabAt, true);
        }
    }
}
