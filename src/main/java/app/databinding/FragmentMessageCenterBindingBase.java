/*
 * Declares the abstract data-binding base for a message center fragment layout. It holds the root
 * constraint layout, a tab row, a ViewPager2 for the pages, and three nested bindings for included
 * layouts. The caller passes in each view, and the event handler is a plain field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alrera.kalostv.ui.message.MessageCenterFragment;

public abstract class FragmentMessageCenterBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout tabContainer;
    /**
     * The left and right tabs use the same included binding class, so their inner views are
     * reached through these nested bindings.
     */
    @NonNull
    public final PaymentItemBaseBinding tabLeft;
    @NonNull
    public final PaymentItemBaseBinding tabRight;
    @NonNull
    public final ProfileHeaderBinding tabHeader;
    @NonNull
    public final ViewPager2 pager;
    public MessageCenterFragment.EventHandler viewModel;

    public FragmentMessageCenterBindingBase(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
        LinearLayout tabContainer, PaymentItemBaseBinding tabLeft, PaymentItemBaseBinding tabRight,
        ProfileHeaderBinding tabHeader, ViewPager2 pager) {
        // Three is the local-field count given to ViewDataBinding, reserving that many slots for
        // observed objects.
        super(bindingComponent, root, 3);
        this.rootLayout = rootLayout;
        this.tabContainer = tabContainer;
        this.tabLeft = tabLeft;
        this.tabRight = tabRight;
        this.tabHeader = tabHeader;
        this.pager = pager;
    }
}
