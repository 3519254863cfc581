/*
 * Binds a message-centre clean-up dialog with three click targets and a themed button bar. Views
 * that carry only ids sit in slots 4 to 7, and the constructor wires three ClickCallback ids to
 * onClick. executeBindings attaches the listeners and the background only on a full refresh.
 * onClick reads the current item at click time to reach the dialog, so setting the item needs no
 * view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.ui.message.MessageCenterFragment;

import app.ui.util.ViewStyles;
import analytics2.AppConfig;
import app.notification.MessageCleanDialog;
import app.notification.PushRecordViewModel;
import app.notification.ReadStatusObserver;

public final class MessageCenterDialogBinding extends ItemCardBinding implements ClickCallback.ClickListener {
    /**
     * Maps the layout ids of views without binding expressions to their slots in the eight-slot
     * bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout buttonLayout;
    @Nullable
    public final ClickCallback closeListener;
    @Nullable
    public final ClickCallback dismissListener;
    @NonNull
    public final ConstraintLayout headerLayout;
    /**
     * Bit 1 marks the item variable and bit 2 a full refresh; invalidateAll in the constructor
     * replaces the initial all-ones value with 2.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final ClickCallback readAllListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivReadAll, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ivClose, 6);
        sViewsWithIds.put(R.id.tvClose, 7);
    }

    public MessageCenterDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private MessageCenterDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3]);
        ImageView ivClose = (ImageView) bindings[6];
        ImageView ivReadAll = (ImageView) bindings[4];
        TextView tvClose = (TextView) bindings[7];
        TextView tvTitle = (TextView) bindings[5];
        this.content.setTag(null);
        this.root.setTag(null);
        this.headerLayout = (ConstraintLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.buttonLayout = (ConstraintLayout) bindings[1];
        this.buttonLayout.setTag(null);
        setRootTag(root);
        // These ids match the branches of onClick: 1 is the header, 2 the content, 3 the
        // root.
        this.closeListener = new ClickCallback(this, 3);
        this.dismissListener = new ClickCallback(this, 1);
        this.readAllListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        // Both dismiss branches do nothing while no item is set, leaving the dialog open.
        if (sourceId == 1) {
            MessageCleanDialog.CleanAction holder = this.mItem;
            if (holder != null) {
                holder.dialog.dismiss();
            }
        } else if (sourceId == 2) {
            // When the dialog has a clean listener, this reads the fragment's unread count, sends
            // a read request for all messages with that count plus one, and hands the view model
            // and the original count to the observer; the dialog is dismissed whether or not a
            // listener exists. Example: an unread count of 4 sends 5 and gives the observer 4.
            MessageCleanDialog.CleanAction holder2 = this.mItem;
            if (holder2 != null) {
                MessageCleanDialog dialog = holder2.dialog;
                MessageCenterFragment.MessageCleanListener listener = dialog.cleanListener;
                if (listener != null) {
                    MessageCenterFragment fragment = listener.val$fragment;
                    PushRecordViewModel viewModel = MessageCenterFragment.getMessageViewModel(fragment);
                    int unreadCount = MessageCenterFragment.getUnreadViewModel(fragment).unreadCount
                            .getValue().intValue();
                    ApiServices.getInstance().readMessage("all", unreadCount + 1)
                            .subscribe(new ReadStatusObserver(viewModel, unreadCount));
                }
                dialog.dismiss();
            }
        } else if (sourceId == 3) {
            MessageCleanDialog.CleanAction holder3 = this.mItem;
            if (holder3 != null) {
                holder3.dialog.dismiss();
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is observed and no child binding exists, so only the own flags decide.
        synchronized (this) {
            boolean pending = true;
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
            return pending;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Dark mode is read only on a full refresh, so the button bar background changes only
        // after invalidateAll.
        long themeFlags = dirtyFlags & 2;
        int drawableBackground;
        if (themeFlags != 0) {
            boolean darkMode = AppConfig.isDarkMode;
            if (themeFlags != 0) {
                if (darkMode) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            drawableBackground = darkMode ? -14540254 : -1;
        } else {
            drawableBackground = 0;
        }
        // Only bit 2 reaches this block, so the rebind requested by setVariable's bit 1 changes no
        // view.
        if ((dirtyFlags & 2) != 0) {
            this.content.setOnClickListener(this.readAllListener);
            this.root.setOnClickListener(this.closeListener);
            this.headerLayout.setOnClickListener(this.dismissListener);
            ViewStyles.setPressableBackground(this.buttonLayout, drawableBackground, 0, 0, 0, 0.0f, 8, 0, 0, 0, 0, 0, 0, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int field) {
        // No source is registered for observation, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 55 returns false and leaves the item unchanged.
        if (55 == variableId) {
            this.mItem = (MessageCleanDialog.CleanAction) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(55);
            requestRebind();
            return true;
        }
        return false;
    }

}
