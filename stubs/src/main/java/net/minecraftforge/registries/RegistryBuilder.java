// Stand-in for Forge's RegistryBuilder: only what this mod calls. Describes a registry a mod makes.
package net.minecraftforge.registries;

public class RegistryBuilder<T> {
    boolean hasTags;

    public RegistryBuilder<T> hasTags() {
        this.hasTags = true;
        return this;
    }
}
