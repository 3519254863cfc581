/*
 * Feeds a two-page ViewPager2: page 0 is a NotificationFragment and page 1 is a MessageFragment.
 */
package app.notification;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alrera.kalostv.ui.message.MessageFragment;

public final class MessagePagerAdapter extends FragmentStateAdapter {

    public MessagePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 gets a MessageFragment. Because getItemCount is 2, that can
        // only be position 1.
        if (position == 0) {
            return new NotificationFragment();
        }
        return new MessageFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
