// Stand-in for Forge's ExistingFileHelper: only what this mod calls. Handed to data providers during data generation.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
