package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.InfoBean;
import com.alrera.kalostv.pojo.MessageBean;

import analytics2.AppConfig;
import app.databinding.TextSetter;
import app.ui.util.ViewStyles;

/**
 * Binds a MessageBean (variable id 37) to the title, content, time and a red read-marker dot.
 * Separately, night mode picks the background color of main. Bit 0x1 means the message changed and
 * 0x2 means a full rebind.
 */
public final class ItemNotification2Binding extends MessageItemBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 6);
        sViewsWithIds.put(R.id.ivArrow, 7);
    }

    public ItemNotification2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemNotification2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (View) bindings[5]
            );
        // clTitle and ivArrow are found by id but are kept only as locals.
        ConstraintLayout clTitle = (ConstraintLayout) bindings[6];
        ImageView ivArrow = (ImageView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.main.setTag(null);
        this.subtitle.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        this.viewRedDot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoContent = null;
        java.lang.String infoTitle = null;
        MessageBean message = mMessage;
        int messageIsRead = 0;
        boolean messageIsReadEq1 = false;
        java.lang.String messageCreatedAt = null;
        int customColor = 0;
        InfoBean messageInfo = null;
        int myVISIBLEMyGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message the texts stay null and isRead stays 0, so the red dot is
                // shown.
                if (message != null) {
                    // read message.createdAt
                    messageCreatedAt = message.getCreatedAt();
                    // read message.isRead
                    messageIsRead = message.isRead;
                    // read message.info
                    messageInfo = message.getInfo();
                }


                // read (message.isRead == 1)
                messageIsReadEq1 = (messageIsRead) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if((messageIsReadEq1) == (true)) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // A null info leaves the title and content null, while createdAt can still be
                // shown.
                if (messageInfo != null) {
                    // read message.info.content
                    infoContent = messageInfo.getContent();
                    // read message.info.title
                    infoTitle = messageInfo.getTitle();
                }
            // the red dot is hidden once the message is read
            myVISIBLEMyGONE = ((messageIsReadEq1) ? (View.GONE) : (View.VISIBLE));
        }

        // The background depends only on night mode. It is read on a full rebind only, so a new
        // message does not pick up a changed nightMode.
        if ((dirtyFlags & 0x2L) != 0) {



                // read nightMode
                boolean composeGetterNightModeBoolean = AppConfig.isDarkMode;
            if((dirtyFlags & 0x2L) != 0) {
                if((composeGetterNightModeBoolean) == (true)) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // Packed color ints; true picks the first.
            customColor = ((composeGetterNightModeBoolean) ? (-15329770) : (-526345));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewStyles.setPressableBackground(this.main, customColor, 0, 0, 0, 0.0f, 8, 0, 0, 0, 0, 0, 0, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextSetter.setText(this.subtitle, infoContent);
            TextSetter.setText(this.time, messageCreatedAt);
            TextSetter.setText(this.title, infoTitle);
            this.viewRedDot.setVisibility(myVISIBLEMyGONE);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // An assignment, so a pending 0x1 is absorbed; 0x2 alone still rebinds the texts
                // through the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id returns false and leaves the binding unchanged.
        if (37 == variableId) {
            this.mMessage = (MessageBean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        return false;
    }
}
