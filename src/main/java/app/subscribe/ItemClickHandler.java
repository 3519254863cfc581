/*
 * A click listener whose kind sets what target and payload are: a cancel tap on a subscription
 * row, a speed choice on either player's speed popup, or an episode pick in the episode popup's
 * adapter. Kinds 1 and 2, and any value above 4, take the default branch, which sets the lite
 * player's speed to 0.75.
 */
package app.subscribe;

import app.databinding.SubscribeInfoBinding;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.alrera.kalostv.pojo.UserSubscribeInfoBean;
import com.alrera.kalostv.pojo.video.EpisodesContent;

import app.episodes.EpisodeViewModel;
import app.video.player.PlayerViewModel;
import app.video.ui.EpisodePopupFragment;

public final class ItemClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ItemClickHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads the subscription info from the holder's data binding when the click
                // happens, so a recycled holder gives whatever row it is bound to then.
                UserSubscribeInfoBean userSubscribeInfoBean = ((SubscribeInfoBinding) ((BaseDataBindingHolder) this.payload).getDataBinding()).userInfo;
                ((SubscribeManageAdapter) this.target).handleCancelClick(userSubscribeInfoBean);
                return;
            case 3:
                ((app.video.ui.SpeedPopupWindow) this.target).updateSpeed((PlayerViewModel) this.payload, Float.valueOf(2.0f));
                return;
            case 4:
                // Kind 4 ignores the click when the adapter has no callback set. Otherwise the
                // callback gets the episode's id.
                kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onItemClick = ((EpisodePopupFragment.EpisodeAdapter) this.target).onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke(((EpisodesContent) this.payload).getEpisodesId());
                    return;
                }
                return;
            default:
                ((liteplayer.SpeedPopupWindow) this.target).updateSpeed((EpisodeViewModel) this.payload, Float.valueOf(0.75f));
                return;
        }
    }
}
