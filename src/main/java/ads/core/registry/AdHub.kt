package ads.core.registry

/**
 * Looks up registered services through [ServiceRegistry].
 */
object AdHub {

    fun <T : Initializable> get(clazz: Class<T>): T {
        return ServiceRegistry.INSTANCE.get(clazz)
    }
}
