package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import analytics2.AppConfig;
import app.databinding.TextSetter;
import app.util2.DisplayTextUtils;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.OptionBean;

/**
 * Binds an OptionBean into a settings row. In dirtyFlags, bit 1 marks a showBadge change, bit 2 a
 * new option and bit 4 a full rebind. Higher bits record which branch each condition took.
 */
public final class ItemSettingBinding extends SettingItemBinding {
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    @NonNull
    public final ImageView tipIcon;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.ivArrow, 6);
        VIEWS_WITH_IDS.put(R.id.ivSwitch, 7);
        VIEWS_WITH_IDS.put(R.id.ivSwitch_click, 8);
        VIEWS_WITH_IDS.put(R.id.divide_line, 9);
    }

    public ItemSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private ItemSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[9], (ImageView) bindings[6], (TextView) bindings[1], (Switch) bindings[7], (View) bindings[8], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0]);

        this.dirtyFlags = -1L;
        this.title.setTag(null);
        // Slot 4 is filled from the layout's binding tags rather than VIEWS_WITH_IDS, and is kept
        // in this class.
        this.tipIcon = (ImageView) bindings[4];
        this.tipIcon.setTag(null);
        this.subtitle.setTag(null);
        this.valueText.setTag(null);
        this.hintText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // app.databinding.SettingItemBinding
    public void setOption(@Nullable OptionBean optionBean) {
        this.option = optionBean;
        synchronized (this) {
            // 37 must match setVariable. Setting bit 2 refreshes both the badge and the text
            // group.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (37 != variableId) {
            return false;
        }
        setOption((OptionBean) variable);
        return true;
    }

    /**
     * Only field 0 of local field 0, the showBadge registered in executeBindings, marks bit 1.
     * Every other notification is ignored.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            ObservableBoolean showBadge = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OptionBean optionBean = this.option;
        long badgeDirty = dirty & 7;
        String tip1 = null;
        int textColor = 0;
        int tipVisibility;
        int badgeVisibility;
        boolean needHighLight;
        String tip;
        int tip1Visibility;
        int titleRes;
        if (badgeDirty != 0) {
            ObservableBoolean showBadge;
            if (optionBean != null) {
                showBadge = optionBean.showBadge;
            } else {
                showBadge = null;
            }
            // Runs on every badge-dirty pass, so replacing the option moves observation to the new
            // bean's showBadge.
            updateRegistration(0, showBadge);
            boolean badgeShown;
            if (showBadge != null) {
                badgeShown = showBadge.get();
            } else {
                badgeShown = false;
            }
            if (badgeDirty != 0) {
                dirty |= badgeShown ? 4096L : 2048L;
            }
            // Used when tip is empty. Value 4 keeps the value text's space, while the hint text
            // below uses 8 and collapses.
            tipVisibility = 4;
            badgeVisibility = badgeShown ? 0 : 4;
            long optionDirty = dirty & 6;
            if (optionDirty != 0) {
                if (optionBean != null) {
                    titleRes = optionBean.getTitle();
                    tip1 = optionBean.getTip1();
                    needHighLight = optionBean.isNeedHighLight();
                    tip = optionBean.getTip();
                } else {
                    tip = null;
                    titleRes = 0;
                    needHighLight = false;
                }
                if (optionDirty != 0) {
                    dirty |= needHighLight ? 256L : 128L;
                }
                boolean hasTip1 = DisplayTextUtils.isNotEmpty(tip1);
                boolean hasTip = DisplayTextUtils.isNotEmpty(tip);
                if ((dirty & 6) != 0) {
                    dirty |= hasTip1 ? 1024L : 512L;
                }
                if ((dirty & 6) != 0) {
                    dirty |= hasTip ? 64L : 32L;
                }
                tip1Visibility = hasTip1 ? 0 : 8;
                if (hasTip) {
                    tipVisibility = 0;
                }
            } else {
                // Reached when only showBadge changed. These defaults are never applied, because
                // textDirty is 0 below.
                tip = null;
                tip1Visibility = 0;
                titleRes = 0;
                tipVisibility = 0;
                needHighLight = false;
            }
        } else {
            tip = null;
            tip1Visibility = 0;
            titleRes = 0;
            tipVisibility = 0;
            badgeVisibility = 0;
            needHighLight = false;
        }
        // Bit 128 is set only when the option was rebound with needHighLight false, so night mode
        // is read only then. With needHighLight true, normalColor stays 0 and the highlight colour
        // is used instead.
        long normalColorDirty = 128 & dirty;
        int normalColor;
        if (normalColorDirty != 0) {
            boolean isNightMode = AppConfig.isDarkMode;
            if (normalColorDirty != 0) {
                dirty |= isNightMode ? 16L : 8L;
            }
            normalColor = isNightMode ? -1 : -14737628;
        } else {
            normalColor = 0;
        }
        long textDirty = 6 & dirty;
        if (textDirty != 0) {
            textColor = needHighLight ? -87203 : normalColor;
        }
        // Title visibility follows showBadge: 0 when it is true, 4 when it is false or the option
        // is null.
        if ((dirty & 7) != 0) {
            this.title.setVisibility(badgeVisibility);
        }
        // Text, colour and tip views change only for a new option or a full rebind, never for a
        // badge change alone.
        if (textDirty != 0) {
            this.tipIcon.setVisibility(tip1Visibility);
            this.subtitle.setText(titleRes);
            this.subtitle.setTextColor(textColor);
            TextSetter.setText(this.valueText, tip);
            this.valueText.setVisibility(tipVisibility);
            TextSetter.setText(this.hintText, tip1);
            this.hintText.setVisibility(tip1Visibility);
        }
    }
}
