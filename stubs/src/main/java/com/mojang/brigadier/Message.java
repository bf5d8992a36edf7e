// Stand-in for Mojang's brigadier Message: only what this mod calls.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
