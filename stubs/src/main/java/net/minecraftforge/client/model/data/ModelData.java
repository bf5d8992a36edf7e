// Stand-in for Forge's ModelData: only what this mod calls. Extra per-block data handed to a baked model; nothing here carries any.
package net.minecraftforge.client.model.data;

public final class ModelData {
    private ModelData() {
    }
}
