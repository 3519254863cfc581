/*
 * Wraps an App reference so that listeners such as HotStartCounter can reach it.
 */
package analytics2;

import com.alrera.kalostv.App;

public final class AppHolder {
    public final App app;

    public AppHolder(App app2) {
        this.app = app2;
    }
}
