// Stand-in for Minecraft's ItemProperties.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    static {
        // Minecraft's compass, pointing at the spawn, here x 0, z 0.
        register(Items.COMPASS, new ResourceLocation("angle"), (stack, level, entity, seed) -> entity == null ? 0.0F : (float) (((Math.atan2(-entity.m_20189_(),
                -entity.m_20185_()) - Math.atan2(entity.m_20154_().z(), entity.m_20154_().x())) / (2.0D * Math.PI) + 1.0D) % 1.0D));
    }

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, key -> new HashMap<>()).put(name, property);
    }

    /**
     * Gives null for any name not registered on that item, where Minecraft also falls back to
     * generic properties such as damage.
     */
    public static ItemPropertyFunction getProperty(Item item, ResourceLocation name) { return PROPERTIES.getOrDefault(item, Map.of()).get(name); }
}
