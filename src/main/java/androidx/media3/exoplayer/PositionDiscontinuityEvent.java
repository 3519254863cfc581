package androidx.media3.exoplayer;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * Event that hands both stored position infos and the int to ExoPlayerImpl for each
 * Player.Listener.
 */
public final class PositionDiscontinuityEvent implements ListenerSet.Event {

    public final int reason;

    public final Player.PositionInfo oldPosition;

    public final Player.PositionInfo newPosition;

    public PositionDiscontinuityEvent(Player.PositionInfo positionInfo, Player.PositionInfo otherPositionInfo, int value) {
        this.reason = value;
        this.oldPosition = positionInfo;
        this.newPosition = otherPositionInfo;
    }

    @Override
    public final void invoke(Object obj) {
        Player.PositionInfo positionInfo = this.newPosition;
        // The argument order differs from the constructor: the int comes first, then the first and
        // second position info.
        ExoPlayerImpl.Ii1ilIIl1ll(this.reason, this.oldPosition, positionInfo, (Player.Listener) obj);
    }
}
