/*
 * Binds a BannerBean to a banner item: the banner's corner text goes into bannerTitle, and the
 * corner mark's style chooses two colors that are passed with a left-to-right orientation to
 * ViewStyles.setPressableBackground. setBanner stores the bean and sets bit 1 of dirtyFlags, while
 * invalidateAll sets bit 2, and both request a rebind. executeBindings then takes and clears the
 * flags under the lock and updates the title only when bit 1 or 2 was set.
 */
package app.databinding;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.BannerBean;
import com.alrera.kalostv.pojo.CornerMark;

import app.ui.util.ViewStyles;
import app.databinding.TextSetter;

public final class BannerItemBinding extends ItemDiscoverTopBannerNewBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slots 2 to 4 come from this map; slots 0 and 1 are the tagged root and title, giving the
        // 5 slots passed to mapBindings.
        viewIdMap.put(R.id.ivCover, 2);
        viewIdMap.put(R.id.thumb_top_shadow, 3);
        viewIdMap.put(R.id.ivBlurView, 4);
    }

    public BannerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // Takes the views found by mapBindings.
    private BannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (ImageView) objArr[2], (View) objArr[3], (TextView) objArr[1]);
        ImageView imageView = (ImageView) objArr[4];
        ((ConstraintLayout) objArr[0]).setTag(null);
        bannerTitle.setTag(null);
        setRootTag(root);
        // Runs after every view is stored, so the first pass, with a null banner, binds the
        // style-0 colors and null text.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        // Clearing under the lock means a setBanner that arrives during this pass sets bit 1 again
        // and brings another pass instead of being lost.
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        BannerBean banner = this.banner;
        int l = 0;
        long l1 = j & 3L;
        SpannableStringBuilder cornerText = null;
        int i4;
        if (l1 != 0) {
            if (banner != null) {
                CornerMark cornerMark = banner.getCornerMark();
                cornerText = banner.cornerText();
                if (cornerMark != null) {
                    l = cornerMark.getStyle();
                }
            }
            // A null banner or null corner mark leaves the style at 0. Style 1 takes a fixed pair
            // below; any other style sets bits 4 and 64 so that the next block picks a pair.
            boolean isStar = l == 1;
            if (l1 != 0) {
                if (isStar) {
                    j |= 0x88L;
                } else {
                    j |= 0x44L;
                }
            }
            i4 = isStar ? 1 : 0;
        } else {
            i4 = 0;
        }
        int i, i5;
        // Since dirtyFlags only ever gets bits 1 and 2, this block runs only for styles other than
        // 1. Example: style 2 gives i1 0xFFFF005C and i2 0xFFFF5C97, while style 0 gives
        // 0xFF5430FF and 0xFF9257FF.
        if ((j & 0x44L) != 0) {
            boolean isVideo = l == 2;
            if ((j & 0x4L) != 0) {
                if (isVideo) {
                    j |= 32L;
                } else {
                    j |= 16L;
                }
            }
            if ((j & 0x40L) != 0) {
                if (isVideo) {
                    j |= 512L;
                } else {
                    j |= 256L;
                }
            }
            int i1;
            if ((j & 4L) != 0) {
                if (isVideo) {
                    i1 = 0xFFFF005C;
                } else {
                    i1 = 0xFF5430FF;
                }
            } else {
                i1 = 0;
            }
            int i2;
            if ((j & 64L) != 0) {
                if (isVideo) {
                    i2 = 0xFFFF5C97;
                } else {
                    i2 = 0xFF9257FF;
                }
            } else {
                i2 = 0;
            }
            int i3 = i2;
            i = i1;
            i5 = i3;
        } else {
            i = 0;
            i5 = 0;
        }
        int i6, i7;
        // i6 is i2 and i7 is i1, except that style 1 gives 0xFF5ABAFF and 0xFF2F71FF.
        if ((j & 3L) != 0) {
            if (i4 != 0) {
                i6 = 0xFF5ABAFF;
            } else {
                i6 = i5;
            }
            if (i4 != 0) {
                i7 = 0xFF2F71FF;
            } else {
                i7 = i;
            }
        } else {
            i6 = 0;
            i7 = 0;
        }
        int i8 = 0;
        if ((j & 3L) != 0) {
            TextSetter.setText(bannerTitle, cornerText);
            ViewStyles.setPressableBackground(bannerTitle, i8, i8, i8, i8, 0.0f, 0,
                    2, 2, 2, 2, i6, i7, GradientDrawable.Orientation.LEFT_RIGHT);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setBanner(@Nullable BannerBean banner) {
        this.banner = banner;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int field, Object obj, int state) {
        // Returns false for every field, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Only id 37, the same id setBanner notifies, is accepted; any other id returns false.
        if (37 == i) {
            setBanner((BannerBean) obj);
            return true;
        }
        return false;
    }

}
