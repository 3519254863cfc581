/*
 * Binds a BatchUnlockBean to a selectable card that shows a title, a discount label and a confirm
 * text. setBatchUnlockBean sets bit 2, a change in the bean's observed isSelected sets bit 1, and
 * invalidateAll sets bit 4; each then requests a rebind. executeBindings takes and clears those
 * bits under the lock, works out texts, colors and visibility, and writes only the view groups
 * whose bits are set. While it runs it also sets higher bits to record which branch each value
 * came from. The constructor calls invalidateAll last, so the first pass writes every view.
 */
package app.databinding;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import analytics2.AppConfig;
import app.databinding.TextSetter;
import app.ui.util.TextViewUtils;
import app.ui.util.ViewStyles;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.BatchUnlockBean;

public final class BatchUnlockItemBinding extends BatchUnlockBinding {
    @NonNull
    public final TextView countText;
    /**
     * Pending-change bits, read and written only under the instance lock: 1 for isSelected, 2 for
     * the bean, 4 for invalidation.
     */
    public long dirtyFlags;

    public BatchUnlockItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills a 4-slot array with the root and the tagged views; the private
        // constructor casts the slots by index, with slots 0 to 2 going to the superclass and slot
        // 3 to countText.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private BatchUnlockItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        // Set to -1 before invalidateAll, which then replaces it with 4.
        this.dirtyFlags = -1L;
        // Clearing the tags removes the markers the layout used to locate these views, once they
        // are held in fields.
        this.confirmView.setTag(null);
        this.countText = (TextView)bindings[3];
        this.countText.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BatchUnlockBean batchUnlock = this.batchUnlockBean;
        int selectableState = 0;
        int unlockRestFlag = 0;
        String buttonText = null;
        String titleText = null;
        String formattedCount = null;
        int noRateFlag = 0;
        int countVisibility = 0;

        int selectedColor = 0;
        boolean isSelected = false;
        int selectBorderColor = 0;
        int backgroundAccentColor = 0;
        int textAccentColor = 0;
        int backgroundColor = 0;
        int borderColor = 0;
        // Mask 7 covers bits 1, 2 and 4, so a selection change, a new bean or an invalidation each
        // enters this block.
        long maskedDirtyFlags = 7L & dirtyFlags;
        boolean batchUnlockEnabled = false;
        if (maskedDirtyFlags != 0L) {
            // isDarkMode is read on every pass but is not observed. Changing it has no effect until
            // some other bit triggers a rebind.
            batchUnlockEnabled = AppConfig.isDarkMode;
            if (maskedDirtyFlags != 0L) {
                if (batchUnlockEnabled) {
                    // 262208 is 262144 + 64 and 131104 is 131072 + 32; these branch bits later
                    // pick selectedColor and backgroundAccentColor, or textAccentColor and
                    // selectBorderColor.
                    dirtyFlags |= 262208L;
                } else {
                    dirtyFlags |= 131104L;
                }
            }

            // Mask 6 covers only the bean and invalidation bits, so a plain selection toggle (bit
            // 1) skips recomputing the texts.
            maskedDirtyFlags = 6L & dirtyFlags;
            if (maskedDirtyFlags != 0L) {
                int rate = 0;
                int number = 0;
                int thresholdValue = 0;
                // With a null bean, rate, number and thresholdValue stay 0: the label reads
                // "0%OFF" and is hidden, and the title uses unlock_rest.
                if (batchUnlock != null) {
                    rate = batchUnlock.getRate();
                    number = batchUnlock.getThreshold();
                    thresholdValue = batchUnlock.getThresholdValue();
                }

                // For example, a rate of 30 gives "30%OFF" and a visible label.
                formattedCount = "" + rate + "%OFF";
                noRateFlag = rate == 0 ? 1 : 0;
                // The threshold is passed as the format argument of the space_episodes_1 string.
                buttonText = this.confirmView.getResources().getString(R.string.space_episodes_1, number);
                unlockRestFlag = thresholdValue == 0 ? 1 : 0;
                if ((dirtyFlags & 6L) != 0L) {
                    if (noRateFlag != 0) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }

                if ((dirtyFlags & 6L) != 0L) {
                    if (unlockRestFlag != 0) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }

                // 8 hides the discount label when there is no rate.
                countVisibility = noRateFlag != 0 ? 8 : 0;
                Resources resources = this.titleView.getResources();
                int textResId = R.string.unlock;
                if (unlockRestFlag != 0) {
                    textResId = R.string.unlock_rest;
                }

                titleText = resources.getString(textResId);
            }

            ObservableBoolean selectionState = null;
            selectableState = 0;
            if (batchUnlock != null) {
                selectionState = batchUnlock.isSelected;
                selectableState = batchUnlock.isSelectable;
            }

            // Index 0 matches the index that onFieldChange handles. The call is made even when
            // selectionState is null.
            this.updateRegistration(0, selectionState);
            if (selectionState != null) {
                isSelected = selectionState.get();
            } else {
                isSelected = false;
            }

            // Each of these four checks runs only if the matching branch bit from above is set,
            // and then records whether isSelected was true or false.
            if ((dirtyFlags & 64L) != 0L) {
                if (isSelected) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if ((dirtyFlags & 262144L) != 0L) {
                if (isSelected) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            if ((dirtyFlags & 131072L) != 0L) {
                if (isSelected) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }

            if ((dirtyFlags & 32L) != 0L) {
                if (isSelected) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
        }

        // selectedColor is set only when selected, so an unselected card on this branch keeps 0.
        if ((dirtyFlags & 64L) != 0L) {
            if (isSelected) {
                selectedColor = 310865661;
            }
        }

        if ((dirtyFlags & 131072L) != 0L) {
            if (isSelected) {
                selectBorderColor = -7901443;
            } else {
                selectBorderColor = -1842205;
            }
        } else {
            selectBorderColor = 0;
        }

        if ((dirtyFlags & 262144L) != 0L) {
            if (isSelected) {
                backgroundAccentColor = -7901443;
            } else {
                backgroundAccentColor = -8947849;
            }
        } else {
            backgroundAccentColor = 0;
        }

        if ((dirtyFlags & 32L) != 0L) {
            if (isSelected) {
                textAccentColor = 344420093;
            }
        }

        // Bits 1, 2 and 4 are never set during the pass, so this mask gives the same result as the
        // first one.
        maskedDirtyFlags = 7L & dirtyFlags;
        if (maskedDirtyFlags != 0L) {
            // Example: with batchUnlockEnabled false and isSelected false, backgroundColor is
            // textAccentColor, still 0, and borderColor is the unselected selectBorderColor value.
            if (batchUnlockEnabled) {
                backgroundColor = selectedColor;
            } else {
                backgroundColor = textAccentColor;
            }

            if (batchUnlockEnabled) {
                borderColor = backgroundAccentColor;
            } else {
                borderColor = selectBorderColor;
            }
        }

        if (maskedDirtyFlags != 0L) {
            // Colors depend on isSelected, so the background and both text colors are rewritten on
            // any of bits 1, 2 or 4.
            ViewStyles.setPressableBackground(this.rootLayout, backgroundColor, 0, 0, borderColor, 0.0F, 8, 0, 0, 0, 0, 0, 0, null);
            TextViewUtils.setTaskTextColor(this.titleView, isSelected, selectableState);
            TextViewUtils.setTaskTextColor(this.confirmView, isSelected, selectableState);
        }

        // Texts and the label's visibility change only with a new bean or an invalidation.
        if ((dirtyFlags & 6L) != 0L) {
            this.countText.setVisibility(countVisibility);
            TextSetter.setText(this.countText, formattedCount);
            TextSetter.setText(this.titleView, titleText);
            TextSetter.setText(this.confirmView, buttonText);
        }

    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops the other bits, because bit 4 already makes every
            // group run.
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean onFieldChange(int index, Object object, int field) {
        // Index 0 is the isSelected registration made in executeBindings; an ObservableBoolean
        // reports its change as field 0, and returning true asks for a rebind.
        if (index == 0) {
            ObservableBoolean obj = (ObservableBoolean)object;
            if (field == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    public final void setBatchUnlockBean(@Nullable BatchUnlockBean bean) {
        this.batchUnlockBean = bean;

        synchronized (this) {
            // Bit 2 makes the next pass recompute the texts and colors from the new bean.
            this.dirtyFlags |= 2;
        }

        // 20 / 2 evaluates to 10, the id that setVariable matches for the bean.
        this.notifyPropertyChanged(20 / 2);
        this.requestRebind();
    }

    public final boolean setVariable(int bindingIndex, @Nullable Object value) {
        // Id 10 goes to the bean setter; any other id returns false, which tells the caller this
        // binding holds no such variable.
        if (10 == bindingIndex) {
            this.setBatchUnlockBean((BatchUnlockBean)value);
            return true;
        } else {
            return false;
        }
    }
}
