package ads.core

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Fábrica de CoroutineScope.
 * Inicializa um SupervisorJob e um handler de exceções
 * que ignora a exceção.
 */
object ScopeFactory {

    fun createScope(
        name: String,
        logExceptions: Boolean = true
    ): CoroutineScope {
        // Uncaught exceptions from launched children end here and are dropped. SupervisorJob keeps
        // one failing child from cancelling the scope or its siblings.
        val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
            }
        }

        return CoroutineScope(
            SupervisorJob() +
                    CoroutineName(name) +
                    handler
        )
    }
}
