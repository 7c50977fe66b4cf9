/*
 * Keeps one shared Local holding the current Scope. It is created through Locals.create with a
 * factory whose invoke returns null, so readers must handle the case of no scope.
 */
package app.lazy

import kotlin.jvm.functions.Function0 as NoArgSupplier
import kotlin.jvm.internal.q_2
import local.Local
import local.Locals

public class Scopes {
    public companion object {
        @JvmField
        public val localScope: Local<Scope> = Locals.create(NullScopeFactory.INSTANCE)
    }
}

// Supplies the default value of Scopes.localScope, which is null.
public class NullScopeFactory(arity: Int) : q_2(arity), NoArgSupplier {
    override fun invoke(): Any? = null

    public companion object {
        /**
         * Built with arity 0 to match the no-argument invoke, and shared as the single factory.
         */
        @JvmField
        public val INSTANCE: NullScopeFactory = NullScopeFactory(0)
    }
}
