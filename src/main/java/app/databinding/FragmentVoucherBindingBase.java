/*
 * Abstract holder for the voucher screen's bound views and its three binding variables: the
 * adapter, the presenter handler and the view model. The constructor stores only the four views
 * and leaves the three variables null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.ui.voucher.VoucherFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.voucher.VoucherViewModel;

public abstract class FragmentVoucherBindingBase extends ViewDataBinding {
    @NonNull
    public final MagicIndicator indicator;
    public BaseQuickAdapter mAdapter;
    public VoucherFragment.VoucherBindingHandler mPresenter;
    public VoucherViewModel mVm;
    @NonNull
    public final TextView panelText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProfileHeaderBinding toolbar;

    public FragmentVoucherBindingBase(DataBindingComponent component, View root, MagicIndicator indicator2, RecyclerView recyclerView2, ProfileHeaderBinding toolbar2, TextView panelText2) {
        // Six is passed as the local field count, which is the number of observable fields the
        // binding can track.
        super(component, root, 6);
        this.indicator = indicator2;
        this.recyclerView = recyclerView2;
        this.toolbar = toolbar2;
        this.panelText = panelText2;
    }
}
