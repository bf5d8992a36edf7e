// Stand-in for Mojang's Uniform: only what this mod calls. No shader runs here, so setting a value does nothing.
package com.mojang.blaze3d.shaders;

import org.joml.Vector3f;

public class Uniform {
    public Uniform(String name) {
    }

    public void m_142276_(Vector3f value) {
    }
}
