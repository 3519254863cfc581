/*
 * Builds each tab's custom view from a data-bound icon-and-label layout, choosing the drawable and
 * string resources by tab position. onConfigureTab maps positions 0 to 2 to their resources and
 * hands them to createTabView, which inflates and prepares the view. Positions outside 0 to 2 keep
 * the default tab view.
 */
package app.main2;

import app.databinding.ImageTextBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alrera.kalostv.R;

import org.jetbrains.annotations.NotNull;

/**
 * Gives each tab of a {@link TabLayout} a custom icon-and-label view.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    @Override
    public void onConfigureTab(@NonNull @NotNull TabLayout.Tab tab, int i) {
        switch (i) {
            case 0:
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_discover, R.string.discover_home_title, i));
                break;

            case 1:
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_library, R.string.my_list, i));
                break;

            case 2:
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_mine, R.string.mine_txt, i));
                break;
            default:
                break;
        }
    }

    /**
     * Inflates with a null parent and attachToRoot false because the tab attaches the custom view
     * itself. Clipping is turned off on the root so its children may draw beyond their bounds and
     * into the padding.
     */
    public View createTabView(Context context,  int icon, int label, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ImageTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_tab_item, null, false);
        binding.iconImage.setImageResource(icon);
        binding.labelText.setText(label);

        ViewGroup group = (ViewGroup) binding.getRoot();
        group.setClipChildren(false);
        group.setClipToPadding(false);

        return binding.getRoot();
    }

}
