// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import java.util.function.Supplier;

public class SoundEvents {
    /**
     * Each get creates a new, equal SoundEvent, where Minecraft's holder always returns one
     * registered instance.
     */
    public static final Supplier<SoundEvent> f_11689_ = () -> new SoundEvent("ambient.cave");
    public static final Supplier<SoundEvent> f_12208_ = () -> new SoundEvent("block.note_block.basedrum");
    public static final SoundEvent f_11894_ = new SoundEvent("entity.ender_dragon.growl");
    public static final SoundEvent f_11937_ = new SoundEvent("block.fire.extinguish");
    public static final SoundEvent f_12090_ = new SoundEvent("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12599_ = new SoundEvent("entity.zombie.attack_wooden_door");
    public static final SoundEvent f_12601_ = new SoundEvent("entity.zombie.break_wooden_door");
    public static final SoundEvent f_12626_ = new SoundEvent("block.wooden_door.close");
    public static final SoundEvent f_12627_ = new SoundEvent("block.wooden_door.open");
    public static final SoundEvent f_12635_ = new SoundEvent("block.wood.place");
    public static final SoundEvent f_215766_ = new SoundEvent("entity.warden.nearby_close");
    public static final SoundEvent f_215771_ = new SoundEvent("entity.warden.sonic_boom");
    public static final SoundEvent f_215738_ = new SoundEvent("f_215738_");
    public static final SoundEvent f_215750_ = new SoundEvent("f_215750_");
}
