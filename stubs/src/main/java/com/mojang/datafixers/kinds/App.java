// Stand-in for Mojang's DataFixerUpper App: only what this mod calls.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
