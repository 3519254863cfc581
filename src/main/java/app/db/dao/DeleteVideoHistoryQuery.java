package app.db.dao;

import com.alrera.kalostv.db.AppDatabase_Impl;

public final class DeleteVideoHistoryQuery
        extends iLi1IL1iiI1I.iLllilL_2 {

    public DeleteVideoHistoryQuery(AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String iII1lliI1LL1() {
        // There is no WHERE clause, so every row of video_history is removed.
        return "delete from video_history";
    }
}
