/*
 * setVariable stores the user (id 37) or the LoginView (id 55), sets a dirty bit and requests a
 * rebind; invalidateAll sets bit 8. executeBindings takes and clears the bits under the lock. For
 * a user change or a full rebind, it derives titles, icons and fill and stroke colours from
 * whether the user is logged and whether the attribution is 2. Only the full-rebind branch
 * attaches the four ClickCallbacks and styles the three fixed text backgrounds, and onClick
 * forwards each click to whichever LoginView is set at that moment.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.User;

import analytics2.AppConfig;
import app.ui.resource.ResourceDrawables;
import app.ui.common.ThirdLoginViewModel;
import app.ui.common.LoginView;
import app.databinding.TextSetter;
import app.ui.util.ViewStyles;
import com.alrera.kalostv.BR;

/**
 * Binds the login screen from the user's link attribution and whether the user has a bound account. Four views
 * route clicks back through onClick by the id each ClickCallback carries.
 */
public final class LoginBinding extends UserLoginBinding implements ClickCallback.ClickListener {
    // variable 37: the user shown on the login screen
    @Nullable
    private User mUser;

    /**
     * Maps seven ids to slots 12 to 18 of the 19-slot array; mapBindings fills the rest from the
     * layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_bg, 12);
        sViewsWithIds.put(R.id.iv_logo, 13);
        sViewsWithIds.put(R.id.tv_welcome, 14);
        sViewsWithIds.put(R.id.iv_google_login, 15);
        sViewsWithIds.put(R.id.guide_login, 16);
        sViewsWithIds.put(R.id.right_info, 17);
        sViewsWithIds.put(R.id.fbLogin, 18);
    }

    /**
     * Each callback carries the id onClick switches on and is attached only on a full rebind.
     */
    @Nullable
    public final ClickCallback backListener;
    @Nullable
    public final ClickCallback facebookListener;
    @Nullable
    public final ClickCallback googleListener;

    @Nullable
    public final ClickCallback tiktokListener;
    /**
     * Slots 10 and 6 are kept here because the superclass constructor doesn't take them.
     */
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    // Dirty bits: 1 = user, 4 = login view, 8 = full rebind.
    public long dirtyFlags = -1L;

    public LoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    // The views are looked up once and handed to the superclass.
    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LoginButton) bindings[18], (TextView) bindings[16], (ImageView) bindings[5],
                (ImageView) bindings[1], (ImageView) bindings[9], (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[2], (TextView) bindings[17], (ConstraintLayout) bindings[8],
                (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[11]);

        this.logoImage.setTag(null);
        this.closeImage.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout.setTag(null);
        this.buttonLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvSubtitle = (TextView) bindings[10];
        this.tvSubtitle.setTag(null);
        this.tvTitle = (TextView) bindings[6];
        this.tvTitle.setTag(null);
        this.panelLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);

        setRootTag(root);

        // Ids 1–4 must match the cases in onClick. The listeners must exist before invalidateAll,
        // because the bit-8 branch attaches them.
        facebookListener = new ClickCallback(this, 4);

        tiktokListener = new ClickCallback(this, 2);

        backListener = new ClickCallback(this, 1);

        // Each callback holds this binding and its own id, so one onClick serves all four views.
        googleListener = new ClickCallback(this, 3);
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
        boolean logged;
        int linkAttribution;
        boolean tiktokLinked;
        String titleText;
        String subtitleText;
        Drawable logoDrawable;
        Drawable iconDrawable;
        int strokeColor;
        int surfaceColor;

        // Snapshot and clear under the lock, so a setVariable during the pass sets a new bit and
        // schedules another pass.
        synchronized (this) {
            stateFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        userReference = mUser;

        // 9 = 1 | 8: a user change or a full rebind. Bit 4 is in no mask, because onClick
        // reads loginView at click time.
        long userDirty = stateFlags & 9L;
        if (userDirty != 0L) {
            // A null user, or one without a bound third-party account, counts as not logged.
            logged = userReference != null && userReference.hasBindThirdpartAccount();
            if (userDirty != 0L) {
                // When logged is true, the added bits include 0x20000, so the facebookLinked check
                // below runs. When it is false, that check is skipped and unlinkedStrokeColor
                // stays 0.
                stateFlags |= logged ? 131200L : 65600L;
            }
            if ((stateFlags & 32L) != 0L) {
                stateFlags |= logged ? 512L : 256L;
            }
            if ((stateFlags & 8L) != 0L) {
                stateFlags |= logged ? 8388608L : 4194304L;
            }

            // A null user gives attribution 0, which matches neither the value 2 tested for
            // tiktokLinked nor the value 1 tested for facebookLinked.
            linkAttribution = (userReference == null) ? 0 : userReference.getLinkAttribution();
            surfaceColor = logged ? -15329770 : -1;

            tiktokLinked = linkAttribution == 2;
            if ((stateFlags & 9L) != 0L) {
                // When tiktokLinked is true, the added bits include 32, which the lightFillColor
                // check below reads.
                stateFlags |= tiktokLinked ? 2656288L : 1328144L;
            }

            Resources resources = tvTitle.getResources();
            // Title and subtitle swap with tiktokLinked, so the subtitle always shows the string
            // the title doesn't; the two drawables swap the same way.
            titleText = tiktokLinked ? resources.getString(R.string.sign_in_with_tiktok) : resources.getString(R.string.login_with_facebook);

            logoDrawable = ResourceDrawables.resolveDrawable(this.avatarImage.getContext(), tiktokLinked ? R.drawable.facebook1 : R.drawable.tiktok_icon);
            iconDrawable = ResourceDrawables.resolveDrawable(this.logoImage.getContext(), tiktokLinked ? R.drawable.bind_tik : R.drawable.facebook_icon);
            subtitleText = tiktokLinked ? tvSubtitle.getResources().getString(R.string.login_with_facebook) : tvSubtitle.getResources().getString(R.string.sign_in_with_tiktok);

            // Stroke and surface colours depend only on logged, so a different attribution leaves
            // them unchanged.
            strokeColor = logged ? -1 : -16777216;
        } else {
            titleText = null;
            subtitleText = null;
            logoDrawable = null;
            iconDrawable = null;
            linkAttribution = 0;
            tiktokLinked = false;
            logged = false;
            surfaceColor = 0;
            strokeColor = 0;
        }

        long facebookDirty = stateFlags & 0x20000L;
        int unlinkedStrokeColor;
        if (facebookDirty != 0L) {
            boolean facebookLinked = linkAttribution == 1;
            if (facebookDirty != 0L) {
                stateFlags |= facebookLinked ? 8192L : 4096L;
            }
            unlinkedStrokeColor = facebookLinked ? 0 : -1;
        } else {
            unlinkedStrokeColor = 0;
        }

        // Worked cases for linkedFillColor below: not tiktokLinked gives -15504903, tiktokLinked
        // and not logged gives -15658734, and tiktokLinked and logged gives 0.
        int lightFillColor = (stateFlags & 32L) != 0L && !logged ? -15658734 : 0;
        long linkedDirty = stateFlags & 9L;
        int linkedFillColor;
        int linkedStrokeColor;
        if (linkedDirty != 0L) {
            linkedFillColor = !tiktokLinked ? -15504903 : lightFillColor;
            // Worked cases: logged with attribution 1 gives 0, logged with any other attribution
            // gives -1, and not logged gives 0.
            linkedStrokeColor = logged ? unlinkedStrokeColor : 0;
        } else {
            linkedFillColor = 0;
            linkedStrokeColor = 0;
        }

        // Uses the same mask as the derivation block, so the placeholders from its else branch
        // never reach a view.
        if (linkedDirty != 0L) {
            this.logoImage.setImageDrawable(iconDrawable);
            this.avatarImage.setImageDrawable(logoDrawable);
            // rootLayout takes the case-dependent fill and stroke, while buttonLayout and
            // panelLayout share surfaceColor and strokeColor.
            ViewStyles.setPressableBackground(this.rootLayout, linkedFillColor, 0, surfaceColor, linkedStrokeColor, 1.0F,
            50, 0, 0, 0, 0,
            0, 0, null);
            TextSetter.setText(this.tvSubtitle, subtitleText);
            TextSetter.setText(this.tvTitle, titleText);
            ViewStyles.setPressableBackground(this.buttonLayout, 0, 0, surfaceColor, strokeColor, 1.0F,
            50, 0, 0, 0, 0,
            0, 0, null);
            ViewStyles.setPressableBackground(this.panelLayout, 0, 0, surfaceColor, strokeColor, 1.0F,
            50, 0, 0, 0, 0,
            0, 0, null);
        }

        // The listeners and the three fixed text backgrounds depend on no variable, so they are
        // set once per full rebind.
        if ((stateFlags & 8L) != 0L) {
            this.closeImage.setOnClickListener(backListener);
            this.rootLayout.setOnClickListener(googleListener);
            this.buttonLayout.setOnClickListener(tiktokListener);
            this.panelLayout.setOnClickListener(facebookListener);

            ViewStyles.setPressableBackground(this.titleText, -3355444, 0, 0, 0, 0.0F,
            8, 0, 0, 0, 0,
            0, 0, null);
            ViewStyles.setPressableBackground(this.subtitleText, -3355444, 0, 0, 0, 0.0F,
            4, 0, 0, 0, 0,
            0, 0, null);
            ViewStyles.setPressableBackground(this.actionText, -3355444, 0, 0, 0, 0.0F,
            8, 0, 0, 0, 0,
            0, 0, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits 1 and 4; the full pass still redoes the user-derived views
            // because mask 9 includes 8.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so none of them marks a dirty bit.
        return false;
    }

    @Override
    public void onClick(int viewIdentifier) {
        // A null loginView makes every click a no-op. Case 3 comes from rootLayout through
        // googleListener, and case 4 from panelLayout.
        switch(viewIdentifier){
            case 4: {

                LoginView loginViewCallback = this.loginView;
                if (loginViewCallback != null) {
                    loginViewCallback.showProgress();
                }
                break;
            }
            // Reached from buttonLayout through tiktokListener.
            case 2: {

                LoginView loginViewCallback = this.loginView;
                if (loginViewCallback != null) {
                    loginViewCallback.hideProgress();
                }
                break;
            }
            // Reached from closeImage through backListener.
            case 1: {
                LoginView loginViewCallback = this.loginView;
                if (loginViewCallback != null) {
                    loginViewCallback.goBack();
                }
                break;
            }
            case 3:
                LoginView loginViewCallback = this.loginView;
                if (loginViewCallback != null) {
                    loginViewCallback.onLoginError();
                }
                break;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // A value that isn't a User fails the cast with ClassCastException before any bit is set.
        if (37 == variableId) {
            this.mUser = (User) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            handled = true;
        } 
        else if (BR.viewModel == variableId) {
            ThirdLoginViewModel viewModel = (ThirdLoginViewModel) variable;
            handled = true;
        } 
        else if (55 == variableId) {
            // onClick reads this field at click time, so a new LoginView takes effect on the next
            // click without waiting for a rebind.
            this.loginView = (LoginView) variable;
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(55);
            requestRebind();
            handled = true;
        } 
        else {
            // Unknown ids return false, reporting the variable as not handled.
            handled = false;
        }
        return handled;
    }
}
