/*
 * Supplies a Chip's outline. It copies the outline from the chip's ChipDrawable, or makes the
 * outline fully transparent when there is no drawable.
 */
package bradeZo;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override // android.view.ViewOutlineProvider
    @TargetApi(21)
    public void getOutline(View view, @NonNull Outline outline) {
        // Reads the chip's iILi1llLi field on each outline request, so a drawable set later is
        // picked up.
        ChipDrawable chipDrawable = this.chip.iILi1llLi;
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            // Alpha 0 gives a transparent outline.
            outline.setAlpha(0.0f);
        }
    }
}
