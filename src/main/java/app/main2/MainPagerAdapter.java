/*
 * Supplies ViewPager2 with its pages: HomeFragment at position 0, LiteLibraryFragment at 1, and
 * MineFragment for any other position, which with a count of 3 means position 2.
 */
package app.main2;

import app.favorites.LiteLibraryFragment;
import app.history2.MineFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alrera.kalostv.lite.home.HomeFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {
	public MainPagerAdapter(FragmentManager fragmentManager,
                            Lifecycle lifecycle) {
		super(fragmentManager, lifecycle);
	}

	@NonNull
	@Override
	public Fragment createFragment(int position) {
		if (position == 0) {
			return new HomeFragment();
		} else if (position == 1) {
			return new LiteLibraryFragment();
		} else {
			return new MineFragment();
		}
	}

	@Override
	public int getItemCount() {
		// A fixed count of three pages, so createFragment's final branch only ever serves position
		// 2.
		return 3;
	}

}
