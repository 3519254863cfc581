/*
 * Binds a MessageBean to a notification row: a cover image, three text views, a view shown only
 * for unread messages, and a background color chosen by the dark-mode setting. setVariable stores
 * the message and sets dirty bit 1, while invalidateAll sets bit 2. executeBindings refreshes the
 * image, the texts and the unread view when either bit is set. It recomputes the background only
 * on bit 2, reading AppConfig.isDarkMode at that moment.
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

import analytics2.AppConfig;
import app.ui.util.ImageLoader2;
import app.ui.util.ViewStyles;
import app.ui.resource.ResourceDrawables;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.InfoBean;
import com.alrera.kalostv.pojo.MessageBean;

public final class ItemNotification1Binding extends MessageItemBinding {

    @Nullable
    public static final SparseIntArray idIndexes;

    static {
        // Slots 7 and 8 hold views matched by id only. Slots 0 to 6 are the root and the views
        // passed to the superclass, for 9 slots in all.
        idIndexes = new SparseIntArray();
        idIndexes.put(R.id.clTitle, 7);
        idIndexes.put(R.id.ivArrow, 8);
    }

    public long dirtyFlags = -1L;

    public ItemNotification1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, idIndexes));
    }

    private ItemNotification1Binding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[4], (ConstraintLayout) bindings[2], (TextView) bindings[5],
                (TextView) bindings[1], (TextView) bindings[3], (View) bindings[6]);
        this.ivLogo.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.clSplash.setTag((Object) null);
        this.tvTitle.setTag((Object) null);
        this.tvSubtitle.setTag((Object) null);
        this.tvHint.setTag((Object) null);
        this.guideline.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            // Clearing under the lock means a message set while binding marks the next pass
            // instead of being dropped.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MessageBean message = this.mMessage;
        long dirtyCheck = flags & 3L;
        String createdAt = null;
        String infoContent = null;
        String infoTip = null;
        String infoCover = null;
        int guidelineVisibility = 0;

        if (dirtyCheck != 0L) {
            boolean isRead = false;
            InfoBean info = null;

            // A null message, or a message whose info is null, leaves the matching strings null
            // and isRead false, so the row shows as unread.
            if (message != null) {
                createdAt = message.getCreatedAt();
                // Only the exact value 1 counts as read. isRead 1 gives the guideline view GONE
                // (8), while 0 or any other value keeps it visible (0).
                isRead = message.isRead == 1;
                info = message.getInfo();
            }

            if (dirtyCheck != 0L) {
                flags |= isRead ? 32L : 16L;
            }

            if (info != null) {
                infoContent = info.getContent();
                infoTip = info.getTitle();
                infoCover = info.getCover();
            }

            guidelineVisibility = isRead ? 8 : 0;
        }

        int bgColor = 0;

        // A theme change therefore needs invalidateAll. A later setVariable sets only bit 1 and
        // keeps the color computed earlier.
        if ((flags & 2L) != 0L) {
            boolean isDarkTheme = AppConfig.isDarkMode;
            if ((flags & 2L) != 0L) {
                flags |= isDarkTheme ? 8L : 4L;
            }

            // 0xFF161616 when dark, 0xFFF7F7F7 otherwise
            bgColor = isDarkTheme ? -15329770 : -526345;
        }

        if ((flags & 3L) != 0L) {
            ImageLoader2.loadImageWithOptions(this.ivLogo, infoCover, ResourceDrawables.resolveDrawable(this.ivLogo.getContext(), R.drawable.placeholder), 4, false);
            TextSetter.setText(this.tvTitle, infoContent);
            TextSetter.setText(this.tvSubtitle, createdAt);
            TextSetter.setText(this.tvHint, infoTip);

            this.guideline.setVisibility(guidelineVisibility);
        }

        if ((flags & 2L) != 0L) {
            // Runs only for bit 2, matching the color computation above. bgColor is 0 on any pass
            // without that bit, so this call must stay inside the same check.
            ViewStyles.setPressableBackground(this.clSplash, bgColor, 0, 0, 0, 0.0F, 8, 0, 0, 0, 0, 0, 0, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 37 is accepted; any other id returns false and leaves the message
        // unchanged.
        if (37 == variableId) {
            this.mMessage = (MessageBean) value;
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(37);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
