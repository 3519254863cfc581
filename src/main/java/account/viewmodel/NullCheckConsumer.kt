package account.viewmodel

import com.alrera.kalostv.pojo.SubscribeBean
import io.reactivex.rxjava3.functions.Consumer

// Both handlers ignore their value; only its type is enforced.
class NullCheckConsumer(private val kind: Int) : Consumer<Any> {
    override fun accept(obj: Any) {
        when (kind) {
            // A value of the wrong type throws ClassCastException; otherwise the value is dropped.
            0 -> obj as SubscribeBean
            else -> obj as Throwable
        }
    }

    /**
     * The consumer holds no state beyond kind, so one shared instance per kind suffices.
     */
    companion object {
        @JvmField
        val SUCCESS = NullCheckConsumer(0)

        @JvmField
        val ERROR = NullCheckConsumer(1)
    }
}
