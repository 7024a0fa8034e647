package util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the class named by a type argument of the owner's direct superclass.
 */
public final class GenericUtils {

    /**
     * Returns a new instance of type argument {@code index}, or null when it is absent or cannot
     * be created with its no-argument constructor.
     */
    public static Object newInstance(Object owner, int index) {
        try {
            Type superclass = owner.getClass().getGenericSuperclass();
            // Only the direct superclass is read. A raw superclass, a type that is not a plain
            // class, or an index out of range throws and gives null.
            Type type = ((ParameterizedType) superclass).getActualTypeArguments()[index];
            return ((Class<?>) type).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
