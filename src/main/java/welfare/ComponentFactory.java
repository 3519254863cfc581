/*
 * Kotlin no-argument supplier that builds a new object on each invoke, with the object's type
 * chosen by the kind fixed in the constructor.
 */
package welfare;

import app.flags.ExtraFlag;
import app.flags.NewNavigationBarFlag;
import app.flags.VideoBlurryFlag;

import com.alrera.kalostv.api.SimpleHttpClient;

import kotlin.jvm.functions.Function0;

public final class ComponentFactory implements Function0 {

    public final int kind;

    public ComponentFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives a SimpleHttpClient, 1 a VideoBlurryFlag and 2 an ExtraFlag. Every other
        // value, negatives included, gives a NewNavigationBarFlag.
        switch (this.kind) {
            case 0:
                return new SimpleHttpClient();
            case 1:
                return new VideoBlurryFlag();
            case 2:
                return new ExtraFlag();
            default:
                return new NewNavigationBarFlag();
        }
    }
}
