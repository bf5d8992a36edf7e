/*
 * Reads typed values from a CompoundTag with a fallback. Each reader first checks that the key
 * exists with the expected type id; if it does not, orig is returned unchanged. The overloads that
 * take a Consumer also pass the read value to it, but only when the key matched, so a caller can
 * apply a setting only when it was saved.
 */
package ca.midenex.util;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;

// NBT type ids: 1 = byte, 3 = int, 5 = float
public class T
{
    /**
     * The consumer runs before the value is returned, and it never runs on the fallback path.
     */
    public static float f( CompoundTag tag, String func, float orig, Consumer<Float> toDo )
    {
        if ( tag.m_128425_( func, 5 ) )
        {
            float res = tag.m_128457_( func );
            toDo.accept( res );
            return res;
        }
        else return orig;
    }

    public static float f( CompoundTag tag, String func, float orig )
    {
        return tag.m_128425_( func, 5 ) ? tag.m_128457_( func ) : orig;
    }

    public static int i( CompoundTag tag, String func, int orig, Consumer<Integer> toDo )
    {
        if ( tag.m_128425_( func, 3 ) )
        {
            int res = tag.m_128451_( func );
            toDo.accept( res );
            return res;
        }
        else return orig;
    }

    public static int i( CompoundTag tag, String func, int orig )
    {
        return tag.m_128425_( func, 3 ) ? tag.m_128451_( func ) : orig;
    }

    public static byte b( CompoundTag tag, String func, byte orig, Consumer<Byte> toDo )
    {
        if ( tag.m_128425_( func, 1 ) )
        {
            byte res = tag.m_128445_( func );
            toDo.accept( res );
            return res;
        }
        else return orig;
    }

    public static byte b( CompoundTag tag, String func, byte orig )
    {
        return tag.m_128425_( func, 1 ) ? tag.m_128445_( func ) : orig;
    }

    /**
     * Booleans are checked against the byte type id, so a key stored as a byte satisfies both the
     * byte and the boolean readers.
     */
    public static boolean b( CompoundTag tag, String func, boolean orig, Consumer<Boolean> toDo )
    {
        if ( tag.m_128425_( func, 1 ) )
        {
            boolean res = tag.m_128471_( func );
            toDo.accept( res );
            return res;
        }
        else return orig;
    }

    public static boolean b( CompoundTag tag, String func, boolean orig )
    {
        return tag.m_128425_( func, 1 ) ? tag.m_128471_( func ) : orig;
    }
}
