/*
 * Supplies the insert-or-replace SQL for reward_ad_history and binds a RewardAdHistory to it. The
 * insertion adapter calls bind with each entity passed to its insert.
 */
package app.db.dao;

import app.entity.RewardAdHistory;
import app.persistence.BaseDatabase;
import app.persistence.InsertionAdapter;
import app.sqlite.DbStatement;

public final class RewardAdHistoryInsertionAdapter extends InsertionAdapter {

    public RewardAdHistoryInsertionAdapter(BaseDatabase database) {
        super(database);

    }

    @Override
    public final String createQuery() {
        // Eight placeholders follow the column list order. On a key conflict, REPLACE overwrites
        // the existing row.
        return "INSERT OR REPLACE INTO `reward_ad_history` (`ad_scene`,`ad_video_id`,`ad_episode_id`,`placement`,`site`,`channel`,`ad_welfare_id`,`sign_time`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(DbStatement statement, Object p1) {
        RewardAdHistory value = (RewardAdHistory) p1;
        // Bind indexes 1 to 8 must stay aligned with the column order in createQuery.
        statement.bindLong(1, value.adScene);
        statement.bindLong(2, value.adVideoId);
        statement.bindLong(3, value.adEpisodeId);
        // A null placement is bound as SQL NULL.
        if (value.placement == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.placement);
        }
        statement.bindLong(5, value.site);
        statement.bindLong(6, value.channel);
        // adWelfareId is unboxed only when it is non-null, so a missing value becomes NULL rather
        // than causing a NullPointerException.
        if (value.adWelfareId == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, value.adWelfareId);
        }
        statement.bindLong(8, value.signTime);
    }
}
