/*
 * Keeps the activity's backPressMode field equal to the fragment manager's back stack entry count,
 * refreshing it on each back stack change.
 */
package app.main2;

import androidx.fragment.app.FragmentManager;

import com.alrera.kalostv.lite.main.LiteMainActivity;

/**
 * Stores the back stack size on the activity whenever the back stack changes.
 */
public final class BackStackCountListener implements FragmentManager.OnBackStackChangedListener {

    public final LiteMainActivity activity;
    public final FragmentManager fragmentManager;

    public BackStackCountListener(LiteMainActivity activity, FragmentManager manager) {
        this.activity = activity;
        this.fragmentManager = manager;
    }

    @Override
    public void onBackStackChanged() {
        // For example, after two back stack entries are added the value is 2, and after popping
        // both it is 0.
        int backPressMode = fragmentManager.getBackStackEntryCount();
        activity.backPressMode = backPressMode;
    }

}
