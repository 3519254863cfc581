package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alrera.kalostv.BR;

/**
 * Binding of layout/fragment_subscribe_new: the views of HomeContentBinding, found by their ids, and its variables, kept as they are
 * set (the layout binds no expressions of its own).
 */
public class SubscribeBindingImpl extends app.databinding.HomeContentBinding {
    public SubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.actionText),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.enjoyLayout),
                (android.widget.LinearLayout) root.findViewById(com.alrera.kalostv.R.id.bottomShadeLayout),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.congratulationText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.congratulationTitle),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.continueText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.coolingText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.episodesText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.marqueeText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.moreText),
                (android.widget.LinearLayout) root.findViewById(com.alrera.kalostv.R.id.buttonsLayout),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.nameText),
                (android.widget.FrameLayout) root.findViewById(com.alrera.kalostv.R.id.bannerLayout),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.avatarImage),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.closeImage),
                (com.airbnb.lottie.LottieAnimationView) root.findViewById(com.alrera.kalostv.R.id.loadingAnim),
                (androidx.core.widget.NestedScrollView) root.findViewById(com.alrera.kalostv.R.id.scrollView),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.priceText),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(com.alrera.kalostv.R.id.topList),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(com.alrera.kalostv.R.id.midList),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(com.alrera.kalostv.R.id.bottomList),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.ruleText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.slideLeft),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.slideRight),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.slotText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.weeklyResetText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.weeklyText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.weeklyTitle),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.tipText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.titleText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.descText),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.topDivider),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.midDivider),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.bottomDivider),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.leftShade),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.rightShade),
                (android.widget.LinearLayout) root.findViewById(com.alrera.kalostv.R.id.coolingTips));
        setRootTag(root);
    }

    /** The binding of an included layout, found by the id of the include. */
    static ViewDataBinding include(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : DataBindingUtil.bind(view);
    }


    /** Bit 1: the gears changed; 2: the view model; 4: the gear adapter; 8: the click handler; 16: all. */
    private long mDirtyFlags = 16L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (1 == variableId) {
            mSubscribeViewModel = (app.subscribe.SubscribeViewModel2) value;
            mDirtyFlags |= 2L;
        } else if (BR.adapter == variableId) {
            mListViewModel = (com.chad.library.adapter.base.BaseQuickAdapter) value;
            mDirtyFlags |= 4L;
        } else if (15 == variableId) {
            mClickHandler = (app.subscribe.SubscribeFragment2.ClickHandler) value;
            mDirtyFlags |= 8L;
        } else {
            return false;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            mDirtyFlags |= 1L;
            return true;
        }
        return false;
    }

    /** The view model's gears go to the gear list (midList) through the gear adapter. */
    @Override
    protected void executeBindings() {
        long dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
        if ((dirtyFlags & 23L) != 0) {
            androidx.lifecycle.MutableLiveData<java.util.List<com.alrera.kalostv.pojo.SubscribeRechargeGearBean>> gears =
                    mSubscribeViewModel != null ? mSubscribeViewModel.getFilteredGears() : null;
            updateLiveDataRegistration(0, gears);
            app.ui.util.RecyclerViewHelper.setupEmptyAndList(midList, mListViewModel, gears != null ? gears.getValue() : null, null, null, null);
        }
    }

    @Override
    public void invalidateAll() {
        mDirtyFlags = 16L;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirtyFlags != 0;
    }
}
