package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/popup_episode_recharge_1: the views of PaymentDialogBinding, found by their ids, and its variables: the gear list
 * (coinRoot) shows packs through listAdapter, and the coin-unlock button (originText) the episode's price.
 * Dirty bits: 1 packs/listAdapter, 2 watchEp.
 */
public class PopupEpisodeRecharge1Binding extends app.databinding.PaymentDialogBinding {
    public PopupEpisodeRecharge1Binding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.actArea),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.actLabel),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.actLine),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.actTop),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.actWith),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.amountLabel),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.amountText),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.coverImage),
                (androidx.constraintlayout.widget.Group) root.findViewById(com.alrera.kalostv.R.id.dramaGroup),
                (androidx.constraintlayout.widget.Group) root.findViewById(com.alrera.kalostv.R.id.flowGroup),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.goBack),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.goNext),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.payOptions),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.payZone),
                (com.alrera.kalostv.widget.MRecy) root.findViewById(com.alrera.kalostv.R.id.coinRoot),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(com.alrera.kalostv.R.id.epList),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.episodeTitle),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.flowDesign),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.flowText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.flowUnit),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.offerBadge),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.offerText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.origAmount),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.previewText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.priceHint),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.priceLabel),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.priceValue),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.scopeLabel),
                (app.databinding.GradientBorderBinding) null,
                (com.alrera.kalostv.widget.GradientTextView) root.findViewById(com.alrera.kalostv.R.id.subTxt),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.subShield),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.sysDivider),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.txfBox),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.txfRoot),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.txfTip));
        setRootTag(root);
    }

    /** The binding of an included layout, found by the id of the include. */
    static ViewDataBinding include(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : DataBindingUtil.bind(view);
    }

    private long dirtyFlags = 3;

    @Override
    public void setWatchEp(com.alrera.kalostv.pojo.video.EpisodesContent watchEp) {
        this.watchEp = watchEp;
        markDirty(2);
    }

    @Override
    public void setPacks(java.util.List<com.alrera.kalostv.pojo.ChargeProductBean> packs) {
        this.packs = packs;
        markDirty(1);
    }

    @Override
    public void setListAdapter(com.chad.library.adapter.base.BaseQuickAdapter listAdapter) {
        this.listAdapter = listAdapter;
        markDirty(1);
    }

    private void markDirty(long bits) {
        synchronized (this) {
            dirtyFlags |= bits;
        }
        requestRebind();
    }

    @Override
    public void setCurrentTab(Integer currentTab) {
        this.currentTab = currentTab;
    }

    @Override
    public void setOfflineNotice(com.alrera.kalostv.pojo.WebPayGuideBean offlineNotice) {
        this.offlineNotice = offlineNotice;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((dirty & 1) != 0 && listAdapter != null) {
            if (coinRoot.getAdapter() != listAdapter) {
                coinRoot.setAdapter(listAdapter);
            }
            listAdapter.setList(packs);
        }
        if ((dirty & 2) != 0 && watchEp != null) {
            int price = watchEp.getPrice();
            unlockBar.originText.setText(price + unlockBar.originText.getResources().getString(com.alrera.kalostv.R.string.str_space_coins));
        }
    }

    @Override
    public void invalidateAll() {
        markDirty(3);
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirtyFlags != 0;
    }
}
