/*
 * Room insertion adapter for two entity kinds, where kind picks both the SQL in createQuery and
 * the branch in bind, so the two must stay in step. EntityInsertionAdapter takes the SQL, passes
 * each entity to bind, and then executes the statement. Kind 0 replaces a conflicting
 * single_ad_upload row; any other kind leaves an existing WorkSpec row untouched. Nullable strings
 * and byte arrays are bound as NULL when absent, and booleans are stored as 1 or 0.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrera.kalostv.pojo.SingleAdUploadBean;

// Binds a single_ad_upload row when kind is 0, otherwise a WorkSpec row.
public final class SingleAdUploadInsertionAdapter
        extends EntityInsertionAdapter {

    /**
     * Set once in the constructor; any value other than 0 selects the WorkSpec SQL and binding.
     */
    public final int kind;

    public SingleAdUploadInsertionAdapter(RoomDatabase database,
                                          int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String createQuery() {

        switch (this.kind) {
            case 0:
                // nullif(?, 0) sends NULL to id when the bound id is 0; with OR REPLACE, a nonzero
                // id that matches an existing row replaces it.
                return "INSERT OR REPLACE INTO `single_ad_upload` (`id`,`amount`,`type`,`action_params`) VALUES (nullif(?, 0),?,?,?)";
            default:
                // Holds 25 placeholders whose order must match the bind indexes 1 to 25 in the
                // default branch of bind.
                return "INSERT OR IGNORE INTO `WorkSpec` (`id`,`state`,`worker_class_name`,`input_merger_class_name`,`input`,`output`,`initial_delay`,`interval_duration`,`flex_duration`,`run_attempt_count`,`backoff_policy`,`backoff_delay_duration`,`period_start_time`,`minimum_retention_duration`,`schedule_requested_at`,`run_in_foreground`,`out_of_quota_policy`,`required_network_type`,`requires_charging`,`requires_device_idle`,`requires_battery_not_low`,`requires_storage_not_low`,`trigger_content_update_delay`,`trigger_max_content_delay`,`content_uri_triggers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement,
                                   Object entity) {

        switch (this.kind) {
            case 0:
                SingleAdUploadBean bean =
                        (SingleAdUploadBean) entity;
                // Indexes follow the column list of the kind 0 SQL: id, amount, type,
                // action_params.
                statement.bindLong(1, bean.getId());
                statement.bindLong(2, bean.getAmount());
                statement.bindLong(3, bean.getType());
                if (bean.getActionParams() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, bean.getActionParams());
                }
                return;
            default:
                // The cast only succeeds when this adapter was built with a nonzero kind and is
                // given the matching entity type.
                I1l11LILi1ll.I1LiiLiLiL_2 workSpec = (I1l11LILi1ll.I1LiiLiLiL_2) entity;
                String id = workSpec.zenmeRel1L1;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                // The state field goes through a converter of IllI11iIli_2 so it is stored as a
                // long.
                statement.bindLong(2, I1l11LILi1ll.IllI11iIli_2.IILlLlLI(workSpec.iII1lliI1LL1));
                String workerClassName = workSpec.ILLllIiili;
                if (workerClassName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, workerClassName);
                }
                String inputMergerClassName = workSpec.ILIilLLlIi1L;
                if (inputMergerClassName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, inputMergerClassName);
                }
                // The input data is turned into bytes first, and a null result is stored as NULL
                // in column 5.
                byte[] input = androidx.work.ILllilIL_2.ILLllIiili(workSpec.IILlLlLL);
                if (input == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, input);
                }
                byte[] output = androidx.work.ILllilIL_2.ILLllIiili(workSpec.ILllilIL);
                if (output == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, output);
                }
                // Columns 7 to 10 (initial_delay, interval_duration, flex_duration,
                // run_attempt_count) are bound directly from numeric fields.
                statement.bindLong(7, workSpec.Ii1ilIIl1ll);
                statement.bindLong(8, workSpec.iiIlIIIlII1L);
                statement.bindLong(9, workSpec.iILiL1iiLL);
                statement.bindLong(10, workSpec.IIL1LlILI);
                // backoff_policy goes through a converter before it is stored as a number.
                statement.bindLong(11, I1l11LILi1ll.IllI11iIli_2.zenmeRel1L1(workSpec.iILi1llLi));
                statement.bindLong(12, workSpec.I1LiiLiLiL);
                statement.bindLong(13, workSpec.iLllilL);
                statement.bindLong(14, workSpec.ILlIIilL11);
                statement.bindLong(15, workSpec.i1il1il);
                // run_in_foreground is stored as 1 for true and 0 for false.
                statement.bindLong(16, workSpec.ii1L1l1l111 ? 1L : 0L);
                statement.bindLong(17, I1l11LILi1ll.IllI11iIli_2.iILiL1iiLL(workSpec.IiL1iILi));
                // Columns 18 to 25 all come from the constraints object; when it is null, all
                // eight placeholders are bound NULL so none is left unset.
                androidx.work.ILIilLLlIi1L_2 constraints = workSpec.IILlLlLI;
                if (constraints != null) {
                    statement.bindLong(18, I1l11LILi1ll.IllI11iIli_2.iiIlIIIlII1L(constraints.iII1lliI1LL1()));
                    statement.bindLong(19, constraints.Ii1ilIIl1ll() ? 1L : 0L);
                    statement.bindLong(20, constraints.iiIlIIIlII1L() ? 1L : 0L);
                    statement.bindLong(21, constraints.ILllilIL() ? 1L : 0L);
                    statement.bindLong(22, constraints.iILiL1iiLL() ? 1L : 0L);
                    statement.bindLong(23, constraints.ILLllIiili());
                    statement.bindLong(24, constraints.ILIilLLlIi1L());
                    // content_uri_triggers is converted to bytes, and a null result is stored as
                    // NULL.
                    byte[] contentUriTriggers = I1l11LILi1ll.IllI11iIli_2.ILLllIiili(constraints.zenmeRel1L1());
                    if (contentUriTriggers == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindBlob(25, contentUriTriggers);
                    }
                } else {
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                }
        }

    }

}
