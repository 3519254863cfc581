/*
 * Data binding for a ranked hot-video list item that pushes a HotVideoBean and an ActionTrigger
 * into a cover image, text views, a tag-chip area and an included corner-mark badge. The setters
 * mark bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views tied to them. Bit 1 is the video, bit 2 the handler
 * and bit 4 a full invalidation. The badge binding is driven from here: its lifecycle owner,
 * pending state, invalidation and execution all follow this binding's.
 */
package app.databinding;

import command.ActionTrigger;

import app.ui.util.ImageLoader2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import analytics2.AppConfig;

import app.databinding.TextSetter;
import androidx.appcompat.content.res.AppCompatResources;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.HotVideoBean;
import com.alrera.kalostv.widget.StrokeShadowTextView;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

import java.util.List;

public final class HotVideoBinding extends ItemHomeHotVideoBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Nullable
    public final CornerMarkBinding badgeBinding;
    @NonNull
    public final TextView starNumText;

    static {
        // There are fourteen binding slots. Slot 0 is the root, 1 to 6 are tagged views, and 7 is
        // the included layout_badge placed inside the view at slot 1. Slots 8 to 13 are plain
        // views that viewIdMap finds by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        String[] strArr = new String[]{"layout_badge"};
        includedLayouts.setIncludes(1, strArr, new int[]{7}, new int[]{R.layout.layout_badge});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.itemBgView, 8);
        viewIdMap.put(R.id.rank_num, 9);
        viewIdMap.put(R.id.tv2, 10);
        viewIdMap.put(R.id.tag_flow, 11);
        viewIdMap.put(R.id.tv_detail, 12);
        viewIdMap.put(R.id.rank_img, 13);
    }

    public HotVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the array that the private constructor splits
        // into typed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private HotVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base class receives the views by slot, and each cast must match what the layout put
        // in that slot or it fails at run time.
        super(bindingComponent, root, (View) bindings[8], (ImageView) bindings[2], (ImageView) bindings[13], (StrokeShadowTextView) bindings[9], (TouchMaskConstraintLayout) bindings[1], (ConstraintLayout) bindings[6], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[3]);
        Flow tagFlow = (Flow) bindings[11];
        TextView secondText = (TextView) bindings[10];
        // All bits are set so that nothing counts as bound yet; invalidateAll below narrows this
        // to the full-invalidation bit 4.
        this.dirtyFlags = -1;
        // Clears the binding tags that the layout left on the views.
        this.coverImage.setTag((Object) null);
        ConstraintLayout rootContainer = (ConstraintLayout) bindings[0];
        rootContainer.setTag((Object) null);
        this.badgeBinding = (CornerMarkBinding) bindings[7];
        CornerMarkBinding cornerMarkBinding = this.badgeBinding;
        // The included badge is registered as a child so that this binding tracks it.
        if (cornerMarkBinding != null) {
            setContainedBinding(cornerMarkBinding);
        }
        this.starNumText = (TextView) bindings[4];
        this.starNumText.setTag((Object) null);
        this.maskLayout.setTag((Object) null);
        this.infoLayout.setTag((Object) null);
        this.statView.setTag((Object) null);
        this.labelView.setTag((Object) null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.badgeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.badgeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        boolean isDark = false;
        long dirtyFlags;
        String number = null;
        String imgUrl = null;
        CornerMark cornerMark = null;
        String starNum = null;
        String name = null;
        List tagList = null;
        // Taking and zeroing the flags under the lock means a setter called during binding sets
        // fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HotVideoBean item = this.hotVideo;
        ActionTrigger handler = this.handler;
        int labelViewAndroidColorColor = 0;
        if ((dirtyFlags & 7) != 0) {
            // AppConfig.isDarkMode is read here rather than observed, so a mode change shows only
            // at the next pass that has a bit from mask 7.
            isDark = AppConfig.isDarkMode;
            if ((dirtyFlags & 7) != 0) {
                if (isDark) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
        }
        // With a null item these locals stay null, and those nulls are what the views and the
        // badge receive.
        if ((5 & dirtyFlags) != 0 && item != null) {
            number = item.getNum();
            imgUrl = item.getImgUrl();
            cornerMark = item.getCornerMark();
            starNum = item.getStarNum();
            name = item.getName();
        }
        if ((7 & dirtyFlags) != 0 && item != null) {
            tagList = item.getTagList();
        }
        // The chip colour is the dark or light value chosen from isDark. It stays 0 only when no
        // mask-7 bit is set, and in that case the chips are not rebuilt.
        if ((7 & dirtyFlags) != 0) {
            if (isDark) {
                labelViewAndroidColorColor = -6447701;
            } else {
                labelViewAndroidColorColor = -8947849;
            }
        }
        if ((5 & dirtyFlags) != 0) {
            // Loads the cover with the ranking placeholder drawable; the 4 and false are passed
            // straight on to ImageLoader2.
            ImageLoader2.loadImageWithOptions(this.coverImage, imgUrl, AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.placeholder_home_ranking), 4, false);
            this.badgeBinding.setCornerMark(cornerMark);
            TextSetter.setText(this.starNumText, starNum);
            TextSetter.setText(this.statView, name);
            TextSetter.setText(this.labelView, number);
        }
        // Bit 4 is set only by invalidateAll, so the badge is made visible and checked once per
        // full invalidation, not on each item change.
        if ((4 & dirtyFlags) != 0) {
            Boolean visible = Boolean.TRUE;
            this.badgeBinding.setVisible(visible);
            this.badgeBinding.setChecked(visible);
        }
        if ((7 & dirtyFlags) != 0) {
            // Chips are rebuilt in infoLayout from tagList with the chosen colour and the current
            // handler.
            app.ui.util.TagViews.buildTagChips(this.infoLayout, tagList, labelViewAndroidColorColor, 3, handler, null);
        }
        // Runs the badge's own pending bindings last, after setCornerMark and the flags above have
        // marked it dirty.
        executeBindingsOn(this.badgeBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.badgeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlagIndex) {
        return false;
    }

    @Override
    public final void setHotVideo(@Nullable HotVideoBean hotVideo) {
        this.hotVideo = hotVideo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setHandler(@Nullable ActionTrigger handler) {
        this.handler = handler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (37 == variableId) {
            setHotVideo((HotVideoBean) value);
            return true;
        } else if (11 != variableId) {
            return false;
        } else {
            setHandler((ActionTrigger) value);
            return true;
        }
    }
}
