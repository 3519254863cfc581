/*
 * Binds a user-info panel whose follow button, icon and colours switch on the user's link
 * attribution, while its root, gradient tag and blurred background are styled only on full
 * rebinds. setUser and setVariable(37) mark bit 1, invalidateAll marks bit 2, and each then calls
 * requestRebind. executeBindings takes and clears those bits under the object lock and touches
 * only the views whose bits were set. The user-dependent branch runs for either bit, while the
 * fixed styling and the login-dependent root colour run only for bit 2.
 */
package app.databinding;

import app.ui.util.ViewStyles;
import app.ui.util.ImageLoader2;
import app.dispatch2.MultiEventDispatcher;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import analytics2.AppConfig;
import app.ui.resource.ResourceDrawables;
import app.databinding.TextSetter;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.User;

public final class DataRegistry extends UserInfoBinding {

    /**
     * Maps six view ids to slots 7 to 12 of the 13-slot array mapBindings fills; mapBindings fills
     * the other slots from the layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 7);
        sViewsWithIds.put(R.id.tv1, 8);
        sViewsWithIds.put(R.id.tv2, 9);
        sViewsWithIds.put(R.id.ivTiktok, 10);
        sViewsWithIds.put(R.id.ivGoogle, 11);
        sViewsWithIds.put(R.id.right_info, 12);
    }

    @NonNull
    public final ImageView backgroundView;
    // Dirty bits: 1 = user, 2 = full rebind.
    public long dirtyFlags = -1L;

    public DataRegistry(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // The views are looked up once and handed to the superclass.
    private DataRegistry(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (TextView) bindings[6], (ImageView) bindings[4],
                (ImageView) bindings[7], (ImageView) bindings[11], (ImageView) bindings[10],
                (LinearLayout) bindings[0], (ConstraintLayout) bindings[3], (TextView) bindings[5],
                (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[9]);

        // Clears the tag each view carried in the layout, so no leftover value stays on it after
        // mapping.
        this.rootParent.setTag(null);
        this.llTag.setTag(null);
        this.avatarParent.setTag(null);
        this.llContainer.setTag(null);
        this.clFollow.setTag(null);
        this.tvFollow.setTag(null);
        // Slot 2 is kept in this class because the superclass constructor doesn't take it.
        this.backgroundView = (ImageView) bindings[2];
        this.backgroundView.setTag(null);

        // invalidateAll sets bit 2, so the first executeBindings applies every branch.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long stateFlags;
        User userReference;
        boolean isTiktokLink;
        String buttonText;
        int textColor;
        int borderColor;
        int gradientStart;
        int gradientEnd;
        int backgroundColor;
        Drawable drawableRes;

        // Snapshot and clear under the lock: a setUser that lands during the pass sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized (this) {
            stateFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        userReference = mUser;

        if ((stateFlags & 3L) != 0L) {
            // A null user counts as attribution 0. Example: attribution 2 picks vc_bind_tiktok,
            // login_with_tik_tok, text_black, border -7500401 and gradient -1 to -1. Attribution
            // 1, 0 or any other value picks vc_bind_facebook, guide_with_facebook and white, with
            // border 0.
            isTiktokLink = ((userReference != null) ? userReference.getLinkAttribution() : 0) == 2;

            if ((stateFlags & 3L) != 0L) {
                // None of the added bits is 1 or 2, so they don't change which later branches run.
                stateFlags |= isTiktokLink ? 10920L : 5460L;
            }

            drawableRes = isTiktokLink ? ResourceDrawables.resolveDrawable(this.avatarParent.getContext(), R.drawable.vc_bind_tiktok) : ResourceDrawables.resolveDrawable(this.avatarParent.getContext(), R.drawable.vc_bind_facebook);
            buttonText = this.tvFollow.getResources().getString(isTiktokLink ? R.string.login_with_tik_tok : R.string.guide_with_facebook);
            borderColor = isTiktokLink ? -7500401 : 0;
            gradientStart = isTiktokLink ? -1 : -14389249;
            textColor = ViewDataBinding.getColorFromResource(this.tvFollow, isTiktokLink ? R.color.text_black : R.color.white);
            gradientEnd = isTiktokLink ? -1 : -12618241;
        } else {
            // These are placeholders only. The apply block at the end checks the same mask, so
            // they never reach a view.
            buttonText = null;
            textColor = 0;
            borderColor = 0;
            gradientStart = 0;
            gradientEnd = 0;
            drawableRes = null;
        }

        // AppConfig.isLoggedIn is read only on a full rebind, so a login change shows after
        // invalidateAll, not after setUser.
        if ((stateFlags & 2L) != 0L) {
            boolean loggedIn = AppConfig.isLoggedIn;
            if ((stateFlags & 2L) != 0L) {
                stateFlags |= loggedIn ? 32768L : 16384L;
            }
            backgroundColor = loggedIn ? -14540254 : -1;
        } else {
            backgroundColor = 0;
        }

        // The root background, gradient tag and blurred image don't depend on the user, so a pass
        // triggered only by setUser skips them.
        if ((stateFlags & 2L) != 0L) {
            ViewStyles.setPressableBackground(this.rootParent, backgroundColor, 0, 0, 0, 0.0F, 0, 24, 24,
            0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.llTag, 0, 0, 0, 0, 0.0F,
            0, 12, 12, 12, 0,
            -13552385, -2212865, GradientDrawable.Orientation.LEFT_RIGHT);
            ImageView blurredZolveBackground = this.backgroundView;
            MultiEventDispatcher.applyBlurredIcon(blurredZolveBackground, R.drawable.bg_video_info, blurredZolveBackground, false);
        }

        if ((stateFlags & 3L) != 0L) {
            this.avatarParent.setImageDrawable(drawableRes);
            ViewStyles.setPressableBackground(this.clFollow, 0, 0, -1, borderColor, 1.0F,
            100, 0, 0, 0, 0,
            gradientStart, gradientEnd, null);
            TextSetter.setText(this.tvFollow, buttonText);
            this.tvFollow.setTextColor(textColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites a pending bit 1, yet the user-dependent views are still redone because
            // mask 3 in executeBindings covers bit 2.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so none of them marks a dirty bit.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Id 37 goes to setUser; any other id returns false, reporting the variable as not
        // handled.
        if (37 == variableId) {
            setUser((User) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setUser(@Nullable User user) {
        // The field is written outside the lock but the dirty bit inside it, which fits
        // executeBindings reading mUser only after clearing the flags.
        this.mUser = user;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }
}
