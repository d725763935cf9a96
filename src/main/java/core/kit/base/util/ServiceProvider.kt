package core.kit.base.util

import ads.core.registry.ServiceRegistry
import apk.channel.reader.AppContext
import app.tasks.di.TasksRepositoryProvider

/**
 * Hands out the app's services by type: the one registered in the ServiceRegistry under the type's
 * name, else the type's own single instance (its static INSTANCE or instance field).
 */
object ServiceProvider {
    @Suppress("UNCHECKED_CAST")
    fun <T> get(clazz: Class<T>): T {
        ServiceRegistry.services[clazz.name]?.let { return it as T }
        for (name in arrayOf("INSTANCE", "instance")) {
            val field = runCatching { clazz.getField(name) }.getOrNull() ?: continue
            return field.get(null) as T
        }
        throw NullPointerException(clazz.name)
    }
}

/** Sets up the tasks repository (over its remote and local sources) for the page that asks. */
fun TasksRepositoryProvider.fetch(type: Int) {
    provideRepository(AppContext.getContext())
}

/** Lets go of the tasks data the page's view models shared. */
fun TasksRepositoryProvider.dispose() {
    provideRepository(AppContext.getContext()).clearData()
}
