package app.main2;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.alrera.kalostv.lite.main.LiteMainActivity;

import java.util.ArrayList;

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

    /**
     * Runs on every back stack change and copies the current size into backPressMode.
     */
    @Override
    public void onBackStackChanged() {
        int defaultTabPosition = LiteMainActivity.DEFAULT_TAB_POSITION;
        ArrayList<BackStackRecord> backStack = fragmentManager.mBackStack;
        // A null back stack counts as empty, so the activity sees 0.
        int backPressMode = backStack != null ? backStack.size() : 0;
        activity.backPressMode = backPressMode;
    }

}
