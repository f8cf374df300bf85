package app.reflect

import java.lang.reflect.Field

/**
 * Reflection over a class or an object's class: field(name) finds a field declared by the class or
 * one of its superclasses and makes it accessible. A missing field throws NoSuchFieldException.
 */
class Reflections private constructor(private val type: Class<*>) {

    fun field(name: String): Field {
        var current: Class<*>? = type
        while (current != null) {
            try {
                return current.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                current = current.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    companion object {
        @JvmStatic
        fun forClass(type: Class<*>) = Reflections(type)

        @JvmStatic
        fun forObject(target: Any) = Reflections(target.javaClass)
    }
}
