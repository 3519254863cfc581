package app.ui.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImageViewTarget extends il1LL1L1li.ILLllIiili_2 {
    public final ImageView imageView;

    public ImageViewTarget(ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    @Override
    public void zenmeRel1L1(@NonNull Object resource, @Nullable IliiILL1.iII1lliI1LL1_2 transition) {
        // The cast expects a Drawable, and any other resource type throws ClassCastException.
        imageView.setImageDrawable((Drawable) resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // On clear, the placeholder replaces the old image. The placeholder may be null.
        imageView.setImageDrawable(placeholder);
    }
}
