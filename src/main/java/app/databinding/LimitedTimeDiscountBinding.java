/*
 * Binds a limited-time discount dialog: a cover image from an episode bean, hour, minute and
 * second texts observed from a countdown view model, and two click targets that close the dialog.
 * Each setter or LiveData change ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * takes and clears the bits and refreshes only the views whose mask matches. Clicks pass through
 * ClickCallback into onClick, which reads closeHandler at tap time, reports FALSE or TRUE to the
 * fragment's result callback and dismisses the fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ResultCallback;
import app.favorite.CountdownViewModel;
import app.favorite.LimitedTimeDiscountFragment;
import app.ui.resource.DrawableUtils;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.video.EpisodeFavBean;
import com.alrera.kalostv.widget.GradientTextView;
import com.alrera.kalostv.BR;

public final class LimitedTimeDiscountBinding extends FragmentLimitedTimeDiscountBindingBase implements ClickCallback.ClickListener {

    /**
     * Views found by id rather than by binding tag fill slots 8 to 14 of the 15-slot array; none
     * of them takes part in binding.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvLimitTime, 8);
        sViewsWithIds.put(R.id.ivShadow, 9);
        sViewsWithIds.put(R.id.tvPoint1, 10);
        sViewsWithIds.put(R.id.tvPoint2, 11);
        sViewsWithIds.put(R.id.ivArrow, 12);
        sViewsWithIds.put(R.id.tvOff, 13);
        sViewsWithIds.put(R.id.tvTip, 14);
    }

    /**
     * Bit layout: 1 second text, 2 minute text, 4 hour text, 8 view model, 16 close handler, 32
     * episode, 64 full invalidation. The field starts with all bits set until the constructor's
     * invalidateAll sets 64.
     */
    public long mDirtyFlags = -1L;

    /**
     * Each callback carries a source id (2 for close, 1 for the other) that onClick switches on.
     */
    @Nullable
    public final ClickCallback closeClickListener;
    @Nullable
    public final ClickCallback arrowClickListener;

    public LimitedTimeDiscountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                null, sViewsWithIds));
    }

    private LimitedTimeDiscountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 1 arrowIcon, 7 closeIcon, 2 coverImage, 4 pointText2, 5 pointText1, 6
        // limitTimeText, 3 offText.
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[7], (ImageView) bindings[2],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3]);
        // Views without bindings are only type-checked
        final ImageView ivArrow = (ImageView) bindings[12];
        final ImageView ivShadow = (ImageView) bindings[9];
        final GradientTextView tvLimitTime = (GradientTextView) bindings[8];
        final GradientTextView tvOff = (GradientTextView) bindings[13];
        final TextView tvPoint1 = (TextView) bindings[10];
        final TextView tvPoint2 = (TextView) bindings[11];
        final TextView tvTip = (TextView) bindings[14];
        // The tags used to locate the bound views are cleared now that the slots are filled.
        this.arrowIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.coverImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.pointText2.setTag(null);
        this.pointText1.setTag(null);
        this.limitTimeText.setTag(null);
        this.offText.setTag(null);

        setRootTag(root);

        // The listeners are created before invalidateAll because the first binding pass attaches
        // them in its bit-64 block.
        closeClickListener = new ClickCallback(this, 2);
        arrowClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 match the updateLiveDataRegistration calls in executeBindings for
        // second, minute and hour text. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondText((SingleLiveEvent<String>)object, fieldId);
            case 1 :
                return onChangeViewModelMinuteText((SingleLiveEvent<String>)object, fieldId);
            case 2 :
                return onChangeViewModelHourText((SingleLiveEvent<String>)object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSecondText(SingleLiveEvent<String> ViewModeSingleLiveEventString, int fieldId) {
        // Field id 0 is a change of the whole value. It marks bit 1 so the next pass re-reads the
        // seconds; the two methods below follow the same pattern with bits 2 and 4.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinuteText(SingleLiveEvent<String> ViewModeSingleLiveEventString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHourText(SingleLiveEvent<String> ViewModeSingleLiveEventString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCloseHandler(@Nullable LimitedTimeDiscountFragment.DiscountTimerCallback CloseHandler) {
        // No mask in executeBindings tests bit 16. The handler is read only in onClick, so a new
        // one takes effect on the next tap without any view update.
        this.closeHandler = CloseHandler;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setEpisodeFav(@Nullable EpisodeFavBean EpisodeFav) {
        this.episodeFav = EpisodeFav;
        synchronized(this) {
            // Bit 32 falls in mask 0x60, so the cover image is reloaded from the new bean.
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CountdownViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 8 falls in all three text masks, so a new view model re-registers and re-reads
            // the hour, minute and second text.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void onClick(int sourceId) {
        // Source 2 (close icon) reports FALSE and source 1 reports TRUE, and both then dismiss the
        // fragment. With no closeHandler the tap does nothing; with no result callback the
        // fragment is still dismissed.
        switch (sourceId) {
            case 2 : {
                LimitedTimeDiscountFragment.DiscountTimerCallback callback1 = this.closeHandler;
                if (callback1 != null) {
                    LimitedTimeDiscountFragment fragment = callback1.fragment;
                    ResultCallback resultCallback = fragment.getResultCallback();
                    if (resultCallback != null) {
                        resultCallback.invoke(Boolean.FALSE);
                    }
                    fragment.dismissAllowingStateLoss();
                }
                break;
            }
            case 1 : {
                LimitedTimeDiscountFragment.DiscountTimerCallback callback2 = this.closeHandler;
                if (callback2 != null) {
                    LimitedTimeDiscountFragment fragment = callback2.fragment;
                    ResultCallback resultCallback = fragment.getResultCallback();
                    if (resultCallback != null) {
                        resultCallback.invoke(Boolean.TRUE);
                    }
                    fragment.dismissAllowingStateLoss();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags = 0;
        EpisodeFavBean episodeFav = null;
        java.lang.String secondTextGet = null;
        CountdownViewModel viewModel = null;
        java.lang.String minuteTextGet = null;
        java.lang.String hourTextGet = null;
        java.lang.String videoImgGet = null;
        SingleLiveEvent<java.lang.String> viewModeSecondText = null;
        SingleLiveEvent<java.lang.String> viewModelMinuteText = null;
        SingleLiveEvent<java.lang.String> viewModelHourText = null;

        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set during this pass
            // survive for the next one.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        viewModel = this.viewModel;
        episodeFav = this.episodeFav;

        // 0x60 is 64|32: a full invalidation or a new episode bean. A null bean leaves the image
        // URL null.
        if ((flags & 0x60L) != 0) {

                if (episodeFav != null) {
                    videoImgGet = episodeFav.getVideoImg();
                }
        }
        // 0x49 is 64|8|1. If the view model is null, slot 0 is registered with null, which drops
        // the earlier observation, and the second text stays null.
        if ((flags & 0x49L) != 0) {


            if (viewModel != null) {
                viewModeSecondText = viewModel.getSecondText();
            }
            updateLiveDataRegistration(0, viewModeSecondText);


            if (viewModeSecondText != null) {
                secondTextGet = viewModeSecondText.getValue();
            }
        }
        // 0x4a is 64|8|2; the same steps apply to the minute text in slot 1.
        if ((flags & 0x4aL) != 0) {

                // read viewModel.minuteText
                if (viewModel != null) {
                    viewModelMinuteText = viewModel.getMinuteText();
                }
                updateLiveDataRegistration(1, viewModelMinuteText);


                if (viewModelMinuteText != null) {
                    // read viewModel.minuteText.getValue()
                    minuteTextGet = viewModelMinuteText.getValue();
                }
        }
        // 0x4c is 64|8|4; the same steps apply to the hour text in slot 2.
        if ((flags & 0x4cL) != 0) {

                // read viewModel.hourText
                if (viewModel != null) {
                    viewModelHourText = viewModel.getHourText();
                }
                updateLiveDataRegistration(2, viewModelHourText);


                if (viewModelHourText != null) {
                    // read viewModel.hourText.getValue()
                    hourTextGet = viewModelHourText.getValue();
                }
        }

        // Only a full invalidation sets bit 64, so listeners and fixed styling are applied once
        // rather than on every countdown update.
        if ((flags & 0x40L) != 0) {


                app.dispatch2.MultiEventDispatcher.applyBlurredIcon(this.arrowIcon, R.drawable.bp_limited_time_discount, this.arrowIcon, true);

            this.closeIcon.setOnClickListener(closeClickListener);
            app.ui.util.ViewStyles.setPressableBackground(this.pointText2, 0, 0, 0, 0, 0.0F, 5, 0, 0, 0, 0, -1, -1847809, null);
            app.ui.util.ViewStyles.setPressableBackground(this.pointText1, 0, 0, 0, 0, 0.0F, 5, 0, 0, 0, 0, -1, -1847809, null);
            app.ui.util.ViewStyles.setPressableBackground(this.limitTimeText, 0, 0, 0, 0, 0.0F, 5, 0, 0, 0, 0, -1, -1847809, null);
            // offText is given arrowClickListener, so tapping it reaches onClick with source 1 and
            // reports TRUE.
            this.offText.setOnClickListener(arrowClickListener);
            app.ui.util.ImageLoader2.loadDrawableInto(DrawableUtils.getDrawable(this.offText.getContext(),
                    R.drawable.bt_limited_time_discount), this.offText, false);
        }
        if ((flags & 0x60L) != 0) {


                app.ui.util.ImageLoader2.loadImageWithOptions(this.coverImage, videoImgGet, null, 21, false);
        }
        // Hour text goes to pointText2, minute text to pointText1 and second text to
        // limitTimeText.
        if ((flags & 0x4cL) != 0) {

                TextSetter.setText(this.pointText2, hourTextGet);
        }
        if ((flags & 0x4aL) != 0) {

                TextSetter.setText(this.pointText1, minuteTextGet);
        }
        if ((flags & 0x49L) != 0) {

                TextSetter.setText(this.limitTimeText, secondTextGet);
        }
    }

    /**
     * Sets only bit 64. Since every mask includes 64, a single pass refreshes all views and
     * re-registers all three LiveData slots.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CountdownViewModel) variable);
        }
        else if (55 == variableId) {
            setCloseHandler((LimitedTimeDiscountFragment.DiscountTimerCallback) variable);
        }
        else if (10 == variableId) {
            setEpisodeFav((EpisodeFavBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
