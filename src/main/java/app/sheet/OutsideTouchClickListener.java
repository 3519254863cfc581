/*
 * Decides on each click whether to cancel a BottomSheetDialog, reading the
 * windowCloseOnTouchOutside theme attribute at most once and caching the result on the dialog.
 */
package app.sheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Cancels the dialog on click when it is cancelable, showing and set to close on touch outside.
 */
public final class OutsideTouchClickListener implements View.OnClickListener {

    public final BottomSheetDialog sheet;

    public OutsideTouchClickListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        if (sheet.cancelable && sheet.isShowing()) {
            // The theme is read only while no value has been set; marking
            // canceledOnTouchOutsideSet afterwards makes later clicks reuse the cached flag.
            if (!sheet.canceledOnTouchOutsideSet) {
                TypedArray attrs =
                        sheet.getContext()
                                .obtainStyledAttributes(
                                        new int[] {android.R.attr.windowCloseOnTouchOutside}
                                );
                // Defaults to true when the theme lacks the attribute; the TypedArray is recycled
                // right after the read.
                sheet.canceledOnTouchOutside = attrs.getBoolean(0, true);
                attrs.recycle();
                sheet.canceledOnTouchOutsideSet = true;
            }
            if (sheet.canceledOnTouchOutside) {
                sheet.cancel();
            }
        }
    }
}
