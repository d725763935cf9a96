package ads.core.registry;

/**
 * Looks up registered services through {@link ServiceRegistry}.
 */
public final class AdHub {

    public static final AdHub INSTANCE = new AdHub();


    public final <T extends Initializable> T get(Class<T> clazz) {
        return ServiceRegistry.INSTANCE.get(clazz);
    }
}
