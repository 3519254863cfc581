/*
 * Binds a country picker dialog layout, made up of a root, an action bar, two text views and a
 * wheel view, to a click handler supplied by the dialog. The constructor maps the inflated views,
 * creates three click callbacks and calls invalidateAll. The first executeBindings then attaches
 * those callbacks and styles the action bar for the current theme. Clicks come back through
 * onClick with a callback id, which reads the current handler and either closes the dialog or
 * first writes the selected country into the profile.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CountrySetBean;
import com.alrera.kalostv.pojo.ProfileSetBean;
import com.alrera.kalostv.widget.pickerview.contrarywind.view.WheelView;

import app.ui.util.ViewStyles;
import analytics2.AppConfig;
import app.ui.common.CountryPickerDialog;
import app.ui.common.ProfileViewModel;
import com.alrera.kalostv.BR;

public final class CountrySelectBinding extends PickerBinding implements

        ClickCallback.ClickListener {

    /**
     * Maps view ids to slots in the array that mapBindings fills: clAction to slot 4 and country
     * to slot 5; slots 0 to 3 are not listed here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.clAction, 4);
        sViewsWithIds.put(R.id.country, 5);
    }

    @Nullable
    public final ClickCallback cancelListener;
    @Nullable
    public final ClickCallback confirmListener;
    @Nullable
    public final ClickCallback closeListener;
    /**
     * Pending-rebind bits, read and changed only under synchronized(this): 0x4 is the full
     * invalidation that attaches listeners and applies the theme colour, and 0x2 marks a new click
     * handler.
     */
    public long dirtyFlags;


    @NonNull
    public final ConstraintLayout actionLayout;

    
    @NonNull
    public final TextView titleView;

    public CountrySelectBinding(@Nullable DataBindingComponent component,
                                @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private CountrySelectBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                (ConstraintLayout) bindings[0],
                (WheelView) bindings[5],
                (TextView) bindings[3]);
        this.dirtyFlags = -1L;

        this.container.setTag(null);

        this.actionLayout = (ConstraintLayout) bindings[1];
        this.actionLayout.setTag(null);

        
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);

        this.label.setTag(null);

        setRootTag(view);

        // These ids must match the onClick cases: 2 is cancel, 3 is confirm and 1 is close.
        this.cancelListener = new ClickCallback(this, 2);

        this.confirmListener = new ClickCallback(this, 3);

        this.closeListener = new ClickCallback(this, 1);

        invalidateAll();
    }

    
    @Override
    public final void onClick(int callbackId) {
        // Cases 1 and 2 both close the dialog without touching the profile. With no handler set,
        // or with any other id, nothing happens.
        switch (callbackId) {
            case 1: {

                CountryPickerDialog.CountryClickHandler handler = this.picker;

                if (handler != null) {
                    handler.dialog.dismissAllowingStateLoss();
                }
                break;
            }
            case 2: {

                CountryPickerDialog.CountryClickHandler handler = this.picker;

                if (handler != null) {
                    handler.dialog.dismissAllowingStateLoss();
                }
                break;
            }
            case 3: {

                CountryPickerDialog.CountryClickHandler handler = this.picker;

                if (handler != null) {
                    // copy the selected country into the profile and close the dialog
                    CountryPickerDialog dialog = handler.dialog;
                    // With no selected country, the dialog stays open and nothing is posted.
                    CountrySetBean country = dialog.getSelectedCountry();
                    if (country != null) {
                        ProfileViewModel viewModel = dialog.getViewModel();
                        MutableLiveData<ProfileSetBean> profileSet;
                        ProfileSetBean value;
                        // value stays null when the view model or its LiveData is missing, and
                        // both setters below are then skipped.
                        if (viewModel != null && (profileSet = viewModel.getProfileSet()) != null) {
                            value = profileSet.getValue();
                        } else {
                            value = null;
                        }
                        if (value != null) {
                            value.setCountryName(country.getCountryName());
                        }
                        if (value != null) {
                            value.setCountryCode(country.getId());
                        }
                        // The view model is fetched again for posting. Posting the same object
                        // after changing it re-notifies observers, and postValue delivers later on
                        // the main thread, so the dismiss below can run first. If value is null
                        // but the LiveData exists, null is posted.
                        ProfileViewModel viewModel1 = dialog.getViewModel();
                        if (viewModel1 != null) {
                            MutableLiveData<ProfileSetBean> profileSet1 = viewModel1.getProfileSet();
                            if (profileSet1 != null) {
                                profileSet1.postValue(value);
                            }
                        }
                        dialog.dismissAllowingStateLoss();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int colorRes = 0;

        // Copies the bits and clears them in one locked step, so a change made while binding sets
        // fresh bits and is handled in the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The theme is read only on a full invalidation, so a later dark-mode switch needs
            // invalidateAll before it shows here.
            boolean nigthMode = AppConfig.isDarkMode;
            if ((dirtyFlags & 0x4L) != 0) {
                if (nigthMode) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            if (nigthMode) {
                colorRes = 0xff161616;//night
            } else {
                colorRes = 0xffffffff;//light
            }
        }
        // colorRes was assigned under the same 0x4 test, so its initial 0 never reaches the
        // background call.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(this.closeListener);
            ViewStyles.setPressableBackground(this.actionLayout, colorRes, 0, 0, 0, 0.0F, 0, 24, 24, 0, 0, 0, 0, null);
            // The container closes, the title cancels and the label confirms. onClick reads
            // this.picker at click time, so a handler set after this pass still receives the
            // clicks.
            this.titleView.setOnClickListener(this.cancelListener);
            this.label.setOnClickListener(this.confirmListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bit such as 0x2 is replaced by the single
            // full-invalidation bit.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // accepted, but not used by this layout
            ProfileViewModel viewModel = (ProfileViewModel) variable;
        }
        else if (BR.click == variableId) {
            // Replaces any earlier handler; a value of another type makes the cast throw
            // ClassCastException.
            this.picker = (CountryPickerDialog.CountryClickHandler) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.click);
            requestRebind();
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }
}
