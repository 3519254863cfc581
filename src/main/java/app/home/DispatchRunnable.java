/*
 * Wraps a CategoriesFragment action in a Runnable so it can be posted or queued for later; the
 * kind given at construction picks which static fragment method runs.
 */
package app.home;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final CategoriesFragment owner;

    public DispatchRunnable(CategoriesFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                CategoriesFragment.refreshData(this.owner);
                return;
            // Every kind other than 0 lands here, not just 1.
            default:
                CategoriesFragment.restoreRecyclerState(this.owner);
                return;
        }
    }
}
