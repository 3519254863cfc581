/*
 * Binds one MessageBean to a feedback list item and paints two themed backgrounds. A bean change
 * sets bit 1 and a full invalidation sets bit 2; executeBindings reads the answer, content,
 * creation time and read flag when either bit is set, but recomputes the dark or light background
 * colours only for bit 2. The answer goes to titleView, the content to timeView and the creation
 * time to contentView, and the divider is hidden once the message is read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import analytics2.AppConfig;
import app.ui.util.ViewStyles;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.MessageBean;

public final class ItemFeedBackBinding extends ItemFeedBackBindingBase {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    public final ConstraintLayout timeLayout;
    /**
     * Begins with all bits set; the constructor's invalidateAll then leaves only bit 2 for the
     * first full bind.
     */
    public long dirtyFlags = -1L;

    public ItemFeedBackBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots with no included layouts; slots 7 and 8 are filled from the ids in
        // VIEWS_WITH_IDS and are not kept as fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    private ItemFeedBackBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[1], (View) bindings[6]);
        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.timeLayout = (ConstraintLayout) bindings[4];
        this.timeLayout.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.contentView.setTag(null);
        this.divider.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final MessageBean noticeMsg = this.mMessage;
        final long messageMask = flags & 3L;

        String createdAt = null;
        String answerContent = null;
        String contentText = null;
        int noticeCode = 0;
        int indicatorState = 0;

        if (messageMask != 0L) {
            if (noticeMsg != null) {
                createdAt = noticeMsg.getCreatedAt();
                answerContent = noticeMsg.getAnswer();
                noticeCode = noticeMsg.isRead;
                contentText = noticeMsg.getContent();
            }
            final int readFlag = 1;
            // Only isRead equal to 1 counts as read: 1 sets indicatorState to 8, View.GONE, hiding
            // the divider; 0 or any other value leaves it 0, View.VISIBLE. A null bean also leaves
            // it visible.
            final boolean alreadyRead = noticeCode == readFlag;
            if (messageMask != 0L) {
                flags |= alreadyRead ? 0x80 : 0x40;
            }
            if (alreadyRead) {
                indicatorState = 8;
            }
        }

        // Theme colours are read from AppConfig.isDarkMode only on a full invalidation, so a theme
        // switch shows after invalidateAll, not after setVariable.
        final boolean skipInitialization = (flags & 2L) == 0L;
        int containerBackground = 0;
        int layoutTint = 0;
        if (!skipInitialization) {
            final boolean nightModeActive = AppConfig.isDarkMode;
            if (!skipInitialization) {
                flags |= nightModeActive ? 0x28 : 0x14;
            }
            layoutTint = nightModeActive ? -14540254 : -1184275;
            containerBackground = nightModeActive ? -15329770 : -526345;
        }

        if ((2L & flags) != 0L) {
            ViewStyles.setPressableBackground(this.timeLayout, layoutTint, 0, 0, 0, 0.0F, 0x6, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.container, containerBackground, 0, 0, 0, 0.0F, 0x8, 0, 0, 0, 0, 0, 0, null);
        }

        // When neither bit is set nothing below is needed, so the texts and divider keep their
        // current values.
        final boolean binderComplete = (flags & 3L) == 0L;
        if (binderComplete) {
            return;
        }

        TextSetter.setText(this.titleView, answerContent);
        TextSetter.setText(this.timeView, contentText);
        TextSetter.setText(this.contentView, createdAt);
        this.divider.setVisibility(indicatorState);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 2, which passes both the theme check and the 3 mask, so both
            // backgrounds and all texts are rewritten.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int bindingVarId, Object boundObject, int variableId) {
        return false;
    }

    @Override
    public final boolean setVariable(int fieldId, @Nullable Object boundObject) {
        // Only variable id 37 is handled; other ids return false without touching the message.
        final boolean messageBinding = 37 == fieldId;
        if (!messageBinding) {
            return false;
        }
        this.mMessage = (MessageBean) boundObject;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(37);
        this.requestRebind();
        return true;
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tvTitle, 7);
        VIEWS_WITH_IDS.put(R.id.tv_2, 8);
    }
}
