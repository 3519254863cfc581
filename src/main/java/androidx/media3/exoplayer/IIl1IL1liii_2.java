package androidx.media3.exoplayer;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * Event that hands both stored position infos and the int to ExoPlayerImpl for each
 * Player.Listener.
 */
public final class IIl1IL1liii_2 implements ListenerSet.Event {

    public final int IILlLlLL;

    public final Player.PositionInfo ILllilIL;

    public final Player.PositionInfo Ii1ilIIl1ll;

    public IIl1IL1liii_2(Player.PositionInfo positionInfo, Player.PositionInfo otherPositionInfo, int value) {
        this.IILlLlLL = value;
        this.ILllilIL = positionInfo;
        this.Ii1ilIIl1ll = otherPositionInfo;
    }

    @Override
    public final void invoke(Object obj) {
        Player.PositionInfo positionInfo = this.Ii1ilIIl1ll;
        // The argument order differs from the constructor: the int comes first, then the first and
        // second position info.
        ExoPlayerImpl.Ii1ilIIl1ll(this.IILlLlLL, this.ILllilIL, positionInfo, (Player.Listener) obj);
    }
}
