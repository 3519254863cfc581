package library;

import android.view.View;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.R;
import com.alrera.kalostv.lite.main.LiteMainContainerFragment;

/**
 * Follows the library tab's state (true while My List has favourites or is being edited) on the
 * lite container: kind 1 shows the edit entry of the library header only then.
 */
public final class LibraryObserver implements Observer<Boolean> {
    public final LiteMainContainerFragment fragment;
    public final int kind;

    public LibraryObserver(LiteMainContainerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean enabled) {
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        View edit = root.findViewById(R.id.clEditLite);
        if (edit != null) {
            edit.setVisibility(Boolean.TRUE.equals(enabled) ? View.VISIBLE : View.GONE);
        }
    }
}
