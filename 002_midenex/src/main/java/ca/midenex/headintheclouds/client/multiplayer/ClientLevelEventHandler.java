package ca.midenex.headintheclouds.client.multiplayer;

import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.registry.LevelEvents;
import ca.midenex.headintheclouds.world.block.decoration.GaleHornBlock;
import ca.midenex.headintheclouds.world.block.extension.MyxomyceteComposterBlock;
import ca.midenex.headintheclouds.world.block.foliage.OphisweedBlock;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Plays the block events the server sends in HITCBlockEventPacket (ids in registry.LevelEvents)
 * in the client's level: the sounds and particles that go with them.
 */
public class ClientLevelEventHandler {

    public static void handleEvent(int type, BlockPos pos, int data) {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        // No level is loaded, so there is nowhere to play the event.
        if (level == null) return;

        switch (type) {
            case LevelEvents.OPHISWEED_SNAP -> OphisweedBlock.animateSnap(level, minecraft.f_91074_, pos);
            case LevelEvents.GALE_HORN_BLOW -> GaleHornBlock.animateBlow(level, minecraft.f_91074_, pos, level.f_46441_);
            // The new growth tip rustles with its block's place sound, at half volume.
            case LevelEvents.BRAMBLES_GROW -> blockSound(level, pos, level.m_8055_(pos), 0.5F, 1.0F);
            // A scrapdoor sounds with its block's place sound: higher when opening, lower when
            // closing.
            case LevelEvents.SCRAPDOOR_OPEN -> blockSound(level, pos, level.m_8055_(pos), 1.0F, 1.0F);
            // The same sound as opening, at 0.8 of its pitch.
            case LevelEvents.SCRAPDOOR_CLOSE -> blockSound(level, pos, level.m_8055_(pos), 1.0F, 0.8F);
            // data is 1 when the composter's state changed, which counts as a successful fill.
            case LevelEvents.MYXOMYCETE_COMPOSTER -> MyxomyceteComposterBlock.handleFill(level, pos, data == 1);
            case LevelEvents.BONEMEAL_PURPLE -> purpleGrowthParticles(level, pos, data);
            default -> {}
        }
    }

    private static void blockSound(ClientLevel level, BlockPos pos, BlockState state, float volume, float pitch) {
        SoundType soundType = state.m_60827_();
        // Worked: a block with sound volume 1 and pitch 1 played at volume 0.5 comes out at volume
        // 0.5 and pitch 0.8; a closing scrapdoor plays at pitch 0.64.
        level.m_245747_(pos, soundType.m_56777_(), SoundSource.BLOCKS,
                (soundType.m_56773_() + 1.0F) / 2.0F * volume, soundType.m_56774_() * 0.8F * pitch, false);
    }

    /**
     * Purple glints like bone meal's. The count is |data|, or 15 for 0. A positive count fills the
     * block space at pos; a negative one spreads over the top of the block at pos, up to a block
     * beyond each side, for growth that reaches out over the ground.
     */
    private static void purpleGrowthParticles(ClientLevel level, BlockPos pos, int data) {
        RandomSource random = level.f_46441_;
        // Math.abs of Integer.MIN_VALUE stays negative, which gives no particles.
        int count = data == 0 ? 15 : Math.abs(data);
        boolean spread = data < 0;
        double width = spread ? 3.0D : 1.0D;
        // Worked: at x 10 a spread gives baseX 9 and x from 9 to 12; otherwise baseX is 10 and x
        // runs from 10 to 11.
        double baseX = pos.m_123341_() + 0.5D - width / 2.0D;
        // A spread starts at the top face and rises at most half a block; otherwise y covers the
        // whole block.
        double baseY = spread ? pos.m_123342_() + 1.0D : pos.m_123342_();
        double baseZ = pos.m_123343_() + 0.5D - width / 2.0D;
        for (int i = 0; i < count; i++) {
            double x = baseX + random.m_188500_() * width;
            double y = baseY + random.m_188500_() * (spread ? 0.5D : 1.0D);
            double z = baseZ + random.m_188500_() * width;
            // Gaussian speeds scaled by 0.02 give a slow drift in any direction.
            level.m_7106_(HITCParticleTypes.PURPLE_GLINT.get(), x, y, z, random.m_188583_() * 0.02D, random.m_188583_() * 0.02D, random.m_188583_() * 0.02D);
        }
    }
}
