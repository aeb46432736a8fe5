// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final Map<ResourceLocation, T> registry;
    private final String modid;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(Map<ResourceLocation, T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(Map<ResourceLocation, B> registry, String modid) { return new DeferredRegister<>(registry, modid); }

    /**
     * Duplicate names are accepted here; Forge throws.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name), factory);
        entries.add(object);
        return object;
    }

    /** Each game fills its objects anew when its registry event fires. */
    public void register(IEventBus bus) {
        entries.forEach(object -> object.value = null);
        // This stub fills the map on every RegisterEvent; Forge fills only the registry that the
        // event names.
        bus.addListener((RegisterEvent event) -> entries.forEach(object -> registry.put(object.id, object.create())));
    }
}
