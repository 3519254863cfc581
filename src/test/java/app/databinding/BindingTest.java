package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.test.core.app.ApplicationProvider;

import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.SearchBookBean;
import com.alrera.kalostv.pojo.User;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import analytics2.AppConfig;
import app.callbacks.AdapterDataViewModel;

import databinding.ItemSearchItemBinding;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A layout inflated through DataBindingUtil reaches its binding through the app's registry. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @After
    public void tearDown() throws Exception {
        AppConfig.isDarkMode = false;
        AppConfig.isVip = false;
        HostInstrumentation.attach();
    }

    /** A "% off" badge that is visible but not checked hides its "off" word; checked but not visible hides the badge. */
    @Test
    public void cornerMarkKeepsVisibleAndCheckedApart() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        CornerMarkBinding b = DataBindingUtil.inflate(inflater, R.layout.layout_badge, null, false);
        b.setCornerMark(new CornerMark(2, "50"));
        b.setVisible(true);
        b.setChecked(false);
        b.executePendingBindings();
        assertEquals(Boolean.TRUE, b.visible);
        assertEquals(Boolean.FALSE, b.checked);
        assertEquals(View.GONE, b.valueView.getVisibility());

        b.setVisible(false);
        b.setChecked(true);
        b.executePendingBindings();
        assertEquals(View.VISIBLE, b.valueView.getVisibility());
    }

    /** The player's more sheet takes the dark background in dark mode, whatever the VIP state. */
    @Test
    public void moreSheetFollowsDarkMode() {
        AppConfig.isDarkMode = true;
        AppConfig.isVip = false;
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        SwitchItemBinding b = DataBindingUtil.inflate(inflater, R.layout.do_more_window, null, false);
        b.executePendingBindings();
        assertEquals(-14540254, fillColor(b.getRoot().getBackground(), new int[0]));
    }

    /** A user who has bound an account, set after the first pass, restyles both login buttons. */
    @Test
    public void loginButtonsFollowAUserSetLater() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        UserLoginBinding b = DataBindingUtil.inflate(inflater, R.layout.activity_profile, null, false);
        b.executePendingBindings();
        int[] pressed = {android.R.attr.state_pressed};
        assertEquals(-1, fillColor(b.buttonLayout.getBackground(), pressed));

        User user = new User();
        user.setLoginType(1);
        assertTrue(b.setVariable(37, user));
        b.executePendingBindings();
        assertEquals(-15329770, fillColor(b.buttonLayout.getBackground(), pressed));
        assertEquals(-15329770, fillColor(b.panelLayout.getBackground(), pressed));
    }

    private static int fillColor(Drawable background, int[] state) {
        background.setState(state);
        return ((GradientDrawable) background.getCurrent()).getColor().getDefaultColor();
    }

    /** Tagged views, an included layout and two variables (37 the book, 62 the keyword). */
    @Test
    public void searchRowFindsItsViewsAndBindsItsBook() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        ItemSearchItemBinding b = DataBindingUtil.inflate(inflater, R.layout.item_search_result_words, null, false);
        assertNotNull(b.coverView);
        assertNotNull(b.badgeBinding);

        SearchBookBean book = new SearchBookBean();
        book.bookName = "The Heir";
        book.description = "A lost son comes home";
        book.tags = new ArrayList<>();
        assertTrue(b.setVariable(37, book));
        assertTrue(b.setVariable(62, "heir"));
        assertFalse(b.setVariable(99, "none"));
        b.executePendingBindings();

        assertEquals("The Heir", b.infoView.getText().toString());
        assertEquals("A lost son comes home", b.nameView.getText().toString());
        // No tags: the chip row is hidden.
        assertEquals(View.GONE, b.rootLayout.getVisibility());
    }

    /** A LiveData of the view model (variable 87) drives the list adapter (variable 2): page 1 replaces, page 2 appends. */
    @Test
    public void themeListFollowsItsLiveData() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        ThemeSettingBinding b = DataBindingUtil.inflate(inflater, R.layout.fragment_theme_color, null, false);
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        b.setLifecycleOwner(owner);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
            }
        };
        AdapterDataViewModel vm = new AdapterDataViewModel();
        assertTrue(b.setVariable(2, adapter));
        assertTrue(b.setVariable(87, vm));
        b.executePendingBindings();

        vm.getItemsLiveData().setValue(page(1, "Dark", "Light"));
        b.executePendingBindings();
        assertEquals(Arrays.asList("Dark", "Light"), adapter.getData());
        vm.getItemsLiveData().setValue(page(2, "System"));
        b.executePendingBindings();
        assertEquals(Arrays.asList("Dark", "Light", "System"), adapter.getData());
    }

    private static AdapterDataEntity<String> page(int index, String... items) {
        AdapterDataEntity<String> entity = new AdapterDataEntity<>();
        entity.pageIndex = index;
        entity.data = Arrays.asList(items);
        return entity;
    }
}
