package lib.common.base.service

/** Hands out one instance of each service class, made on first use. */
object ServiceLocator {
    private val services = HashMap<Class<*>, Any>()

    @JvmStatic
    @Synchronized
    fun <T : Any> get(clazz: Class<T>): T =
        clazz.cast(services.getOrPut(clazz) { clazz.getDeclaredConstructor().newInstance() })
}
