package app.databinding;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text setters the bindings call for their text and drawable expressions.
 */
public final class TextSetter {

    private TextSetter() {
    }

    /** Sets the text only when it differs from the shown text, as the data-binding adapter does. */
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** Puts the drawable at the start of the text, at its own size. */
    public static void setDrawable(TextView view, Drawable drawable) {
        TextViewBindingAdapter.setDrawableStart(view, drawable);
    }
}
