/*
 * Obtains the JVM's shared Unsafe instance by reading its static theUnsafe field reflectively.
 */
package org.zendavia;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

final class Misc {
    static Unsafe getUnsafeInstance() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Reflection failures surface unchecked, so callers need no checked handling.
            throw new RuntimeException(e);
        }
    }
}
