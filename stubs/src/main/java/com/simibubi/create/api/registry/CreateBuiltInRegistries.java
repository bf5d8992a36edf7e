// Stand-in for Create's CreateBuiltInRegistries: only what this mod calls.
package com.simibubi.create.api.registry;

import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreateBuiltInRegistries {
    public static final Registry<FanProcessingType> FAN_PROCESSING_TYPE = new MappedRegistry<>(ResourceKey.m_135788_(new ResourceLocation("create", "fan_processing_type")));

    private CreateBuiltInRegistries() {
    }
}
