/*
 * Static helpers that build Glide requests to put remote images or drawables into Android views.
 * Each method mixes its own choice of crop, rounding, placeholder, priority and fade. Most of them
 * size the request to the view's current width and height, so they suit views that are already
 * laid out; before layout those sizes are zero. No state is kept between calls, and Glide ties
 * each request to the view or its context.
 */
package app.ui.util;

import app.util2.DimenUtils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class ImageLoader2 {

    /**
     * Picks transformations from cornerRadius. A null radius gives centre crop only. A positive
     * radius gives centre crop then rounded corners, converted from dp with DimenUtils.dipToPx
     * (for example 8 becomes dipToPx(8) pixels). Zero or a negative radius keeps the empty array,
     * so no transformation is applied.
     */
    public static void loadImageWithOptions(ImageView view, String url, Drawable placeholder, Integer cornerRadius, boolean fade) {

        com.bumptech.glide.load.Transformation[] transformations = new com.bumptech.glide.load.Transformation[0];

        if (cornerRadius != null) {
            if (cornerRadius > 0) {

                transformations = new com.bumptech.glide.load.Transformation[]{

                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    new RoundedCorners(DimenUtils.dipToPx(cornerRadius))
                };
            }

        } else transformations = new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()};

        // Shared options: a 30000 ms timeout and high priority, plus the placeholder only when one
        // is given.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .transform(transformations)
                .timeout(30000)
                .priority(com.bumptech.glide.Priority.HIGH);

        if (placeholder != null) options = options.placeholder(placeholder);

        // With a URL, the request is sized to the view and cross-fades only when fade is set. With
        // a null URL, the integer 0 is loaded instead, always with cross-fade and without the size
        // override.
        if(url != null)
        {
            if (fade) {

                com.bumptech.glide.RequestBuilder req = com.bumptech.glide.Glide.with(view)
                        .load(url).override(view.getWidth(), view.getHeight())
                        .apply(options).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());

                req.into(view);
            }
            else{

                com.bumptech.glide.Glide.with(view).load(url).override(view.getWidth(), view.getHeight()).apply(options).into(view);
            }

        } else com.bumptech.glide.Glide.with(view).load(0).apply(options).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(view);
    }

    /**
     * When smallerSize is true, width and height are used as pixels unchanged. Otherwise they are
     * treated as dp and converted. Centre crop is set both in the options and on the builder.
     */
    public static void loadResizedImage(ImageView view, String url, Drawable placeholder, int width, int height, boolean smallerSize) {

        try {

            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(placeholder);

            if(smallerSize) {
                 com.bumptech.glide.Glide.with(view.getContext())
                        .load(url)
                        .override(width, height)
                        .apply(options)
                         .centerCrop()
                        .into(view);

            } else {
                 com.bumptech.glide.Glide.with(view.getContext())
                        .load(url)
                        .override(DimenUtils.dipToPx(width), DimenUtils.dipToPx(height))
                        .apply(options)
                         .centerCrop()
                        .into(view);
            }

        } catch (Exception ignore) {}
    }

    /**
     * A radius of 0 falls back to 4 dp. Any other value is converted from dp, so 10 becomes
     * dipToPx(10) pixels. Exceptions are swallowed, as in loadResizedImage.
     */
    public static void loadRoundedImage(ImageView view, String url, int cornerRadius) {

        try {

            if (cornerRadius == 0)
                cornerRadius = DimenUtils.dipToPx(4.0f);
            else cornerRadius = DimenUtils.dipToPx(cornerRadius);


            // Centre crop and rounding are joined in one MultiTransformation so they run in that
            // order, with the app's placeholder drawable shown while loading.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(cornerRadius)))
                    .placeholder(view.getContext().getDrawable(com.alrera.kalostv.R.drawable.placeholder));

            com.bumptech.glide.Glide.with(view.getContext())
                    .load(url)
                    .override(view.getWidth(), view.getHeight())
                    .apply(options)
                    .into(view);

        } catch (Exception ignore) {}
    }

    /**
     * Crops the image to a circle. The same placeholder is shown while loading and again on error.
     * No size override is set, so Glide sizes the image from the view.
     */
    public static void loadRoundedPlaceholderImage(ImageView view, String url, Drawable placeholder) {

        com.bumptech.glide.load.resource.bitmap.CircleCrop transformation = new com.bumptech.glide.load.resource.bitmap.CircleCrop();
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(transformation);

        com.bumptech.glide.Glide.with(view)
                .asDrawable()
                .placeholder(placeholder)
                .load(url)
                .apply(options)
                .error(placeholder)
                .into(view);
    }

    /**
     * Uses a fixed 4 dp radius with the same timeout and priority as loadImageWithOptions. A null
     * URL starts no request, so the view keeps what it already shows.
     */
    public static void loadRoundedCornersImage(ImageView view, String url, Drawable placeholder) {

        com.bumptech.glide.load.Transformation[] transformations = {

                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCorners(DimenUtils.dipToPx(4))
        };

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .transform(transformations)
                .timeout(30000)
                .priority(com.bumptech.glide.Priority.HIGH);

        if (placeholder != null) options = options.placeholder(placeholder);

        if (url != null) {

            com.bumptech.glide.Glide.with(view).load(url).override(view.getWidth(), view.getHeight()).apply(options).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(view);
        }
    }

    /**
     * Runs the drawable through Glide at the view's size into a custom target instead of the view
     * itself.
     */
    public static void loadDrawableInto(Drawable drawable, View view, boolean cross_fade) {

        com.bumptech.glide.RequestBuilder<Drawable> req = com.bumptech.glide.Glide.with(view.getContext())
                .load(drawable)
                .override(view.getWidth(), view.getHeight());

        com.bumptech.glide.request.target.CustomTarget<Drawable> target = new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable o, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {

                Drawable resource = o;

                // Only an ImageView with cross_fade set receives the loaded resource. In every
                // other case the drawable passed in, not the loaded one, becomes the view's
                // background.
                if(cross_fade && view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(resource);

                } else view.setBackground(drawable);
            }

            // Clearing does nothing, so whatever was set stays on the view after the request is
            // cleared.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {}
        };

        req.into(target);
    }

    /**
     * Shows a solid ColorDrawable placeholder while a high-priority, view-sized request
     * cross-fades in the URL.
     */
    public static void loadColorPlaceholderImage(ImageView view, String url) {

        com.bumptech.glide.Priority priority = com.bumptech.glide.Priority.HIGH;
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(new ColorDrawable(0xfff7f7f7)).priority(priority);

        com.bumptech.glide.Glide.with(view)
                .load(url)
                .override(view.getWidth(), view.getHeight())
                .apply(options).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(view);
    }
}
