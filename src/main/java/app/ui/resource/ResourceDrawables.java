package app.ui.resource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

/**
 * Resolves a {@link Drawable} corresponding to the specified resource ID.
 */
@SuppressLint("RestrictedAPI")
public final class ResourceDrawables {

    static {
        new ThreadLocal<>();
        new WeakHashMap<>(0);
    }

    /**
     * Resolves a Drawable associated with the specified value.
     */
    @Nullable
    public static Drawable resolveDrawable(@NonNull Context context, int id) {
        // Delegates to DrawableUtils (AppCompat's resources); the result may be null when nothing
        // resolves for the id.
        return DrawableUtils.getDrawable(context, id);
    }

    public static final Object EMPTY = null;

}
