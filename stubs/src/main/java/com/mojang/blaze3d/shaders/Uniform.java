// Stand-in for Mojang's Uniform: only what this mod calls. It keeps the last value set.
package com.mojang.blaze3d.shaders;

import org.joml.Vector3f;

public class Uniform {
    private final String name;
    private final Vector3f value = new Vector3f();

    public Uniform(String name) {
        this.name = name;
    }

    public void m_142276_(Vector3f value) {
        this.value.set(value);
    }
}
