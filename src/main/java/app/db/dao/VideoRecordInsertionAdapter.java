package app.db.dao;

import entity.VideoRecord;

// Binds a video_record row when kind is 0, otherwise a WorkName row.
public final class VideoRecordInsertionAdapter
        extends iLi1IL1iiI1I.ILIilLLlIi1L_2 {

    /**
     * 0 selects video_record; any other value selects WorkName in both methods.
     */
    public final int kind;

    public VideoRecordInsertionAdapter(iLi1IL1iiI1I.IILlLlLI_2 database,
                                       int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String iII1lliI1LL1() {

        switch (this.kind) {
            case 0:
                // OR REPLACE overwrites a row that conflicts on a unique key instead of failing.
                return "INSERT OR REPLACE INTO `video_record` (`video_id`,`episode_id`,`created_at`,`update_at`,`is_auto_shelf`,`user_id`) VALUES (?,?,?,?,?,?)";
            default:
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
        }
    }

    @Override
    public final void ILIilLLlIi1L(iI1LiilIlil.IILlLlLL_2 statement,
                                   Object entity) {

        switch (this.kind) {
            case 0:

                VideoRecord record =
                        (VideoRecord) entity;
                statement.IlLiIlii1(1, record.videoId);
                statement.IlLiIlii1(2, record.episodeId);
                statement.IlLiIlii1(3, record.createdAt);
                statement.IlLiIlii1(4, record.updateAt);
                // The boolean is stored as 1 or 0; reading treats any non-zero as true.
                statement.IlLiIlii1(5, record.isAutoShelf ? 1L : 0L);
                statement.IlLiIlii1(6, record.userId);

                return;
            default:
                I1l11LILi1ll.iILiL1iiLL_2 workName = (I1l11LILi1ll.iILiL1iiLL_2) entity;
                statement.Ii111l1LI1(1);
                String name = workName.zenmeRel1L1;
                if (name == null) {
                    statement.Ii111l1LI1(2);
                } else {
                    statement.I1I1i1iilil(2, name);
                }
        }

    }
}
