/*
 * Declares an annotation with one string value, kept in class files but not visible through
 * reflection at run time (CLASS retention).
 */
package ca.midenex.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Comment {

    /**
     * An implicitly static final constant, not an annotation element, so uses supply only value().
     */
    String PURPOSE = "Sometimes I feel like documenting important information about classes or methods. Since regular comments don't persist in the compiled version of the mod, and decompiling it is currently the only way to view this code, I have devised this somewhat silly way of communicating. If you're reading this, hello there! Thank you dearly for downloading my mod and caring enough to look in here!";

    String value();

}
