// Host piece: Forge's run-time enum extension for the extensible enums' create methods. The new constant is built by the enum's own constructor and joins values() and valueOf.
package host;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;

import sun.misc.Unsafe;

public final class EnumExtender {
    private EnumExtender() {
    }

    public static synchronized <E extends Enum<E>> E add(Class<E> type, String name, Object... args) {
        try {
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            Field valuesField = type.getDeclaredField("$VALUES");
            Object base = unsafe.staticFieldBase(valuesField);
            long offset = unsafe.staticFieldOffset(valuesField);
            @SuppressWarnings("unchecked")
            E[] values = (E[]) unsafe.getObjectVolatile(base, offset);
            Object[] constructorArgs = new Object[args.length + 2];
            constructorArgs[0] = name;
            constructorArgs[1] = values.length;
            System.arraycopy(args, 0, constructorArgs, 2, args.length);
            // Only the argument count picks the constructor, the first declared match, whatever
            // its parameter types; Forge's create methods call the constructor matching their own
            // parameters.
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                if (constructor.getParameterCount() != constructorArgs.length) continue;
                E value = type.cast(MethodHandles.privateLookupIn(type, MethodHandles.lookup()).unreflectConstructor(constructor).invokeWithArguments(constructorArgs));
                E[] grown = Arrays.copyOf(values, values.length + 1);
                grown[values.length] = value;
                unsafe.putObjectVolatile(base, offset, grown);
                // The class keeps a copy of the constants and a by-name map once asked for them; both are dropped so they are rebuilt with the new one.
                unsafe.putObjectVolatile(type, unsafe.objectFieldOffset(Class.class.getDeclaredField("enumConstants")), null);
                unsafe.putObjectVolatile(type, unsafe.objectFieldOffset(Class.class.getDeclaredField("enumConstantDirectory")), null);
                return value;
            }
            throw new IllegalArgumentException("No constructor of " + type.getName() + " takes " + args.length + " arguments");
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException("Cannot add " + name + " to " + type.getName(), e);
        }
    }
}
