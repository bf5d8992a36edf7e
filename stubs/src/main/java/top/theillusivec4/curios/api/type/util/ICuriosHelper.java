// Stand-in for Curios's ICuriosHelper: only what this mod calls.
package top.theillusivec4.curios.api.type.util;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosHelper {
    Optional<SlotResult> findFirstCurio(LivingEntity entity, Item item);

    List<SlotResult> findCurios(LivingEntity entity, Predicate<ItemStack> filter);
}
