/*
 * Binds a header layout to its bindable variables. Each setter stores its value in a base-binding
 * field, sets one bit in mDirtyFlags, notifies the property and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and pushes only the affected values onto the
 * inherited views. setVariable routes generic variable ids to the same setters, and invalidateAll
 * forces a full pass through bit 0x400, which every block's mask includes.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ui.util.RetryClickListener;
import app.ui.util.ViewStyles;
import analytics2.AppConfig;
import app.ui.resource.ResourceDrawables;
import app.databinding.TextSetter;

import com.alrera.kalostv.R;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

public final class MixBonusBinding extends MainHeaderBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * One bit per pending change: 0x2 background drawable, 0x4 status, 0x8 showBadge, 0x20 tint
     * colour, 0x80 title, 0x100 listener, 0x200 price, 0x400 full rebind. It starts at zero, so
     * hasPendingBindings reports false until a setter or invalidateAll sets a bit; it is always
     * read and written while synchronized on this.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.rlContent, 5);
        sViewsWithIds.put(R.id.mix_title, 6);
        sViewsWithIds.put(R.id.bonus_icon, 7);
        sViewsWithIds.put(R.id.bonus_num, 8);
    }

    public MixBonusBinding(final DataBindingComponent bindingComponent, final View root, final TextView tvAvatar, final ImageView avatarView, final MultiScrollNumberTextView titleView, final AppCompatImageView subtitleView, final ImageView btlRight, final ConstraintLayout rightView, final Toolbar myTopBar, final TextView locationView) {
        super(bindingComponent, root, tvAvatar, avatarView, titleView, subtitleView, btlRight, rightView, myTopBar, locationView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 60, 61 and 36 return true but change nothing, though their casts still run, so a
        // value of the wrong type throws ClassCastException; unknown ids return false.
        if (60 == variableId) {
            // accepted but not bound in this layout
            String unusedText = (String) variable;
        } else if (59 == variableId) {
            setBackgroundDrawable((Drawable) variable);
        } else if (79 == variableId) {
            // status, showBadge and listener are handled inline with the same store, flag, notify,
            // rebind order the setters below use.
            this.status = (Integer) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(79);
            requestRebind();
        } else if (47 == variableId) {
            this.showBadge = (Boolean) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(47);
            requestRebind();
        } else if (61 == variableId) {
            // accepted but not bound in this layout
            Integer unusedValue = (Integer) variable;
        } else if (43 == variableId) {
            setTintColor((Integer) variable);
        } else if (36 == variableId) {
            // accepted but not bound in this layout
            ((Boolean) variable).booleanValue();
        } else if (77 == variableId) {
            setTitle((String) variable);
        } else if (58 == variableId) {
            this.listener = (ActionTrigger) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(58);
            requestRebind();
        } else if (78 == variableId) {
            setPrice((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setBackgroundDrawable(@Nullable Drawable backgroundDrawable) {
        // The value is stored before its bit is set; the views change only later, when
        // executeBindings runs.
        this.backgroundDrawable = backgroundDrawable;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }

    @Override
    public final void setTintColor(@Nullable Integer tintColor) {
        this.tintColor = tintColor;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }

    @Override
    public final void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(77);
        requestRebind();
    }

    @Override
    public final void setPrice(@Nullable Integer price) {
        this.price = price;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(78);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change made during this pass
        // sets a fresh bit and is handled by the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable backgroundDrawable = this.backgroundDrawable;
        Integer status = this.status;
        boolean showBadge = this.showBadge;
        Integer tintColor = this.tintColor;
        String title = this.title;
        ActionTrigger listener = this.listener;
        Integer price = this.price;
        boolean backgroundNull = false;
        boolean statusNull = false;
        boolean tintNull = false;
        boolean titleNull = false;
        boolean priceNull = false;
        int statusValue = 0;
        int tintColorValue = 0;
        String titleText = null;
        int defaultTextColor = 0;
        Drawable badgeDrawable = null;
        int priValue = 0;

        // These blocks test each value for null and record the outcome as a local bit above 0x400;
        // 0x1000 (tint null) and 0x10000 (price null) are consulted below to pick theme fallbacks.
        if ((dirtyFlags & 0x402L) != 0) {
            backgroundNull = (backgroundDrawable) == (null);
            if ((dirtyFlags & 0x402L) != 0) {
                if (backgroundNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }

        if ((dirtyFlags & 0x404L) != 0) {
            statusNull = (status) == (null);
            if ((dirtyFlags & 0x404L) != 0) {
                if (statusNull) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }

        if ((dirtyFlags & 0x420L) != 0) {
            tintNull = (tintColor) == (null);
            if ((dirtyFlags & 0x420L) != 0) {
                if (tintNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }

        if ((dirtyFlags & 0x480L) != 0) {
            titleNull = (title) == (null);
            if ((dirtyFlags & 0x480L) != 0) {
                if (titleNull) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }

        if ((dirtyFlags & 0x600L) != 0) {
            priceNull = (price) == (null);
            if ((dirtyFlags & 0x600L) != 0) {
                if (priceNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }

        // A null background becomes the bg_trans drawable resolved through badgeView's context, so
        // the badge image is replaced, not left as before.
        if ((dirtyFlags & 0x402L) != 0) {
            if (backgroundNull) {
                badgeDrawable = ResourceDrawables.resolveDrawable(badgeView.getContext(), R.drawable.bg_trans);
            } else {
                badgeDrawable = backgroundDrawable;
            }
        }

        // Entered only when tint or price was null in this pass; AppConfig.isDarkMode is read at
        // bind time, so a theme change shows up only on a later rebind that hits a null.
        if ((dirtyFlags & 0x11000L) != 0) {

            boolean isNight = AppConfig.isDarkMode;

            if ((dirtyFlags & 0x1000L) != 0) {
                if (isNight) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (isNight) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }

            // fallback colors depend on the night theme
            tintColorValue = ((dirtyFlags & 0x1000L) != 0) ? (isNight ? -1 : -16777216) : (0);
            // Example: price null with isDarkMode false gives -14737628, with it true -1; with a
            // non-null price this yields 0, which is never applied.
            defaultTextColor = ((dirtyFlags & 0x10000L) != 0) ? (isNight ? -1 : -14737628) : (0);
        }

        if ((dirtyFlags & 0x480L) != 0) {
            titleText = ((titleNull) ? ("") : (title));
        }
        if ((dirtyFlags & 0x404L) != 0) {
            statusValue = ((statusNull) ? (0) : (status));
        }
        // With the tint bit set, a non-null tintColor overrides the fallback above, while a null
        // one keeps -1 or -16777216 by theme. Without the bit the value is zeroed but not applied,
        // because the tint list is set only under this same mask.
        if ((dirtyFlags & 0x420L) != 0) {
            if (!tintNull) {
                tintColorValue = tintColor;
            }
        } else {
            tintColorValue = 0;
        }

        if ((dirtyFlags & 0x600L) != 0) {
            // The price int is used directly as the text colour of both titleView and
            // subtitleView.
            priValue = ((priceNull) ? (defaultTextColor) : (price));
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.titleView.setTextColor(priValue);
            this.subtitleView.setTextColor(priValue);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // A single-colour ColorStateList gives avatarView the same tint in every state.
            this.avatarView.setSupportImageTintList(ColorStateList.valueOf(tintColorValue));
        }
        // 0x500 = listener (0x100) | full rebind. A null listener clears any earlier click
        // listener.
        if ((dirtyFlags & 0x500L) != 0) {
            View badge = this.badgeView;
            if (listener != null) {
                badge.setOnClickListener(new RetryClickListener(listener));
            } else {
                badge.setOnClickListener(null);
            }
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.badgeView.setImageDrawable(badgeDrawable);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // A null status becomes 0, so the toolbar gets a ColorDrawable of colour 0 rather than
            // keeping its old background.
            this.toolbar.setBackground(new ColorDrawable(statusValue));
        }
        if ((dirtyFlags & 0x408L) != 0) {
            ViewStyles.setupTopBar(this.toolbar, showBadge, 0.0F);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // The title goes to subtitleView, as "" when null.
            TextSetter.setText(this.subtitleView, titleText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops pending bits, yet every block's mask includes
            // 0x400, so the full pass still applies all values.
            this.mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so returning false requests no rebind.
        return false;
    }
}
