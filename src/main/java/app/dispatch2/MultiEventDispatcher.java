/*
 * Pairs a dialog action callback with static helpers for clearing an atomic array slot, loading an
 * icon drawable into a view, writing ints to a Parcel and building strings. Only onAction is an
 * instance method, and it does not read kind; the static helpers share no state.
 */
package app.dispatch2;

import android.net.Uri;
import android.os.Parcel;
import android.widget.ImageView;

import app.clickable.AlertNoteDialog;
import app.ui.resource.ResourceDrawables;
import app.ui.util.ImageLoader2;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class MultiEventDispatcher implements AlertNoteDialog.ActionListener {

    // Selects which of the merged callbacks this instance performs.
    public final int kind;

    public MultiEventDispatcher(int i) {
        this.kind = i;
    }

    // Clears the slot if it still holds the expected value; retries while it does.
    public static boolean compareAndClear(AtomicReferenceArray atomicReferenceArray, int i, Object observerCallback) {
        do {
            if (atomicReferenceArray.compareAndSet(i, observerCallback, null)) {
                return true;
            }
        } while (atomicReferenceArray.get(i) == observerCallback);
        return false;
    }

    public static void applyBlurredIcon(ImageView iconView, int iconRes, ImageView target, boolean animate) {
        android.graphics.drawable.Drawable icon = ResourceDrawables.resolveDrawable(iconView.getContext(), iconRes);
        ImageLoader2.loadDrawableInto(icon, target, animate);
    }

    /**
     * second is unboxed before writing, so it must not be null.
     */
    public static void writeIntPair(Parcel parcel, int first, Integer second) {
        parcel.writeInt(first);
        parcel.writeInt(second);
    }

    public static String appendUri(String prefix, Uri uri) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    public static void appendFour(StringBuilder sb, String p1, String p2, int p3, String p4) {
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
        sb.append(p4);
    }

    /**
     * Writes in the order p1, p3, p2, p4; for example (1, 2, "a", "b") appends "1a2b".
     */
    public static void appendInterleaved(int p1, int p2, String p3, String p4, StringBuilder sb) {
        sb.append(p1);
        sb.append(p3);
        sb.append(p2);
        sb.append(p4);
    }

    public static void noOp() {
    }

    @Override
    public void onAction(AlertNoteDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
