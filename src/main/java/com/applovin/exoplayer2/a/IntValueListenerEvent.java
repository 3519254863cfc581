/*
 * Stores an int, a target and a type code so that a later callback can pass them on. invoke casts
 * its argument to b and forwards the target, the value and that listener to one of two static
 * methods, chosen by the type code. onTracksSelected instead forwards the dialog result with the
 * target cast to Player.
 */
package com.applovin.exoplayer2.a;

import androidx.media3.common.Player;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import com.applovin.exoplayer2.l.p;

import java.util.Map;

public final class IntValueListenerEvent implements p.a, TrackSelectionDialogBuilder.DialogCallback {

    // Selects which analytics callback invoke() forwards to.
    public final int type;

    public final Object target;

    public final int value;

    public IntValueListenerEvent(int value, int type, Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onTracksSelected(boolean z, Map map) {
        TrackSelectionDialogBuilder.zenmeRel1L1((Player) this.target, this.value, z, map);
    }

    @Override
    public final void invoke(Object obj) {
        // Only 0 selects the first call, and every other code takes the default branch.
        switch (this.type) {
            case 0: {
                int value = this.value;
                b listener = (b) obj;
                a.IILlLlLL((b.a) this.target, value, listener);
                break;
            }
            default: {
                int value = this.value;
                b listener = (b) obj;
                a.IiLiIIlLi((b.a) this.target, value, listener);
                break;
            }
        }
    }
}
