/*
 * Thin wrappers over API 28 typeface calls. Weight must lie in 1 to 1000; 700 with italic true
 * gives a bold italic default.
 */
package androidx.media3.common.util;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceApi28 {
    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    public static Typeface createDefaultTypeface(int weight, boolean italic) {
        return Typeface.create(Typeface.DEFAULT, weight, italic);
    }
}
