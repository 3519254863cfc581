package com.applovin.exoplayer2.a;

import androidx.media3.common.Player;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import com.applovin.exoplayer2.l.p;

import java.util.Map;

public final class ILLllIiili_2 implements p.a, TrackSelectionDialogBuilder.DialogCallback {

    // Selects which analytics callback invoke() forwards to.
    public final int IILlLlLL;

    public final Object ILllilIL;

    public final int Ii1ilIIl1ll;

    /**
     * Arguments arrive as value, type, target, which is not the field order. Swapping the two ints
     * silently changes which callback runs.
     */
    public ILLllIiili_2(int value, int type, Object target) {
        this.IILlLlLL = type;
        this.ILllilIL = target;
        this.Ii1ilIIl1ll = value;
    }

    @Override
    public final void onTracksSelected(boolean z, Map map) {
        // Ignores the type field and treats the stored object as a Player.
        TrackSelectionDialogBuilder.zenmeRel1L1((Player) this.ILllilIL, this.Ii1ilIIl1ll, z, map);
    }

    @Override
    public final void invoke(Object obj) {
        // Type 0 goes to a.IILlLlLL. Any other value, including negatives, takes the default
        // branch.
        switch (this.IILlLlLL) {
            case 0: {
                int value = this.Ii1ilIIl1ll;
                b listener = (b) obj;
                a.IILlLlLL((b.a) this.ILllilIL, value, listener);
                break;
            }
            default: {
                int value = this.Ii1ilIIl1ll;
                b listener = (b) obj;
                a.IiLiIIlLi((b.a) this.ILllilIL, value, listener);
                break;
            }
        }
    }
}
