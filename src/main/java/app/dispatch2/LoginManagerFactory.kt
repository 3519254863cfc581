package app.dispatch2

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.IiL1iILi_2

/** Function that returns `com.facebook.login.IiL1iILi_2.iILiL1iiLL.zenmeRel1L1()` each time it is invoked. */
class LoginManagerFactory(arity: Int) : IiL1iILi_2(arity), Function0<Any?> {
    /**
     * Nothing is cached. Each invoke calls zenmeRel1L1() again.
     */
    override fun invoke(): Any? = com.facebook.login.IiL1iILi_2.iILiL1iiLL.zenmeRel1L1()

    companion object {
        // Arity 0 matches Function0.
        @JvmField
        val INSTANCE = LoginManagerFactory(0)
    }
}
