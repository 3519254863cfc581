/*
 * View holder for a Google Mobile Ads native ad layout that exposes the NativeAdView as its root.
 * The constructor accepts the icon, headline, button, body, media, price, store and advertiser
 * views but keeps only the root, which getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.binding.RootViewHolder;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinding implements RootViewHolder {

    @NonNull
    public final NativeAdView adView;

    public NativeAdBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon, @NonNull TextView adHeadline, @NonNull Button adCallToAction, @NonNull TextView adBody, @NonNull MediaView adMedia, @NonNull TextView adPrice, @NonNull TextView adStore, @NonNull TextView adAdvertiser) {
        this.adView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return adView;
    }
}
