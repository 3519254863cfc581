package app.ui.util;

import util.DimenConverter;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class ImageLoader2 {

    /**
     * A null cornerRadius gives center crop only. A value above 0 adds rounded corners, converted
     * from dp to px. 0 or negative applies no transformations at all.
     */
    public static void loadImageWithOptions(ImageView view, String url, Drawable placeholder, Integer cornerRadius, boolean fade) {

        transform.Transformation[] transformations = new transform.Transformation[0];

        if (cornerRadius != null) {
            if (cornerRadius > 0) {

                transformations = new transform.Transformation[]{

                    new bitmap.CenterCrop(),
                    new RoundedCorners(DimenConverter.dipToPx(cornerRadius))
                };
            }

        } else transformations = new transform.Transformation[]{new bitmap.CenterCrop()};

        requestoptions.Builder options = new requestoptions.Builder()
                .transforms(transformations)
                .timeout(30000)
                .priority(com.bumptech.glide.Priority.HIGH);

        if (placeholder != null) options = options.placeholder(placeholder);

        // A null url still issues a request, with 0 as the model and no size override, so the
        // options such as the placeholder still apply.
        if(url != null)
        {
            if (fade) {

                // Overrides use the view's current size, which is 0 until the view has been laid
                // out.
                com.bumptech.glide.RequestBuilder req = com.bumptech.glide.Glide.with(view)
                        .load(url).override(view.getWidth(), view.getHeight())
                        .apply(options).transition(transitions.TransitionOptions.withCrossFade());

                req.into(new ImageViewTarget(view), null, req, executors.Executors.AUTOMATIC);
            }
            else{

                com.bumptech.glide.Glide.with(view).load(url).override(view.getWidth(), view.getHeight()).apply(options).transition(transitions.TransitionOptions.withCrossFade()).into(view);
            }

        } else com.bumptech.glide.Glide.with(view).load(0).apply(options).transition(transitions.TransitionOptions.withCrossFade()).into(view);
    }

    /**
     * With smallerSize, width and height are used as pixels; otherwise they are dp and get
     * converted. Any exception is swallowed, leaving the view unchanged.
     */
    public static void loadResizedImage(ImageView view, String url, Drawable placeholder, int width, int height, boolean smallerSize) {

        try {

            requestoptions.Builder options = new requestoptions.Builder().centerCrop().placeholder(placeholder);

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
                        .override(DimenConverter.dipToPx(width), DimenConverter.dipToPx(height))
                        .apply(options)
                         .centerCrop()
                        .into(view);
            }

        } catch (Exception ignore) {}
    }

    public static void loadRoundedImage(ImageView view, String url, int cornerRadius) {

        try {

            // 0 selects a default of 4 dp; any other value is treated as dp.
            if (cornerRadius == 0)
                cornerRadius = DimenConverter.dipToPx(4.0f);
            else cornerRadius = DimenConverter.dipToPx(cornerRadius);


            requestoptions.Builder options = new requestoptions.Builder()
                    .transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(cornerRadius)}), true)
                    .placeholder(view.getContext().getDrawable(com.alrera.kalostv.R.drawable.placeholder));

            com.bumptech.glide.Glide.with(view.getContext())
                    .load(url)
                    .override(view.getWidth(), view.getHeight())
                    .apply(options)
                    .into(view);

        } catch (Exception ignore) {}
    }

    /**
     * The placeholder doubles as the error drawable.
     */
    public static void loadRoundedPlaceholderImage(ImageView view, String url, Drawable placeholder) {

        bitmap.BitmapTransform transformation = new bitmap.BitmapTransform();
        requestoptions.Builder options = new requestoptions.Builder().transform(transformation, true);

        com.bumptech.glide.Glide.with(view)
                .ILIilLLlIi1L()
                .placeholder(placeholder)
                .load(url)
                .apply(options)
                .error(placeholder)
                .into(view);
    }

    public static void loadRoundedCornersImage(ImageView view, String url, Drawable placeholder) {

        transform.Transformation[] transformations = {

                new bitmap.CenterCrop(),
                new RoundedCorners(DimenConverter.dipToPx(4))
        };

        requestoptions.Builder options = new requestoptions.Builder()
                .transforms(transformations)
                .timeout(30000)
                .priority(com.bumptech.glide.Priority.HIGH);

        if (placeholder != null) options = options.placeholder(placeholder);

        // Unlike loadImageWithOptions, a null url makes no request, so the view keeps what it
        // already shows.
        if (url != null) {

            com.bumptech.glide.Glide.with(view).load(url).override(view.getWidth(), view.getHeight()).apply(options).transition(transitions.TransitionOptions.withCrossFade()).into(view);
        }
    }

    public static void loadDrawableInto(Drawable drawable, View view, boolean cross_fade) {

        com.bumptech.glide.RequestBuilder<Drawable> req = com.bumptech.glide.Glide.with(view.getContext())
                .load(drawable)
                .override(view.getWidth(), view.getHeight());

        targets.ResourceTarget target = new targets.ResourceTarget() {
            @Override
            public void onResourceReady(@NonNull Object o, @Nullable animation.Transition transition) {

                Drawable resource = (Drawable) o;

                // Only an ImageView with cross_fade gets the loaded resource as its image. Every
                // other case sets the original drawable argument as the background.
                if(cross_fade && view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(resource);

                } else view.setBackground(drawable);
            }

            // Clearing does nothing, so the view keeps its last drawable.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {}
        };

        req.into(target, null, req, executors.Executors.AUTOMATIC);
    }

    public static void loadColorPlaceholderImage(ImageView view, String url) {

        com.bumptech.glide.Priority priority = com.bumptech.glide.Priority.HIGH;
        // 0xfff7f7f7 has alpha ff, so the placeholder is an opaque solid color.
        requestoptions.Builder options = new requestoptions.Builder()
                .placeholder(new ColorDrawable(0xfff7f7f7)).priority(priority);

        com.bumptech.glide.Glide.with(view)
                .load(url)
                .override(view.getWidth(), view.getHeight())
                .apply(options).transition(transitions.TransitionOptions.withCrossFade())
                .into(view);
    }
}
