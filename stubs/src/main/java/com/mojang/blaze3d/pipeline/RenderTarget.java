// Stand-in for Mojang's RenderTarget: only what this mod calls.
package com.mojang.blaze3d.pipeline;

public abstract class RenderTarget {
}
