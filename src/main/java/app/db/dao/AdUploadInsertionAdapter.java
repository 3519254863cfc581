/*
 * Binds an AdUploadBean to the ad_upload insert-or-replace statement, with its placeholders filled
 * in the order id, amount, currency_code.
 */
package app.db.dao;

import com.alrera.kalostv.pojo.AdUploadBean;

import app.persistence.BaseDatabase;
import app.persistence.InsertionAdapter;
import app.sqlite.DbStatement;

public final class AdUploadInsertionAdapter extends InsertionAdapter {
    public AdUploadInsertionAdapter(final BaseDatabase __db) {
        super(__db);
    }

    @Override
    public void bind(final DbStatement statement,
                         final Object entity) {
        final AdUploadBean value = (AdUploadBean) entity;
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getAmount());
        // A null currency code is bound as SQL NULL.
        if (value.getCurrencyCode() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getCurrencyCode());
        }
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL. A nonzero id such as 5 is written as given and
        // can replace an existing row with that key.
        return "INSERT OR REPLACE INTO `ad_upload` (`id`,`amount`,`currency_code`) VALUES (nullif(?, 0),?,?)";
    }
}
