// Stand-in for Curios's ICuriosItemHandler: only what this mod calls.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Optional;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    List<SlotResult> findCurios(Item item);

    Optional<SlotResult> findFirstCurio(Item item);

    void setEquippedCurio(String identifier, int index, ItemStack stack);
}
