/*
 * Kotlin no-argument supplier that builds a new object on each invoke, with the object's type
 * chosen by the kind set at construction.
 */
package welfare;

import app.favorite.EpisodeFavAdapter;
import app.favorites.LiteLibraryFragment;

import com.alrera.kalostv.api.SimpleHttpClient;

import kotlin.jvm.functions.Function0;

public final class FavAdapterFactory implements Function0 {

    public final int kind;

    public FavAdapterFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields a SimpleHttpClient, and any other kind yields a new EpisodeFavAdapter.
        switch (this.kind) {
            case 0:
                return new SimpleHttpClient();
            default:
                int i = LiteLibraryFragment.EMPTY_INDEX;
                return new EpisodeFavAdapter();
        }
    }
}
