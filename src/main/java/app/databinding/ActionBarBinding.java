/*
 * Binds a title bar layout to ten variable ids through fields inherited from ProfileHeaderBinding.
 * Each setter stores its value, ORs one bit into mDirtyFlags under the object lock, notifies the
 * property id and requests a rebind. executeBindings later takes and clears those bits, derives
 * display values with null fallbacks, and updates only the views whose bits were set. Bit 0x400
 * means every value, so the constructor's invalidateAll makes the first pass fill all views.
 * Values reach views by what the code does, not by their names: setIconRes sets the toolbar
 * background, setTextSize the back icon tint, and setIconResource the subtitle color.
 */
package app.databinding;

import command.ActionTrigger;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewStyles;
import app.ui.util.RetryClickListener;
import com.alrera.kalostv.R;
import analytics2.AppConfig;
import androidx.appcompat.content.res.AppCompatResources;
import app.databinding.TextSetter;

public final class ActionBarBinding extends ProfileHeaderBinding  {

    /**
     * Views that have no binding tag but must still be found by mapBindings, keyed by view id to
     * their slot in the bindings array; rlContent goes to slot 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-work bitmask with one bit per settable value plus 0x400 for a full rebind, read and
     * written only inside synchronized(this). The -1 start value is replaced by 0x400 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rlContent, 5);
    }

    public ActionBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 4 are the tagged views handed to the superclass, and 5 is the content
        // layout located through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (ImageView) bindings[4]
            , (Toolbar) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The content layout is cast here but held only in this local.
        ConstraintLayout content = (ConstraintLayout) bindings[5];
        // Clears the binding tags by which mapBindings located these views, then tags the root
        // with this binding.
        this.iconView.setTag(null);
        this.badgeView.setTag(null);
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Comes after every view field is assigned, because it schedules the first executeBindings
        // pass, which touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 is part of every mask tested in executeBindings,
                // so this one bit makes every binding run.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked; it has no child bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for the ten ids handled below and false for any other, so a caller can tell
        // whether this layout takes the variable.
        boolean variableSet = true;
        if (60 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (59 == variableId) {
            setIconDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (79 == variableId) {
            setIconRes((java.lang.Integer) variable);
        }
        else if (47 == variableId) {
            setTopBarVisible((boolean) variable);
        }
        else if (61 == variableId) {
            // Ids 61 and 58 are stored directly instead of through a setter, with the same bit,
            // notify and rebind steps; the id 61 value becomes the title text color.
            this.mBackgroundColor = (java.lang.Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(61);
            requestRebind();
        }
        else if (43 == variableId) {
            setTextSize((java.lang.Integer) variable);
        }
        else if (36 == variableId) {
            // accepted, but not bound in this layout
            ((Boolean) variable).booleanValue();
        }
        else if (77 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (58 == variableId) {
            // Bit 0x100 drives only the title's click listener.
            this.mTrigger = (ActionTrigger) variable;
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(58);
            requestRebind();
        }
        else if (78 == variableId) {
            setIconResource((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String description) {
        // The string reaches the title view through TextSetter, and a null is shown as an empty
        // string.
        this.mDescription = description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }

    @Override
    public void setIconDrawable(@Nullable android.graphics.drawable.Drawable IconDrawable) {
        this.mIconDrawable = IconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }
    @Override
    public void setIconRes(@Nullable java.lang.Integer iconRes) {
        // This value becomes the toolbar's background color. When it is null, the color stays 0.
        this.mIconRes = iconRes;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);
        requestRebind();
    }
    @Override
    public void setTopBarVisible(boolean TopBarVisible) {
        // Handed to ViewStyles.setupTopBar on the next pass.
        this.mFlag = TopBarVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }
    @Override
    public void setTextSize(@Nullable java.lang.Integer textSize) {
        // Used as the back icon's tint, not as a text size. A null falls back to a theme color
        // chosen through AppConfig.isDarkMode.
        this.mTextSize = textSize;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(77);
        requestRebind();
    }
    @Override
    public void setIconResource(@Nullable java.lang.Integer iconResource) {
        // Stored in mBadgeColor and applied as the subtitle text color, with the same dark-mode
        // fallback on null.
        this.mBadgeColor = iconResource;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(78);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a setter that runs during this
            // pass marks a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one snapshot even if
        // setters run meanwhile.
        java.lang.String Description = mDescription;
        android.graphics.drawable.Drawable iconDrawableDrawable = mIconDrawable;
        java.lang.Integer iconResInteger = mIconRes;
        java.lang.Integer backgroundColorInteger = mBackgroundColor;
        boolean topBarVisibleBoolean = mFlag;
        java.lang.Integer textSizeInteger = mTextSize;
        java.lang.String Subtitle = mSubtitle;
        ActionTrigger Loading = mTrigger;
        java.lang.Integer iconResourceInteger = mBadgeColor;

        boolean descriptionJavaLangObjectNull = false;
        boolean iconDrawableDrawableJavaLangObjectNull = false;
        boolean iconResIntegerJavaLangObjectNull = false;
        boolean backgroundColorIntegerJavaLangObjectNull = false;
        boolean textSizeIntegerJavaLangObjectNull = false;
        boolean subtitleJavaLangObjectNull = false;
        boolean iconResourceIntegerJavaLangObjectNull = false;

        // mark which bound values are null
        if ((dirtyFlags & 0x401L) != 0) {
            // Each block tests the value's own bit or 0x400, notes whether the value is null, and
            // sets one of two derived bits. Of all these derived bits, only 0x4000 (null tint) and
            // 0x40000 (null subtitle color) are read again, to pick theme defaults.
            if (Description == null) {
                descriptionJavaLangObjectNull = true;
            }
            if((dirtyFlags & 0x401L) != 0) {
                if(descriptionJavaLangObjectNull) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x402L) != 0) {
            if (iconDrawableDrawable == null) {
                iconDrawableDrawableJavaLangObjectNull = true;
            }
            if((dirtyFlags & 0x402L) != 0) {
                if(iconDrawableDrawableJavaLangObjectNull) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x404L) != 0) {
            if (iconResInteger == null) {
                iconResIntegerJavaLangObjectNull = true;
            }
            if((dirtyFlags & 0x404L) != 0) {
                if(iconResIntegerJavaLangObjectNull) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        if ((dirtyFlags & 0x410L) != 0) {
            if (backgroundColorInteger == null) {
                backgroundColorIntegerJavaLangObjectNull = true;
            }
            if((dirtyFlags & 0x410L) != 0) {
                if(backgroundColorIntegerJavaLangObjectNull) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }
        if ((dirtyFlags & 0x420L) != 0) {
            if (textSizeInteger == null) {
                textSizeIntegerJavaLangObjectNull = true;
            }
            if((dirtyFlags & 0x420L) != 0) {
                if(textSizeIntegerJavaLangObjectNull) {
                    // Example: setTextSize(null) leaves bit 0x20 set, so this adds 0x4000 and the
                    // theme block below fills backIconTintDefault.
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x480L) != 0) {
            if (Subtitle == null) {
                subtitleJavaLangObjectNull = true;
            }
            if((dirtyFlags & 0x480L) != 0) {
                if(subtitleJavaLangObjectNull) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        if ((dirtyFlags & 0x600L) != 0) {
            if (iconResourceInteger == null) {
                iconResourceIntegerJavaLangObjectNull = true;
            }
            if((dirtyFlags & 0x600L) != 0) {
                if(iconResourceIntegerJavaLangObjectNull) {
                    // 0x40000 marks a null subtitle color and makes the theme block compute
                    // subtitleColorDefault.
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }

        java.lang.String descriptionText = null;
        Drawable iconDrawableOrDefault = null;
        java.lang.String subtitleText = null;
        int backIconTintDefault = 0;
        int subtitleColorDefault = 0;
        int topBarColor = 0;
        int titleColor = 0;
        int backIconTint = 0;
        int subtitleColor = 0;

        if ((dirtyFlags & 0x401L) != 0) {
            descriptionText = descriptionJavaLangObjectNull ? "" : Description;
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // A null icon drawable is replaced with the bg_trans drawable loaded through the badge
            // view's context.
            iconDrawableOrDefault = iconDrawableDrawableJavaLangObjectNull
                    ? AppCompatResources.getDrawable(badgeView.getContext(), R.drawable.bg_trans)
                    : iconDrawableDrawable;
        }
        // theme colors used when no back icon tint or subtitle color is bound
        if ((dirtyFlags & 0x44000L) != 0) {
            // This block must run before backIconTint and subtitleColor are computed, because both
            // fall back to the defaults set here; the dark-mode flag is read only when one of them
            // is null.
            boolean darkMode = AppConfig.isDarkMode;
            if ((dirtyFlags & 0x4000L) != 0) {
                dirtyFlags |= darkMode ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                dirtyFlags |= darkMode ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                backIconTintDefault = darkMode ? -1 : -16777216;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                subtitleColorDefault = darkMode ? -1 : -14737628;
            }
        }
        if ((dirtyFlags & 0x480L) != 0) {
            subtitleText = subtitleJavaLangObjectNull ? "" : Subtitle;
        }
        if ((dirtyFlags & 0x404L) != 0 && !iconResIntegerJavaLangObjectNull) {
            // A null value skips this and leaves topBarColor at 0 for the ColorDrawable below.
            topBarColor = iconResInteger.intValue();
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // The title color falls back to a fixed ARGB int when nothing was stored under id 61.
            titleColor = backgroundColorIntegerJavaLangObjectNull ? -14737628 : backgroundColorInteger;
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // Example: a null textSize in dark mode gives backIconTint = -1 from the theme block,
            // while a non-null value is used as the tint int unchanged.
            backIconTint = textSizeIntegerJavaLangObjectNull ? backIconTintDefault : textSizeInteger;
        }
        if ((dirtyFlags & 0x600L) != 0) {
            subtitleColor = iconResourceIntegerJavaLangObjectNull ? subtitleColorDefault : iconResourceInteger.intValue();
        }

        if ((dirtyFlags & 0x420L) != 0) {
            // The single int is wrapped in a ColorStateList, so every state of the icon gets the
            // same tint.
            this.iconView.setSupportImageTintList(ColorStateList.valueOf(backIconTint));
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.badgeView.setImageDrawable(iconDrawableOrDefault);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // Each pass with bit 0x4 or 0x400 replaces the toolbar background with a new
            // ColorDrawable.
            this.toolbar.setBackground(new ColorDrawable(topBarColor));
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // Runs on visibility changes and full rebinds, always with 0.0F as the third argument.
            ViewStyles.setupTopBar(this.toolbar, topBarVisibleBoolean, 0.0F);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            View titleClickView = this.titleView;
            // Only a non-null loading installs a listener. A null one removes the title's current
            // listener.
            if (Loading != null) {
                titleClickView.setOnClickListener(new RetryClickListener(Loading));
            } else {
                titleClickView.setOnClickListener(null);
            }
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // Title text and title color are applied under separate bits, so changing one does not
            // reapply the other.
            TextSetter.setText(this.titleView, descriptionText);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.titleView.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            TextSetter.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Uses the setIconResource value or, when that is null, the theme default.
            this.subtitleView.setTextColor(subtitleColor);
        }
    }
}
