/*
 * Extension properties that turn a Kotlin class reference into its Java Class by casting it to
 * ClassBasedDeclarationContainer and reading jClass. javaObjectType also swaps primitive classes
 * for their boxed wrappers, so Int's int becomes Integer.
 */
package app.reflect

import kotlin.reflect.KClass
import kotlin.jvm.internal.ClassBasedDeclarationContainer

@Suppress("UNCHECKED_CAST")
val <T : Any> kotlin.reflect.KClass<T>.javaClass: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val javaClass = (this as ClassBasedDeclarationContainer).jClass as Class<T>
        // Only primitive classes are remapped: void maps to Void, and a non-primitive class passes
        // through unchanged.
        return if (javaClass.isPrimitive) {
            when (javaClass.name) {
                "boolean" -> java.lang.Boolean::class.java
                "char" -> java.lang.Character::class.java
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java

                "void" -> Void::class.java
                else -> javaClass
            } as Class<T>
        } else {
            javaClass
        }
    }
