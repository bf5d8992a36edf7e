/*
 * Tests one value against a list: any is true on the first match, all only if every entry matches,
 * none only if nothing matches. With no entries, any is false while all and none are true. The
 * enum overloads compare by identity and the others by me.equals, so there me must not be null.
 */
package ca.midenex.util;

public class E {

    @SafeVarargs
    public static final <z> boolean any(z me, z ... toCompare) {
        for(z you : toCompare) if(me.equals(you)) return true;
        return false;
    }

    @SafeVarargs
    public static final <z> boolean all(z me, z ... toCompare) {
        for(z you : toCompare) if(!me.equals(you)) return false;
        return true;
    }

    @SafeVarargs
    public static final <z> boolean none(z me, z ... toCompare) {
        for(z you : toCompare) if(me.equals(you)) return false;
        return true;
    }

    @SafeVarargs
    public static final <z extends Enum<z>> boolean any(z me, z ... toCompare) {
        for(z you : toCompare) if(me == you) return true;
        return false;
    }

    @SafeVarargs
    public static final <z extends Enum<z>> boolean all(z me, z ... toCompare) {
        for(z you : toCompare) if(me != you) return false;
        return true;
    }

    @SafeVarargs
    public static final <z extends Enum<z>> boolean none(z me, z ... toCompare) {
        for(z you : toCompare) if(me == you) return false;
        return true;
    }

}
