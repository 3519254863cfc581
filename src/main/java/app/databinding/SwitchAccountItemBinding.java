/*
 * Binds an account-switch view in two parts. The first part reads the current user from
 * UserManager and sets its avatar, nickname and id text, along with fixed backgrounds and three
 * click listeners. The second part reads the SwitchAccountBean variable and sets its id text, its
 * avatar into checkIcon and its nickname into subtitleText. setClickHandler marks bit 0x1,
 * setAccount marks 0x2 and invalidateAll marks 0x4. executeBindings binds the first part only when
 * 0x4 is set, and the second when 0x2 or 0x4 is set. Clicks with source ids 1 and 3 dismiss the
 * dialog. Id 2 switches the account token, refreshes user info and re-observes the reset event.
 */
package app.databinding;

import app.ui.util.ImageLoader2;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.SwitchAccountDialog;
import app.dialog.SwitchAccountLambda;
import app.ui.util.ImageLoader2;
import androidx.appcompat.content.res.AppCompatResources;
import app.databinding.TextSetter;
import app.ui.util.ViewStyles;

import com.alrera.kalostv.AppViewModel;
import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.SwitchAccountBean;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.UserManager;

/**
 * Binds the current user's row and a SwitchAccountBean row, and routes three click callbacks to
 * onClick by source id.
 */
public final class SwitchAccountItemBinding extends SwitchAccountDialogBindingBase
        implements ClickCallback.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views have ids but no binding tags, so they fill slots 12 to 14 of the 15.
        // Nothing else in this class reads them.
        sViewsWithIds.put(R.id.llCheckin, 12);
        sViewsWithIds.put(R.id.good_rate_title, 13);
        sViewsWithIds.put(R.id.good_rate_text, 14);
    }

    /**
     * These views have no field on the base class, so they are kept here for executeBindings. Slot
     * 1 shows the switch icon, slots 5 and 9 show the id texts, and slot 11 gets callback 3.
     */
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final TextView mboundView11;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView9;
    /** Variable 55 as the click callbacks read it. */
    public SwitchAccountDialog.Listener mClickHandler;
    /**
     * Each callback passes its source id to onClick. Callback 1 is attached to rootLayout, 2 to
     * switchButton and 3 to mboundView11.
     */
    @Nullable
    public final ClickCallback mCallback1;
    @Nullable
    public final ClickCallback mCallback2;
    @Nullable
    public final ClickCallback mCallback3;

    public SwitchAccountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SwitchAccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eight base views are passed in the base constructor's order. Slot 0 is the root
        // layout, and the others are not in index order.
        super(bindingComponent, root
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
        );
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.nameText.setTag(null);
        this.userIcon.setTag(null);
        this.itemLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.checkIcon.setTag(null);
        this.actionLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.switchButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        mCallback3 = new ClickCallback(this, 3);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // mClickHandler is read when the click arrives, so a handler set later takes effect
        // without any rebind. With no handler, every id does nothing.
        if (sourceId == 1) {
            SwitchAccountDialog.Listener clickHandler = this.mClickHandler;
            if (clickHandler != null) {
                clickHandler.dialog.dismissAllowingStateLoss();
            }
        } else if (sourceId == 2) {
            SwitchAccountDialog.Listener clickHandler = this.mClickHandler;
            if (clickHandler != null) {
                SwitchAccountDialog dialog = clickHandler.dialog;
                // The token changes only when the dialog holds a bean with a non-null
                // websiteUserToken. The refresh below runs either way, as long as the dialog still
                // has an activity.
                SwitchAccountBean bean = dialog.getSwitchAccountBean();
                if (bean != null) {
                    String websiteUserToken = bean.websiteUserToken;
                    if (websiteUserToken != null) {
                        UserManager.changeToken(websiteUserToken);
                    }
                }
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    // The provider is built on the activity, so the model comes from the
                    // activity's ViewModelStore rather than the dialog's.
                    AppViewModel model = new ViewModelProvider(activity).get(AppViewModel.class);
                    model.refreshUserInfo(3, false, false);
                    // The id is read after changeToken and refreshUserInfo have been called. It is
                    // handed to SwitchAccountLambda together with the dialog and the model.
                    int id = UserManager.INSTANCE.getUser().getId();
                    SingleLiveEvent event = model.getResetEvent();
                    SwitchAccountLambda lambda = new SwitchAccountLambda(dialog, model, id);
                    // Each click on the switch button replaces the dialog's observer, which is
                    // tied to the dialog's lifecycle and not the activity's.
                    event.removeObservers(dialog);
                    event.observe(dialog, new SwitchAccountDialog.EventObserver(lambda));
                }
            }
        } else if (sourceId == 3) {
            SwitchAccountDialog.Listener clickHandler = this.mClickHandler;
            if (clickHandler != null) {
                // This is the same action as source id 1: the dialog is dismissed even if its
                // state was already saved.
                clickHandler.dialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone drives the current-user part, the fixed styles and the listeners. It
            // also falls inside the 0x6 account mask, so a full rebind refreshes both parts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        // Id 55 sets the click handler and id 10 sets the account; any other id returns false.
        if (55 == variableId) {
            setClickHandler((SwitchAccountDialog.Listener) variable);
        } else if (10 == variableId) {
            setAccount((SwitchAccountBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setClickHandler(@Nullable SwitchAccountDialog.Listener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // executeBindings tests only 0x4 and 0x6, so this bit on its own causes a rebind that
            // writes no view. The handler matters only when onClick reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public final void setAccount(@Nullable SwitchAccountBean account) {
        this.accountBean = account;
        synchronized (this) {
            // Bit 0x2 falls only in the 0x6 mask, so a rebind after setAccount alone updates only
            // the account views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SwitchAccountBean account = accountBean;
        // the current user's part is only bound on a full rebind
        long userDirty = 0x4L & dirtyFlags;
        String userAvatar;
        String userNickname;
        String userIdText;
        if (userDirty != 0) {
            // The user comes from UserManager at bind time, not from a variable, so a changed user
            // appears only after invalidateAll. A null user gives id 0 and a null avatar and
            // nickname.
            User user = UserManager.INSTANCE.getUser();
            int userId;
            if (user != null) {
                userAvatar = user.getAvatar();
                userNickname = user.getNickname();
                userId = user.getId();
            } else {
                userId = 0;
                userAvatar = null;
                userNickname = null;
            }
            // The id is formatted into switch_acount_id, so a null user still produces text, built
            // from 0.
            userIdText = mboundView5.getResources().getString(R.string.switch_acount_id, Integer.valueOf(userId));
        } else {
            userIdText = null;
            userAvatar = null;
            userNickname = null;
        }
        // Example: after setAccount alone, dirtyFlags is 0x2, so userDirty is 0 and accountDirty
        // is 0x2. Only the three account views are written.
        long accountDirty = dirtyFlags & 0x6L;
        // This stays null when the account is null, so checkIcon gets a null avatar together with
        // the placeholder drawable.
        String accountAvatar = null;
        String accountNickname;
        String accountIdText;
        if (accountDirty != 0) {
            int websiteUserId;
            if (account != null) {
                accountAvatar = account.avatar;
                websiteUserId = account.getWebsiteUserId();
                accountNickname = account.getNickname();
            } else {
                websiteUserId = 0;
                accountNickname = null;
            }
            accountIdText = mboundView9.getResources()
                    .getString(R.string.switch_acount_id, Integer.valueOf(websiteUserId));
        } else {
            accountIdText = null;
            accountNickname = null;
        }
        // Listeners and backgrounds are set only here, so they are attached on the first full
        // rebind and are not redone after setAccount or setClickHandler.
        if (userDirty != 0) {
            ImageView switchIcon = this.mboundView1;
            ImageLoader2.loadDrawableInto(AppCompatResources.getDrawable(switchIcon.getContext(), R.drawable.switch_account), switchIcon, false);
            this.mboundView11.setOnClickListener(mCallback3);
            ViewStyles.setPressableBackground(this.mboundView11, 0, 0, 0, -2039584, 1.0F, 100, 0, 0, 0, 0, 0, 0, null);
            TextSetter.setText(this.mboundView5, userIdText);
            TextSetter.setText(this.nameText, userNickname);
            ViewStyles.setPressableBackground(this.userIcon, -1, 0, 0, 0, 0.0F, 100, 0, 0, 0, 0, 0, 0, null);
            ImageView userIcon = this.userIcon;
            ImageLoader2.loadRoundedPlaceholderImage(userIcon, userAvatar,
                    AppCompatResources.getDrawable(userIcon.getContext(), R.drawable.ic_avator_unlogin));
            ConstraintLayout itemLayout = this.itemLayout;
            // The one LEFT_RIGHT orientation is reused for both the itemLayout and actionLayout
            // gradients.
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            ViewStyles.setPressableBackground(itemLayout, 0, 0, 0, 0, 0.0F, 12, 0, 0, 0, 0, 870286847, 863471103,
                    orientation);
            // The three listeners are attached here. rootLayout gets source id 1, switchButton
            // gets 2 and mboundView11 gets 3, which is how onClick tells them apart.
            this.rootLayout.setOnClickListener(mCallback1);
            ViewStyles.setPressableBackground(this.checkIcon, -1, 0, 0, 0, 0.0F, 100, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.actionLayout, 0, 0, 0, 0, 0.0F, 12, 0, 0, 0, 0, -2128385, -8944129,
                    orientation);
            this.switchButton.setOnClickListener(mCallback2);
            ViewStyles.setPressableBackground(this.switchButton, -7901443, 0, 0, 0, 0.0F, 24, 0, 0, 0, 0, 0, 0, null);
        }
        if (accountDirty != 0) {
            TextSetter.setText(this.mboundView9, accountIdText);
            // The account avatar goes into checkIcon, with ic_avator_unlogin as the placeholder.
            ImageView avatarImage = this.checkIcon;
            ImageLoader2.loadRoundedPlaceholderImage(avatarImage, accountAvatar,
                    AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.ic_avator_unlogin));
            // The account nickname is written to subtitleText, while the current user's nickname
            // goes to nameText above.
            TextSetter.setText(this.subtitleText, accountNickname);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): account
        flag 2 (0x4L): null
    flag mapping end*/
}
