package app.db.dao;

public final class AdUploadDeleteQuery
        extends iLi1IL1iiI1I.iLllilL_2 {
    /**
     * 0 deletes all ad_upload rows; any other value bumps one WorkSpec's run_attempt_count and
     * needs its id bound at slot 1.
     */
    public final int kind;
    public AdUploadDeleteQuery(iLi1IL1iiI1I.IILlLlLI_2 database,
                               int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String iII1lliI1LL1() {
        switch (this.kind) {
            case 0:
                return "delete from ad_upload";
            default:
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
        }
    }
}
