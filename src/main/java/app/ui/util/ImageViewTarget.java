/*
 * A Glide target that draws each loaded Drawable into the held ImageView and, when Glide clears
 * the load, puts in the placeholder it supplies instead.
 */
package app.ui.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImageViewTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    public final ImageView imageView;

    public ImageViewTarget(ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // The placeholder may be null, which empties the view.
        imageView.setImageDrawable(placeholder);
    }
}
