/*
 * Empty Quark compatibility module that only marks the type as a CompatModule.
 */
package ca.midenex.headintheclouds.compat.quark;

import ca.midenex.headintheclouds.compat.CompatModule;

public class QuarkCompat implements CompatModule {
}
