// Stand-in for Minecraft's ClampedItemPropertyFunction.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ClampedItemPropertyFunction extends ItemPropertyFunction {
    float unclampedCall(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);

    /**
     * Returns the value unclamped, unlike Minecraft, which clamps it to the range 0 to 1.
     */
    default float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) { return unclampedCall(stack, level, entity, seed); }
}
