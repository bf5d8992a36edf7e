/*
 * Defines a client-only arm pose, THROWING, whose transformer picks an item stack and asks the
 * celestial gem knife for a rotation value. It then turns that value into an angle on one arm of
 * the model. Calling init loads the class, which builds the pose.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.world.item.ThrowingKnifeItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.IArmPoseTransformer;

@OnlyIn(Dist.CLIENT)
public class HITCPoses {

    public static final HumanoidModel.ArmPose THROWING = HumanoidModel.ArmPose.create("throwing_knife", false,
            new IArmPoseTransformer() {
                @OnlyIn(Dist.CLIENT)
                public void applyTransform(HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm) {
                    // Resolve to either main hand or offhand
                    ItemStack item = entity.m_21211_();
                    boolean main = entity.m_21205_().m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get());
                    boolean off = entity.m_21206_().m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get());
                    // The fallback runs only when exactly one hand holds the knife and the
                    // m_21211_ stack is empty or Items.f_41852_. It then uses the stack in the
                    // hand that matches the posed arm. For example, a right arm on an entity whose
                    // m_5737_ is LEFT takes the m_21206_ stack.
                    if (main != off && (item.m_41720_() == null || item.m_41720_() == Items.f_41852_)) {
                        boolean right = arm == HumanoidArm.RIGHT;
                        boolean rightHanded = entity.m_5737_() == HumanoidArm.RIGHT;
                        item = right == rightHanded ? entity.m_21205_() : entity.m_21206_();
                    }
                    // The cast requires the registered knife to be a ThrowingKnifeItem, or it
                    // throws ClassCastException.
                    float rotation = ((ThrowingKnifeItem) HITCItems.CELESTIAL_GEM_KNIFE.get()).rotation(entity, item, Minecraft.m_91087_().m_91296_());
                    // Squaring and capping eases the value: 0.5 becomes 0.25, and 1.2 becomes 1.0
                    // instead of 1.44.
                    if (entity.m_21252_() > 0)
                        rotation = Math.min(rotation * rotation, 1.0F);
                    // A rotation of 1 gives about -2.356 radians (-135 degrees), and 0 leaves the
                    // arm at 0.
                    if (arm.equals(HumanoidArm.RIGHT))
                        model.f_102811_.f_104203_ = (float) (rotation * -Math.PI * 0.75D);
                    else
                        model.f_102812_.f_104203_ = (float) (rotation * -Math.PI * 0.75D);
                }
            });

    public static void init() {
        // Loading the class initializes the static fields
    }

}
