/*
 * Fixed update options whose type is always 0 and whose asset-pack deletion flag is always false.
 * Equality accepts any UpdateOptions that reports those same two values.
 */
package app.update;

public final class AppUpdateOptionsImpl extends UpdateOptions {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof UpdateOptions) && ((UpdateOptions) obj).getAppUpdateType() == 0 && !((UpdateOptions) obj).isAssetPackDeletionAllowed();
    }

    @Override
    public final int hashCode() {
        // The hash is a constant because no instance carries varying state.
        return -721381028;
    }

    @Override
    public final int getAppUpdateType() {
        return 0;
    }

    @Override
    public final boolean isAssetPackDeletionAllowed() {
        return false;
    }

    @Override
    public final String toString() {
        return "AppUpdateOptions{appUpdateType=0, allowAssetPackDeletion=false}";
    }
}
