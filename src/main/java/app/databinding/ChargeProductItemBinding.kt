/*
 * Binds a ChargeProductBean and two boxed integers, an extra bonus and a pay type, onto one
 * charge-product row. The row's parts are the price and old-price texts, the currency, the coin
 * count, the pay-type icon, the bonus and supply views, a subscript tag, an activity title and the
 * row's stroked background. Each setter stores its value, ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings later snapshots and clears those bits under the lock and updates only
 * the views whose inputs changed. The product's google-init and selected observables are
 * registered as local fields 0 and 1, so onFieldChange turns their changes into bits 0x1 and 0x2.
 */
package app.databinding

import app.ui.util.ViewStyles
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.appcompat.content.res.AppCompatResources
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView
import analytics2.AppConfig
import app.util2.CountUtils
import app.util2.LanguageUtils

/**
 * Views arrive in the bindings array at fixed indices and are passed to ChargeProductBinding in
 * the order its constructor expects. Indices 11, 12 and 8 are kept here as extra fields, and
 * indices 13, 15, 17 and 18 are not used by this class.
 */
class ChargeProductItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ChargeProductBinding(
    bindingComponent,
    root,
    bindings[0] as ConstraintLayout?,
    bindings[1] as ConstraintLayout?,
    bindings[9] as ImageView?,
    bindings[4] as ImageView?,
    bindings[14] as ConstraintLayout?,
    bindings[16] as TextView?,
    bindings[3] as TextView?,
    bindings[2] as TextView?,
    bindings[7] as TextView?,
    bindings[6] as TextView?,
    bindings[10] as MultiScrollNumberTextView?,
    bindings[5] as MultiScrollNumberTextView?,
) {

    /**
     * Pending rebind bits: 0x1 google-init flag, 0x2 selected flag, 0x4 extra bonus,
     * 0x8 pay type, 0x10 product, 0x20 full rebind; higher bits cache derived branches.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Index 11 in the bindings array. It is VISIBLE only when the product's goodSubscript is 4,
     * and its background is filled with the accent color.
     */
    @JvmField
    val subscriptTag: TextView

    /**
     * Index 12. It shows activityTitle in the accent color and is INVISIBLE when the title is null
     * or empty.
     */
    @JvmField
    val activityTitleText: TextView

    /**
     * Index 8. This container for the supply count is VISIBLE only when the total supply is
     * nonzero and the subscript is not 4.
     */
    @JvmField
    val supplyLayout: ConstraintLayout

    // The views under the names this binding's code uses, on ChargeProductBinding's fields (same
    // order as the constructor's arguments).
    private val itemLayout get() = priceLayout
    private val payTypeIcon get() = iconImage
    private val bonusIcon get() = arrowImage
    private val bonusText get() = subtitleText
    private val currencyText get() = discountText
    private val supplyNumberView get() = priceScroll
    private val bonusNumberView get() = countScroll

    /**
     * mapBindings walks the root and collects 19 views into an array. It finds the views listed in
     * sViewsWithIds by id and the others by their tags.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds),
    )

    /**
     * Tags on bound views are cleared once the views are mapped, and the root is tagged with this
     * binding. The views keep their layout content until the first scheduled rebind runs.
     */
    init {
        rootLayout.setTag(null)
        itemLayout.setTag(null)
        payTypeIcon.setTag(null)
        bonusIcon.setTag(null)
        subscriptTag = bindings[11] as TextView
        subscriptTag.setTag(null)
        activityTitleText = bindings[12] as TextView
        activityTitleText.setTag(null)
        supplyLayout = bindings[8] as ConstraintLayout
        supplyLayout.setTag(null)
        bonusText.setTag(null)
        priceText.setTag(null)
        oldPriceText.setTag(null)
        currencyText.setTag(null)
        supplyNumberView.setTag(null)
        bonusNumberView.setTag(null)
        setRootTag(root)
        // Overwrites the initial -1 in mDirtyFlags with the full-rebind bit alone and schedules
        // the first pass.
        invalidateAll()
    }

    /**
     * Returns true while any dirty bit is set, reading the field under the same lock the setters
     * use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun executeBindings() {
        // The snapshot and the clearing happen in one locked step. A setter called during binding
        // adds its bit to a fresh mDirtyFlags and requests another pass, so the change is not
        // lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val extraBonus = mPriceValue
        val payType = mCountValue
        val product = mProduct
        // The theme block runs only on a full rebind, after invalidateAll. Otherwise darkMode
        // starts false, and the later block that needs it reads it again.
        val themeDirty = dirtyFlags and 0x20L
        var goodCoin = 0
        var darkMode: Boolean
        val bonusTextColor: Int
        if (themeDirty != 0L) {
            darkMode = AppConfig.isDarkMode
            if (themeDirty != 0L) {
                // Adds one of two sets of high derived-branch bits, depending on whether the
                // layout is right-to-left.
                dirtyFlags = dirtyFlags or (if (LanguageUtils.isRtl()) 10995116277760L else 5497558138880L)
            }
            if (dirtyFlags and 0x800000000000L != 0L) {
                if (darkMode) {
                    dirtyFlags = dirtyFlags or 0x8000L
                } else {
                    dirtyFlags = dirtyFlags or 0x4000L
                }
            }
            if (dirtyFlags and 0x1000000000000L != 0L) {
                if (darkMode) {
                    dirtyFlags = dirtyFlags or 0x80000L
                } else {
                    dirtyFlags = dirtyFlags or 0x40000L
                }
            }
            if (dirtyFlags and 0x2000000000000L != 0L) {
                if (darkMode) {
                    dirtyFlags = dirtyFlags or 0x800000L
                } else {
                    dirtyFlags = dirtyFlags or 0x400000L
                }
            }
            if (dirtyFlags and 0x20L != 0L) {
                if (darkMode) {
                    dirtyFlags = dirtyFlags or 0x2000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000000L
                }
            }
            // The bonus text color depends only on dark mode, which is why it is applied only when
            // the full-rebind bit is set.
            bonusTextColor = if (darkMode) -6447701 else -11250590
        } else {
            darkMode = false
            bonusTextColor = 0
        }
        val extraBonusValue: Int
        // The extra bonus is unboxed whenever it, the product or a full rebind is pending, since
        // both the bonus and the supply sum use it. safeUnbox turns a null value into 0.
        if (dirtyFlags and 0x34L != 0L) {
            extraBonusValue = ViewDataBinding.safeUnbox(extraBonus)
        } else {
            extraBonusValue = 0
        }
        // Runs when the pay type changed or on a full rebind. Example: pay type 1 hides the icon
        // (GONE) but still loads the google drawable, and pay type 6 shows the icon with the card
        // drawable. A null pay type unboxes to 0, which shows the icon with the google drawable.
        val payTypeDirty = dirtyFlags and 0x28L
        var bonusVisibility = 8
        val payIconVisibility: Int
        val payIconDrawable: Drawable?
        if (payTypeDirty != 0L) {
            val payTypeValue = ViewDataBinding.safeUnbox(payType)
            val showPayIcon = payTypeValue != 1
            val notCard = payTypeValue != 6
            if (payTypeDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (showPayIcon) 8589934592L else 4294967296L)
            }
            if (dirtyFlags and 0x28L != 0L) {
                dirtyFlags = dirtyFlags or (if (notCard) 512L else 256L)
            }
            payIconVisibility = if (showPayIcon) 0 else 8
            val context: Context
            val drawableRes: Int
            if (notCard) {
                context = payTypeIcon.context
                drawableRes = R.drawable.vc_supply_google
            } else {
                context = payTypeIcon.context
                drawableRes = R.drawable.vc_supply_card
            }
            // The drawable is loaded through AppCompatResources with the icon view's context. It
            // is applied, together with the visibility, only in the pay-type step at the end.
            payIconDrawable = AppCompatResources.getDrawable(context, drawableRes)
        } else {
            payIconVisibility = 0
            payIconDrawable = null
        }
        // normalDarkColor and activityDarkColor start as the dark-mode backgrounds for selected
        // rows. Both are replaced by one shared color for unselected rows.
        val activityStrokeColor = -62079
        var normalDarkColor = 864513789
        var activityDarkColor = 872353153
        var selected: ObservableBoolean?
        var isSelected: Boolean
        val hasSupply: Boolean
        val titleBackgroundColor: Int
        val isActivityGear: Boolean
        val titleIsNull: Boolean
        val goodSubscript: Int
        val notSelected: Boolean
        val subscriptVisibility: Int
        val coinString: String?
        val activityTitle: String?
        var accentColor: Int
        // The product, selection, bonus and full-rebind bits all lead through this block.
        if (0x37L and dirtyFlags != 0L) {
            if (dirtyFlags and 0x31L != 0L) {
                // Registers the product's google-init observable as local field 0, so its changes
                // come back through onFieldChange as bit 0x1. Passing null removes any earlier
                // registration for that field.
                updateRegistration(0, if (product != null) product.isGoogleInit else null)
            }
            val bonusDirty = dirtyFlags and 0x34L
            if (bonusDirty != 0L) {
                val realBonus: Int
                val supply: Int
                if (product != null) {
                    // getRealBonus receives the extra bonus as input, and with no product both
                    // values are 0. Example: a realBonus of 0 leaves the bonus icon, text and
                    // number GONE.
                    realBonus = product.getRealBonus(extraBonusValue)
                    supply = product.supply
                } else {
                    realBonus = 0
                    supply = 0
                }
                val hasBonus = realBonus != 0
                // Example: supply 500 with an extra bonus of 50 gives 550, so hasSupply is true.
                // Supply 0 with no extra bonus gives 0, and the supply views become INVISIBLE.
                val totalSupply = supply + extraBonusValue
                if (bonusDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasBonus) 128L else 64L)
                }
                if (hasBonus) {
                    bonusVisibility = 0
                }
                hasSupply = totalSupply != 0
                if (dirtyFlags and 0x34L != 0L) {
                    if (hasSupply) {
                        dirtyFlags = dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000L
                    }
                }
            } else {
                // These defaults never reach the views. The bonus and supply views are updated
                // only under the 0x34 mask, which is exactly when the other branch ran.
                hasSupply = false
                bonusVisibility = 0
            }
            // These values come only from the product and refresh on a product change or a full
            // rebind. formatCountOrBlank builds the coin text from goodCoin, which stays 0 when
            // there is no product.
            val productDirty = dirtyFlags and 0x30L
            if (productDirty != 0L) {
                if (product != null) {
                    goodCoin = product.goodCoin
                    activityTitle = product.activityTitle
                    goodSubscript = product.goodSubscript
                } else {
                    activityTitle = null
                    goodSubscript = 0
                }
                coinString = CountUtils.formatCountOrBlank(goodCoin)
                titleIsNull = activityTitle == null
                // goodSubscript 4 is the only value that shows the subscript tag. Any other value
                // makes it INVISIBLE, so it keeps its space in the layout.
                val hotSubscript = 4 == goodSubscript
                if (productDirty != 0L) {
                    if (titleIsNull) {
                        dirtyFlags = dirtyFlags or 0x200000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100000L
                    }
                }
                if (dirtyFlags and 0x30L != 0L) {
                    dirtyFlags = dirtyFlags or (if (hotSubscript) 536870912L else 268435456L)
                }
                subscriptVisibility = if (hotSubscript) 0 else 4
            } else {
                coinString = null
                subscriptVisibility = 0
                goodSubscript = 0
                titleIsNull = false
                activityTitle = null
            }
            // Runs on a selection change, a product change or a full rebind. The product's
            // selected observable is registered again as local field 1 each time, so a new
            // product's flag replaces the old one. A null product or a null flag counts as not
            // selected.
            if (dirtyFlags and 0x32L != 0L) {
                val activityGear: Int
                if (product != null) {
                    selected = product.isSelected
                    activityGear = product.isActivityGear
                } else {
                    activityGear = 0
                    selected = null
                }
                updateRegistration(1, selected)
                isSelected = if (selected != null) selected.get() else false
                if (dirtyFlags and 0x400000L != 0L) {
                    if (isSelected) {
                        dirtyFlags = dirtyFlags or 0x800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400L
                    }
                }
                if (dirtyFlags and 0x80000L != 0L) {
                    if (isSelected) {
                        dirtyFlags = dirtyFlags or 0x8000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x4000000L
                    }
                }
                if (dirtyFlags and 0x40000L != 0L) {
                    if (isSelected) {
                        dirtyFlags = dirtyFlags or 0x800000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400000000L
                    }
                }
                if (dirtyFlags and 0x800000L != 0L) {
                    if (isSelected) {
                        dirtyFlags = dirtyFlags or 0x200000000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100000000000L
                    }
                }
                // Only activityGear 1 counts as an activity gear. It picks the activity accent,
                // title background and row background instead of the normal ones.
                isActivityGear = activityGear == 1
                if (dirtyFlags and 0x30L != 0L) {
                    dirtyFlags = dirtyFlags or (if (isActivityGear) 137438953472L else 68719476736L)
                }
                if (dirtyFlags and 0x400000000030L != 0L) {
                    dirtyFlags = dirtyFlags or (if (isActivityGear) 549755813888L else 274877906944L)
                }
                if (dirtyFlags and 0x32L != 0L) {
                    if (isActivityGear) {
                        dirtyFlags = dirtyFlags or 0x2000000000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000000000000L
                    }
                }
                notSelected = !isSelected
                if (dirtyFlags and 0x32L != 0L) {
                    if (!isSelected) {
                        dirtyFlags = dirtyFlags or 0x800000000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400000000000L
                    }
                }
                // Accent and title background are recomputed only when the product or full-rebind
                // bit is set. A selection-only pass leaves accentColor at 0 here, and it is
                // rebuilt below for selected rows.
                if (dirtyFlags and 0x30L != 0L) {
                    accentColor = if (isActivityGear) -62079 else -7901443
                    titleBackgroundColor = if (isActivityGear) 872353153 else 864513789
                } else {
                    accentColor = 0
                    titleBackgroundColor = 0
                }
            } else {
                isSelected = false
                selected = null
                isActivityGear = false
                accentColor = 0
                titleBackgroundColor = 0
                notSelected = false
            }
        } else {
            bonusVisibility = 0
            activityTitle = null
            isSelected = false
            coinString = null
            subscriptVisibility = 0
            notSelected = false
            goodSubscript = 0
            selected = null
            titleIsNull = false
            isActivityGear = false
            hasSupply = false
            accentColor = 0
            titleBackgroundColor = 0
        }
        var titleEmpty: Boolean
        // Emptiness is checked only on the branch where the title was found to be non-null.
        if (dirtyFlags and 0x100000L != 0L && activityTitle != null) {
            titleEmpty = activityTitle.isEmpty()
        } else {
            titleEmpty = false
        }
        val unselectedStrokeColor: Int
        // These high bits were set in the selection block. Dark mode is read again here because
        // the earlier read happens only on a full rebind.
        if (dirtyFlags and 0x3800000000000L != 0L) {
            darkMode = AppConfig.isDarkMode
            if (dirtyFlags and 0x800000000000L != 0L) {
                if (darkMode) {
                    dirtyFlags = dirtyFlags or 0x8000L
                } else {
                    dirtyFlags = dirtyFlags or 0x4000L
                }
            }
            if (dirtyFlags and 0x1000000000000L != 0L) {
                if (darkMode) {
                    dirtyFlags = dirtyFlags or 0x80000L
                } else {
                    dirtyFlags = dirtyFlags or 0x40000L
                }
            }
            if (dirtyFlags and 0x2000000000000L != 0L) {
                if (darkMode) {
                    dirtyFlags = dirtyFlags or 0x800000L
                } else {
                    dirtyFlags = dirtyFlags or 0x400000L
                }
            }
            if (dirtyFlags and 0x20L != 0L) {
                if (darkMode) {
                    dirtyFlags = dirtyFlags or 0x2000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000000L
                }
            }
            // Unselected rows get a stroke only in light mode. In dark mode, or when the row is
            // selected, this value is 0.
            if (dirtyFlags and 0x800000000000L != 0L && !darkMode) {
                unselectedStrokeColor = -2632231
            } else {
                unselectedStrokeColor = 0
            }
        } else {
            unselectedStrokeColor = 0
        }
        // Restores the accent for selected rows, so the stroke stays correct after a
        // selection-only pass zeroed accentColor. A selected activity gear gets
        // activityStrokeColor.
        if (dirtyFlags and 0x400000000000L != 0L) {
            accentColor = if (!isActivityGear) -7901443 else activityStrokeColor
        }
        var titleVisibility: Int
        var notHotSubscript: Boolean
        // Bit 0x2000 is set only when the total supply is nonzero. The subscript is read from the
        // product again, so a pass driven only by the extra bonus still sees it.
        if (dirtyFlags and 0x2000L != 0L) {
            val subscript = if (product != null) product.goodSubscript else goodSubscript
            titleVisibility = 4
            notHotSubscript = 4 != subscript
        } else {
            titleVisibility = 4
            notHotSubscript = false
        }
        val supplyDirty = dirtyFlags and 0x34L
        val supplyVisibility: Int
        if (supplyDirty != 0L) {
            // Supply is VISIBLE only when the total supply is nonzero and the subscript is not 4.
            // Example: supply 100 with subscript 4 leaves the supply layout and number INVISIBLE,
            // while subscript 2 makes them VISIBLE.
            if (!hasSupply) {
                notHotSubscript = false
            }
            if (supplyDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (notHotSubscript) 2147483648L else 1073741824L)
            }
            supplyVisibility = if (!notHotSubscript) 4 else 0
        } else {
            supplyVisibility = 0
        }
        val titleDirty = dirtyFlags and 0x30L
        // A null or empty title leaves the title view INVISIBLE, and any other title makes it
        // VISIBLE. The else value is never applied, because the title view is updated only under
        // the same bits.
        if (titleDirty != 0L) {
            if (titleIsNull) {
                titleEmpty = true
            }
            if (titleDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (titleEmpty) 131072L else 65536L)
            }
            if (!titleEmpty) {
                titleVisibility = 0
            }
        } else {
            titleVisibility = 0
        }
        // A selected row uses the accent as its stroke. An unselected row uses the light-mode
        // stroke, or 0 in dark mode.
        val strokeColor = if (dirtyFlags and 0x32L != 0L) {
            if (!notSelected) accentColor else unselectedStrokeColor
        } else {
            0
        }
        var activityBackground: Int
        var normalBackground: Int
        // The four bits tested here are the light and dark variants for normal and activity gears,
        // set above. The selected flag is registered and read again from the product before the
        // backgrounds are chosen.
        if (dirtyFlags and 0xcc0000L != 0L) {
            if (product != null) {
                selected = product.isSelected
            }
            updateRegistration(1, selected)
            if (selected != null) {
                isSelected = selected.get()
            }
            if (dirtyFlags and 0x400000L != 0L) {
                if (isSelected) {
                    dirtyFlags = dirtyFlags or 0x800L
                } else {
                    dirtyFlags = dirtyFlags or 0x400L
                }
            }
            if (dirtyFlags and 0x80000L != 0L) {
                if (isSelected) {
                    dirtyFlags = dirtyFlags or 0x8000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x4000000L
                }
            }
            if (dirtyFlags and 0x40000L != 0L) {
                if (isSelected) {
                    dirtyFlags = dirtyFlags or 0x800000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x400000000L
                }
            }
            if (dirtyFlags and 0x800000L != 0L) {
                dirtyFlags = if (isSelected) dirtyFlags or 0x200000000000L else dirtyFlags or 0x100000000000L
            }
            // These are the light-mode backgrounds, with one color for selected rows and another
            // for unselected rows. Dark-mode values replace them below.
            activityBackground = if (dirtyFlags and 0x400000L != 0L) {
                if (isSelected) 452922753 else 16777215
            } else {
                0
            }
            if (dirtyFlags and 0x80000L != 0L) {
                if (!isSelected) {
                    normalDarkColor = -14737628
                }
            } else {
                normalDarkColor = 0
            }
            normalBackground = if (dirtyFlags and 0x40000L != 0L) {
                if (isSelected) 445083389 else -1
            } else {
                0
            }
            if (dirtyFlags and 0x800000L != 0L) {
                if (!isSelected) {
                    activityDarkColor = -14737628
                }
            } else {
                activityDarkColor = 0
            }
        } else {
            activityBackground = 0
            normalBackground = 0
            normalDarkColor = 0
            activityDarkColor = 0
        }
        // In dark mode the light color is swapped for the dark one, so unselected rows of either
        // gear end up with the same dark color.
        if (dirtyFlags and 0x1000000000000L != 0L) {
            if (darkMode) {
                normalBackground = normalDarkColor
            }
        } else {
            normalBackground = 0
        }
        if (dirtyFlags and 0x2000000000000L != 0L) {
            if (darkMode) {
                activityBackground = activityDarkColor
            }
        } else {
            activityBackground = 0
        }
        // Example: a selected, non-activity row in dark mode ends with normalDarkColor's starting
        // value as its background and accentColor as its stroke.
        val backgroundDirty = dirtyFlags and 0x32L
        val backgroundColor = if (backgroundDirty != 0L) {
            if (isActivityGear) activityBackground else normalBackground
        } else {
            0
        }
        if (backgroundDirty != 0L) {
            // The row background is rebuilt on a selection change, a product change or a full
            // rebind, using the computed fill and stroke colors.
            ViewStyles.setPressableBackground(itemLayout, backgroundColor, 0, 0, strokeColor, 0.0f, 10, 0, 0, 0, 0, 0, 0, null)
        }
        if (dirtyFlags and 0x28L != 0L) {
            payTypeIcon.setImageDrawable(payIconDrawable)
            payTypeIcon.visibility = payIconVisibility
        }
        // The bonus icon, text and number share one visibility, and the supply layout and its
        // number share another.
        if (dirtyFlags and 0x34L != 0L) {
            bonusIcon.visibility = bonusVisibility
            supplyLayout.visibility = supplyVisibility
            bonusText.visibility = bonusVisibility
            supplyNumberView.visibility = supplyVisibility
            bonusNumberView.visibility = bonusVisibility
        }
        // For the subscript tag and the supply layout, the right-to-left check swaps which of the
        // four positions get 10 and which get 0.
        if (dirtyFlags and 0x30L != 0L) {
            subscriptTag.visibility = subscriptVisibility
            ViewStyles.setPressableBackground(
                subscriptTag, accentColor, 0, 0, 0, 0.0f, 0,
                if (LanguageUtils.isRtl()) 10 else 0, if (LanguageUtils.isRtl()) 0 else 10,
                if (LanguageUtils.isRtl()) 10 else 0, if (LanguageUtils.isRtl()) 0 else 10, 0, 0, null
            )
            TextViewBindingAdapter.setText(activityTitleText, activityTitle)
            activityTitleText.setTextColor(accentColor)
            activityTitleText.visibility = titleVisibility
            ViewStyles.setPressableBackground(activityTitleText, titleBackgroundColor, 0, 0, 0, 0.0f, 0, 0, 0, 10, 10, 0, 0, null)
            ViewStyles.setPressableBackground(
                supplyLayout, accentColor, 0, 0, 0, 0.0f, 0,
                if (LanguageUtils.isRtl()) 10 else 0, if (LanguageUtils.isRtl()) 0 else 10,
                if (LanguageUtils.isRtl()) 10 else 0, if (LanguageUtils.isRtl()) 0 else 10, 0, 0, null
            )
            TextViewBindingAdapter.setText(priceText, coinString)
        }
        if (dirtyFlags and 0x20L != 0L) {
            bonusText.setTextColor(bonusTextColor)
        }
        // Also reruns when the google-init flag changes. With a null product, the old-price and
        // currency views keep their previous text.
        if (dirtyFlags and 0x31L != 0L) {
            val priceView = oldPriceText
            if (product != null) {
                priceView.text = product.priceStr1
            }
            val currencyView = currencyText
            if (product != null) {
                currencyView.text = product.currency_code
            }
        }
    }

    /**
     * Replaces all pending bits with the full-rebind bit alone. Every block in executeBindings
     * tests a mask that contains 0x20, so all of them run on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * Stores the value that executeBindings reads as extraBonus. Its bit drives the bonus and
     * supply steps, and it notifies property id 74, the same id that setVariable routes here.
     */
    override fun setPriceValue(extraBonus: Int?) {
        this.mPriceValue = extraBonus
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(74)
        requestRebind()
    }

    /**
     * Local field 0 is the google-init observable and local field 1 is the selected observable, as
     * registered in executeBindings. Only fieldId 0 from either one sets a bit and returns true so
     * a rebind follows, and anything else returns false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                        return true
                    }
                }
            }
        } else {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                    return true
                }
            }
        }
        return false
    }

    /**
     * Stores the pay type. Bit 0x8 reruns only the pay-icon step.
     */
    override fun setCountValue(payType: Int?) {
        this.mCountValue = payType
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * A product change marks bit 0x10, which is part of every mask that reads the product.
     */
    override fun setProduct(product: ChargeProductBean?) {
        this.mProduct = product
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(10)
        requestRebind()
    }

    /**
     * Ids 74, 50 and 10 are routed to the three setters with a cast, and any other id returns
     * false. A value of the wrong type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (74 == variableId) {
            setPriceValue(variable as Int?)
            return true
        }
        if (50 == variableId) {
            setCountValue(variable as Int?)
            return true
        }
        if (10 == variableId) {
            setProduct(variable as ChargeProductBean?)
            return true
        }
        return false
    }

    /**
     * sViewsWithIds maps view ids to slots 13 to 18 of the bindings array, so mapBindings finds
     * those views by id. Only slots 14 and 16 are passed on to the superclass.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.layout_price, 13)
            put(R.id.timeLayout, 14)
            put(R.id.timeImg, 15)
            put(R.id.timeTv, 16)
            put(R.id.tv_supply_add, 17)
            put(R.id.tv_supply_percent, 18)
        }
    }
}
