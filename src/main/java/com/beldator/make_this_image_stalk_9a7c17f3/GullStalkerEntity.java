/*
 * Drives a hostile Monster that stalks the nearest player within 96 blocks for whom both m_7500_
 * and m_5833_ return false. Each call of m_8119_ past the f_46443_ check runs the gaze scare,
 * close-range effects under 22 blocks, and stalking events when night or m_46470_ holds. It then
 * either chases or watches at night, and finally counts every cooldown down by one. The cooldown
 * fields and the per-player gaze counters are the state the routines share, so all timings are
 * counted in calls of m_8119_. Stalking events place blocks, signs and sounds near the player and
 * teleport the entity through moveToWatchingPos, after canStandAt has accepted the spot.
 */
package com.beldator.make_this_image_stalk_9a7c17f3;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class GullStalkerEntity extends Monster {
    /**
     * Used both as chat lines and as sign text; leaveCarvedMessage writes only the first four
     * space-separated words, one per sign row.
     */
    private static final String[] GULL_MESSAGES = {"DON'T TURN AROUND", "IT KNOWS YOU ARE HERE", "GULL IS WATCHING"};
    /**
     * Shared by the chase, which sends it when f_19797_ is a multiple of 45, and by the window
     * scare.
     */
    private static final Component RUN_MESSAGE = Component.m_237113_("RUN RUN RUN").m_130940_(ChatFormatting.YELLOW);

    /**
     * Counts consecutive calls each player has spent looking at the entity; an entry is dropped as
     * soon as that player looks away, leaves 40 blocks or becomes excluded, and the whole map is
     * cleared after a full scare.
     */
    private final Map<UUID, Integer> gazeTicks = new HashMap<>();
    /**
     * While above zero the chase runs at any distance; set to 500 within 13 blocks and to 360 by
     * the gaze scare.
     */
    private int chaseTicks;
    /**
     * Each cooldown holds how many calls of m_8119_ remain before its routine may fire again. A
     * value set to 20 drops to 19 in the same call, so the routine fires again exactly 20 calls
     * later.
     */
    private int scareCooldown;
    private int breakCooldown;
    private int proximityCooldown;
    private int hungerCooldown;
    private int carvedMessageCooldown;
    private int radioCooldown;
    private int stalkingEventCooldown;
    private int gazeCooldown;

    public GullStalkerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21530_();
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The true argument makes the melee goal keep pursuing a target it cannot see; chase
        // movement itself is driven from m_8119_ at other speeds.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.35D, true));
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below needs a ServerLevel, so the method returns before the cast whenever
        // f_46443_ is set.
        if (this.m_9236_().f_46443_) return;
        ServerLevel level = (ServerLevel) this.m_9236_();
        ServerPlayer target = this.nearestTarget(level);
        if (target == null) {
            // Cooldowns still run with no player nearby, so they do not stay frozen until someone
            // returns.
            this.tickCooldowns();
            return;
        }

        double distance = this.m_20270_(target);
        // Runs for every player within 40 blocks, not only the target, and may set chaseTicks to
        // 360 before chase is computed below, so a full gaze scare starts the chase in this same
        // call.
        this.handleGazeScare(level);
        boolean night = level.m_46462_();
        // Example: at 20 blocks with chaseTicks 0 there is no chase, and at night the entity only
        // watches; at 12 blocks, or with chaseTicks still above zero, it chases.
        boolean chase = distance < 13.0D || this.chaseTicks > 0;

        if (distance < 22.0D) this.proximityEffects(level, target, distance);
        // Both the night and the m_46470_ case enter stalkingEvents; inside, each event re-checks
        // which of the two holds.
        if (night || level.m_46470_()) this.stalkingEvents(level, target, distance);

        if (chase) {
            // The chase is refreshed to 500 on every call within 13 blocks, so it ends 500 calls
            // after the player last came that close. The 360 set by the gaze scare otherwise runs
            // down.
            if (distance < 13.0D) this.chaseTicks = 500;
            this.m_6710_(target);
            this.m_21573_().m_5624_(target, 1.45D);
            if (this.f_19797_ % 45 == 0) target.m_213846_(RUN_MESSAGE);
            this.breakChaseBlocks(level, target);
        } else if (night) {
            // Night watch: it turns toward the target and closes in at 0.9 only beyond 18 blocks,
            // stopping inside that, so it tends to hover about 18 blocks away.
            this.m_21563_().m_24960_(target, 30.0F, 30.0F);
            if (distance > 18.0D) this.m_21573_().m_5624_(target, 0.9D);
            else this.m_21573_().m_26573_();
            this.maybeWindowScare(level, target);
        }

        // Runs last, so a cooldown set earlier in this call is already reduced by one when the
        // call ends.
        this.tickCooldowns();
    }

    private void tickCooldowns() {
        if (this.chaseTicks > 0) this.chaseTicks--;
        if (this.scareCooldown > 0) this.scareCooldown--;
        if (this.breakCooldown > 0) this.breakCooldown--;
        if (this.proximityCooldown > 0) this.proximityCooldown--;
        if (this.hungerCooldown > 0) this.hungerCooldown--;
        if (this.carvedMessageCooldown > 0) this.carvedMessageCooldown--;
        if (this.radioCooldown > 0) this.radioCooldown--;
        if (this.stalkingEventCooldown > 0) this.stalkingEventCooldown--;
        if (this.gazeCooldown > 0) this.gazeCooldown--;
    }

    /**
     * Compares squared distances against 96 squared (9216). The strict less-than keeps the first
     * player found on a tie, and null is returned when no eligible player is in range.
     */
    private ServerPlayer nearestTarget(ServerLevel level) {
        ServerPlayer best = null;
        double bestDistance = Double.MAX_VALUE;
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_7500_() || player.m_5833_()) continue;
            double distance = this.m_20280_(player);
            if (distance < bestDistance && distance < 96.0D * 96.0D) {
                best = player;
                bestDistance = distance;
            }
        }
        return best;
    }

    private void handleGazeScare(ServerLevel level) {
        // While the cooldown runs, no counters change; they were cleared when the cooldown was
        // set.
        if (this.gazeCooldown > 0) return;
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_7500_() || player.m_5833_() || this.m_20280_(player) > 40.0D * 40.0D) {
                this.gazeTicks.remove(player.m_20148_());
                continue;
            }
            boolean looking = this.isLookingAtMe(player);
            // A player must look on consecutive calls: one call of looking away removes the entry,
            // so counting restarts from 1.
            int ticks = looking ? this.gazeTicks.getOrDefault(player.m_20148_(), 0) + 1 : 0;
            if (!looking) {
                this.gazeTicks.remove(player.m_20148_());
                continue;
            }
            this.gazeTicks.put(player.m_20148_(), ticks);
            // Example: 45 straight calls of looking bring the quiet warning, and at 95 the full
            // scare fires.
            if (ticks == 45) {
                player.m_213846_(Component.m_237113_("stop looking at me"));
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_215766_, SoundSource.HOSTILE, 0.55F, 0.45F);
            }
            if (ticks < 95) continue;

            player.m_213846_(Component.m_237113_("STOP LOOKING AT ME"));
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_215771_, SoundSource.HOSTILE, 2.6F, 0.55F);
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_11894_, SoundSource.HOSTILE, 2.0F, 0.7F);
            AttributeInstance speed = this.m_21051_(Attributes.f_22279_);
            // The scare passes 0.88 to m_22100_ on the movement-speed attribute, forces 360 calls
            // of chase and paths to that player at 2.25.
            if (speed != null) speed.m_22100_(0.88D);
            this.chaseTicks = 360;
            this.m_6710_(player);
            this.m_21573_().m_5624_(player, 2.25D);
            this.gazeTicks.clear();
            this.gazeCooldown = 240;
            // Only one player can trigger the full scare per call; the 240 cooldown then stops all
            // gaze counting.
            break;
        }
    }

    // True when the player's view ray points almost straight at this entity and hits its (slightly inflated) box.
    private boolean isLookingAtMe(ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 toGull = this.m_146892_().m_82546_(eye);
        double distance = toGull.m_82553_();
        // Guards the normalization below against a near-zero vector when the eyes almost coincide.
        if (distance < 0.01D) return false;
        double dot = look.m_82526_(toGull.m_82541_());
        // A dot product of 0.985 is a cone of roughly 10 degrees around the view direction. The
        // ray extends one block past the eye-to-eye distance so it reaches into the inflated box;
        // only the box and the ray ends are tested, so no block between them is checked here.
        if (dot < 0.985D) return false;

        AABB box = this.m_20191_().m_82400_(0.45D);
        return box.m_82371_(eye, eye.m_82549_(look.m_82490_(distance + 1.0D))).isPresent();
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // The superclass result is returned unchanged, but any LivingEntity also takes a second
        // hit of at least 1000, or 20 times m_21233_() when that is larger; for example,
        // m_21233_() of 100 gives 2000.
        boolean hurt = super.m_7327_(entity);
        if (entity instanceof LivingEntity living) {
            DamageSource source = this.m_269291_().m_269333_(this);
            living.m_6469_(source, Math.max(1000.0F, living.m_21233_() * 20.0F));
        }
        return hurt;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    public boolean m_8023_() {
        return true;
    }

    public void m_6043_() {
        this.f_20891_ = 0;
    }

    private void maybeWindowScare(ServerLevel level, ServerPlayer target) {
        // A 1-in-80 chance per eligible call. The probed block sits halfway between the two
        // horizontally and one block above the target's feet; example: entity at x 0 and target at
        // x 20 probe x 10.
        if (this.scareCooldown > 0 || this.f_19796_.m_188503_(80) != 0) return;
        BlockPos between = BlockPos.m_274561_((this.m_20185_() + target.m_20185_()) * 0.5D, target.m_20186_() + 1.0D, (this.m_20189_() + target.m_20189_()) * 0.5D);
        if (this.isWatchingBlock(level.m_8055_(between))) {
            target.m_213846_(RUN_MESSAGE);
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_12627_, SoundSource.HOSTILE, 0.9F, 0.6F);
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_12599_, SoundSource.HOSTILE, 0.9F, 0.55F);
            this.scareCooldown = 160;
        } else if (this.f_19796_.m_188503_(5) == 0) {
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_12599_, SoundSource.HOSTILE, 0.7F, 0.5F);
            this.scareCooldown = 120;
        }
    }

    /**
     * Matches a solid or pane stained glass, any FenceBlock, two fixed Blocks entries and one
     * BlockTags tag.
     */
    private boolean isWatchingBlock(BlockState state) {
        Block block = state.m_60734_();
        return state.m_60713_(Blocks.f_50058_) || block instanceof StainedGlassBlock || block instanceof StainedGlassPaneBlock || block instanceof FenceBlock || state.m_60713_(Blocks.f_50183_) || state.m_204336_(BlockTags.f_13039_);
    }

    private void proximityEffects(ServerLevel level, ServerPlayer target, double distance) {
        if (this.hungerCooldown <= 0) {
            // Every 20 calls the target gets 1.2 through m_36399_ when closer than 10 blocks, and
            // 0.45 otherwise.
            target.m_36399_(distance < 10.0D ? 1.2F : 0.45F);
            this.hungerCooldown = 20;
        }

        if (this.proximityCooldown <= 0) {
            this.extinguishNearbyLights(level, target.m_20183_());
            this.proximityCooldown = 20 + this.f_19796_.m_188503_(30);
        }

        // Only when the target's block y is more than 12 below m_5736_(), with a 1-in-3 chance.
        // The cooldown is 20 times 6 to 12, i.e. 120 to 240 calls, and the first sound's pitch is
        // 0.35 to 0.6.
        if (this.radioCooldown <= 0 && target.m_146904_() < level.m_5736_() - 12 && this.f_19796_.m_188503_(3) == 0) {
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_12208_.get(), SoundSource.HOSTILE, 0.45F, 0.35F + this.f_19796_.m_188501_() * 0.25F);
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_215750_, SoundSource.HOSTILE, 0.18F, 0.45F);
            this.radioCooldown = 20 * (6 + this.f_19796_.m_188503_(7));
        }

        // A 1-in-240 chance per call with no cooldown.
        if (this.f_19796_.m_188503_(240) == 0) {
            target.m_213846_(Component.m_237113_(GULL_MESSAGES[this.f_19796_.m_188503_(GULL_MESSAGES.length)]));
        }

        // The cooldown (360 to 700 calls) is set only when a sign was placed, so a failed attempt
        // may retry on the next call.
        if (this.carvedMessageCooldown <= 0 && this.f_19796_.m_188503_(5) == 0 && this.leaveCarvedMessage(level, target.m_20183_())) {
            this.carvedMessageCooldown = 20 * (18 + this.f_19796_.m_188503_(18));
        }
    }

    private void extinguishNearbyLights(ServerLevel level, BlockPos center) {
        int removed = 0;
        // The box is 17 by 9 by 17, 2601 positions around the player. Each position passes a
        // 1-in-5 roll, and after four changes the loop keeps iterating but skips every position.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-8, -4, -8), center.m_7918_(8, 4, 8))) {
            if (removed >= 4 || this.f_19796_.m_188503_(5) != 0) continue;
            BlockPos p = pos.m_7949_();
            BlockState state = level.m_8055_(p);
            // These four Blocks entries are removed; redstone torches and lit campfires or candles
            // are switched off instead, keeping the block in place.
            if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_) || state.m_60713_(Blocks.f_50139_) || state.m_60713_(Blocks.f_50140_)) {
                level.m_7471_(p, false);
                level.m_5594_(null, p, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.45F, 0.6F);
                removed++;
            } else if (state.m_60734_() instanceof RedstoneTorchBlock && state.m_61138_(RedstoneTorchBlock.f_55674_) && state.m_61143_(RedstoneTorchBlock.f_55674_)) {
                level.m_7731_(p, state.m_61124_(RedstoneTorchBlock.f_55674_, false), 3);
                level.m_5594_(null, p, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.35F, 0.55F);
                removed++;
            } else if ((state.m_60734_() instanceof CampfireBlock || state.m_60734_() instanceof CandleBlock)
                    && state.m_61138_(BlockStateProperties.f_61443_)
                    && state.m_61143_(BlockStateProperties.f_61443_)) {
                level.m_7731_(p, state.m_61124_(BlockStateProperties.f_61443_, false), 3);
                level.m_5594_(null, p, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.4F, 0.65F);
                removed++;
            }
        }
    }

    private boolean leaveCarvedMessage(ServerLevel level, BlockPos center) {
        String text = GULL_MESSAGES[this.f_19796_.m_188503_(GULL_MESSAGES.length)];
        for (int i = 0; i < 18; i++) {
            // Tries up to 18 random spots with x and z offsets of -8 to 8 and y offsets of -1 to
            // 3; each needs air over a block passing m_60804_.
            BlockPos pos = center.m_7918_(this.f_19796_.m_188503_(17) - 8, this.f_19796_.m_188503_(5) - 1, this.f_19796_.m_188503_(17) - 8);
            if (!level.m_8055_(pos).m_60795_() || !level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_())) continue;

            // Picks one of the 16 values of f_61390_ at random; m_60710_ below must accept the
            // state at the spot.
            BlockState signState = Blocks.f_50095_.m_49966_().m_61124_(BlockStateProperties.f_61390_, this.f_19796_.m_188503_(16));
            if (!signState.m_60710_(level, pos)) continue;
            level.m_7731_(pos, signState, 3);
            if (level.m_7702_(pos) instanceof SignBlockEntity sign) {
                String[] words = text.split(" ");
                // Rows beyond the message's word count receive empty text.
                sign.m_276956_(sign.m_277157_(true)
                        .m_276913_(0, Component.m_237113_(words[0]))
                        .m_276913_(1, Component.m_237113_(words.length > 1 ? words[1] : ""))
                        .m_276913_(2, Component.m_237113_(words.length > 2 ? words[2] : ""))
                        .m_276913_(3, Component.m_237113_(words.length > 3 ? words[3] : "")), true);
                sign.m_6596_();
            }
            level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 0.55F, 0.5F);
            return true;
        }
        return false;
    }

    private void breakChaseBlocks(ServerLevel level, ServerPlayer target) {
        // Needs the target within 36 blocks, compared squared, and an expired 12-call cooldown.
        if (this.breakCooldown > 0 || this.m_20280_(target) > 36.0D * 36.0D) return;
        BlockPos base = this.m_20183_();
        // Candidates in order: the block ahead at foot level, the block ahead one up, the block
        // above the entity, and the block at the target's feet.
        BlockPos[] posList = new BlockPos[] {base.m_121945_(this.m_6350_()), base.m_121945_(this.m_6350_()).m_7494_(), base.m_7494_(), target.m_20183_()};
        for (BlockPos pos : posList) {
            BlockState state = level.m_8055_(pos);
            // Doors are never broken here; they only trigger a sound, and the loop moves on.
            if (state.m_60734_() instanceof DoorBlock) {
                level.m_5594_(null, pos, SoundEvents.f_12627_, SoundSource.HOSTILE, 1.0F, 0.5F);
                continue;
            }
            if (state.m_60795_() || state.m_60800_(level, pos) < 0.0F) continue;
            // Blocks whose m_60800_ is below 0 or above 15, or that carry tag f_13070_, are left
            // alone. Only the first breakable candidate is destroyed, via m_46953_ with true and
            // this entity.
            if (state.m_60800_(level, pos) > 15.0F || state.m_204336_(BlockTags.f_13070_)) continue;
            level.m_46953_(pos, true, this);
            level.m_5594_(null, pos, SoundEvents.f_12601_, SoundSource.HOSTILE, 0.8F, 0.7F);
            this.breakCooldown = 12;
            break;
        }
    }

    /**
     * The events are tried in a fixed order, each behind its own dice roll. The first one that
     * succeeds sets its cooldown (560, 400, 400, 520, 600 or 600 calls) and returns; if all fail,
     * nothing is set and the next call tries again.
     */
    private void stalkingEvents(ServerLevel level, ServerPlayer target, double distance) {
        if (this.stalkingEventCooldown > 0) return;

        if (level.m_46470_() && this.f_19796_.m_188503_(4) == 0 && this.standOutsideInStorm(level, target)) {
            this.stalkingEventCooldown = 20 * 28;
            return;
        }

        if (this.f_19796_.m_188503_(5) == 0 && this.knockOnDoor(level, target.m_20183_())) {
            this.stalkingEventCooldown = 20 * 20;
            return;
        }

        if (level.m_46462_() && this.f_19796_.m_188503_(4) == 0 && this.circleBaseAtNight(level, target)) {
            this.stalkingEventCooldown = 20 * 20;
            return;
        }

        if (this.f_19796_.m_188503_(5) == 0 && this.leaveFootprints(level, target.m_20183_())) {
            this.stalkingEventCooldown = 20 * 26;
            return;
        }

        if (level.m_46462_() && distance < 48.0D && this.f_19796_.m_188503_(5) == 0 && this.watchFromMountain(level, target)) {
            this.stalkingEventCooldown = 20 * 30;
            return;
        }

        if (level.m_46462_() && distance < 54.0D && this.f_19796_.m_188503_(4) == 0 && this.appearAtRenderEdge(level, target)) {
            this.stalkingEventCooldown = 20 * 30;
        }
    }

    private boolean appearAtRenderEdge(ServerLevel level, ServerPlayer target) {
        // Up to 14 tries at a random angle and a radius of 76 to 97 blocks. Example: angle 0 and
        // radius 80 give x plus 80 and z unchanged, then the heightmap top there.
        for (int i = 0; i < 14; i++) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
            int radius = 76 + this.f_19796_.m_188503_(22);
            int x = target.m_146903_() + (int) Math.round(Math.cos(angle) * radius);
            int z = target.m_146907_() + (int) Math.round(Math.sin(angle) * radius);
            BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, target.m_146904_(), z));
            if (!this.canStandAt(level, pos)) continue;
            this.moveToWatchingPos(pos, target.m_20183_());
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_11689_.get(), SoundSource.HOSTILE, 0.35F, 0.55F);
            return true;
        }
        return false;
    }

    private boolean watchFromMountain(ServerLevel level, ServerPlayer target) {
        BlockPos best = null;
        int bestRise = 0;
        for (int i = 0; i < 18; i++) {
            int x = target.m_146903_() + this.f_19796_.m_188503_(97) - 48;
            int z = target.m_146907_() + this.f_19796_.m_188503_(97) - 48;
            BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, target.m_146904_(), z));
            // Rise is the surface height minus the target's y; it must be at least 10 and beat the
            // best so far. Example: target y 64 and surface 80 give rise 16, so the highest
            // standable sample among the 18 wins.
            int rise = pos.m_123342_() - target.m_146904_();
            if (rise > bestRise && rise >= 10 && this.canStandAt(level, pos)) {
                best = pos;
                bestRise = rise;
            }
        }
        if (best == null) return false;
        this.moveToWatchingPos(best, target.m_20183_());
        target.m_213846_(Component.m_237113_("GULL is watching from above"));
        return true;
    }

    private boolean circleBaseAtNight(ServerLevel level, ServerPlayer target) {
        BlockPos center = this.findBaseCenter(level, target.m_20183_());
        if (center == null) return false;

        // Degrees come from f_19797_ modulo 360, plus a random extra of up to one radian. Example:
        // f_19797_ 450 gives 90 degrees, so the spot lies toward positive z of the center, 10 to
        // 19 blocks out.
        double angle = (this.f_19797_ % 360) * Math.PI / 180.0D + this.f_19796_.m_188500_();
        int radius = 10 + this.f_19796_.m_188503_(10);
        BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, center.m_7918_((int) Math.round(Math.cos(angle) * radius), 0, (int) Math.round(Math.sin(angle) * radius)));
        if (!this.canStandAt(level, pos)) return false;

        // The teleport stops any path, so the walk toward the center must be started after it;
        // reversed, the stop would cancel that walk.
        this.moveToWatchingPos(pos, target.m_20183_());
        PathNavigation nav = this.m_21573_();
        nav.m_26519_(center.m_123341_() + 0.5D, center.m_123342_(), center.m_123343_() + 0.5D, 0.65D);
        level.m_5594_(null, center, SoundEvents.f_12627_, SoundSource.HOSTILE, 0.45F, 0.45F);
        return true;
    }

    private boolean knockOnDoor(ServerLevel level, BlockPos center) {
        // Takes the first door in iteration order across a box of plus or minus 14 horizontally
        // and -3 to 4 vertically, not the nearest one.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-14, -3, -14), center.m_7918_(14, 4, 14))) {
            BlockPos p = pos.m_7949_();
            BlockState state = level.m_8055_(p);
            if (!(state.m_60734_() instanceof DoorBlock)) continue;

            // Stands on the side opposite the door's f_52726_ value, or north when the state lacks
            // it.
            Direction outside = state.m_61138_(DoorBlock.f_52726_) ? state.m_61143_(DoorBlock.f_52726_).m_122424_() : Direction.NORTH;
            BlockPos stand = p.m_121945_(outside);
            // A door spans two blocks; when the found half is the upper one, the spot in front is
            // one block too high, and the retry one lower reaches the floor.
            if (!this.canStandAt(level, stand)) stand = stand.m_7495_();
            if (!this.canStandAt(level, stand)) continue;

            this.moveToWatchingPos(stand, p);
            level.m_5594_(null, p, SoundEvents.f_12599_, SoundSource.HOSTILE, 0.9F, 0.45F);
            level.m_5594_(null, p, SoundEvents.f_12626_, SoundSource.HOSTILE, 0.45F, 0.55F);
            return true;
        }
        return false;
    }

    private boolean standOutsideInStorm(ServerLevel level, ServerPlayer target) {
        // Centers on the nearest door within 18 blocks, or on the player when there is none, and
        // tries the four horizontal directions 5 blocks out.
        BlockPos door = this.nearestDoor(level, target.m_20183_(), 18);
        BlockPos base = door != null ? door : target.m_20183_();
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, base.m_5484_(direction, 5));
            // The spot must be standable and m_45527_ must pass for the block above it.
            if (!level.m_45527_(pos.m_7494_()) || !this.canStandAt(level, pos)) continue;
            this.moveToWatchingPos(pos, target.m_20183_());
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_12090_, SoundSource.WEATHER, 0.25F, 1.7F);
            return true;
        }
        return false;
    }

    private boolean leaveFootprints(ServerLevel level, BlockPos center) {
        // The trail starts up to 8 blocks from the player in one of four directions from
        // Direction.m_122407_ and is 4 to 7 steps long.
        Direction direction = Direction.m_122407_(this.f_19796_.m_188503_(4));
        BlockPos start = center.m_7918_(this.f_19796_.m_188503_(17) - 8, 0, this.f_19796_.m_188503_(17) - 8);
        int length = 4 + this.f_19796_.m_188503_(4);
        boolean placed = false;
        for (int i = 0; i < length; i++) {
            // ground is the block under the heightmap position, so print is that position itself;
            // a print is placed only on air over a block passing m_60804_.
            BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, start.m_5484_(direction, i)).m_7495_();
            BlockPos print = ground.m_7494_();
            if (!level.m_8055_(print).m_60795_() || !level.m_8055_(ground).m_60804_(level, ground)) continue;
            level.m_7731_(print, Blocks.f_50351_.m_49966_(), 3);
            placed = true;
        }
        if (placed) {
            // The sound plays two steps beyond the trail's end, ahead of the last print.
            BlockPos end = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, start.m_5484_(direction, length + 2));
            level.m_5594_(null, end, SoundEvents.f_215738_, SoundSource.BLOCKS, 0.35F, 0.45F);
        }
        return placed;
    }

    private BlockPos findBaseCenter(ServerLevel level, BlockPos center) {
        // A door within 20 blocks wins; otherwise the first bed or chest in iteration order is
        // used, not the nearest, and null means nothing was found.
        BlockPos door = this.nearestDoor(level, center, 20);
        if (door != null) return door;

        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-18, -4, -18), center.m_7918_(18, 5, 18))) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() instanceof BedBlock || state.m_60734_() instanceof ChestBlock) {
                return pos.m_7949_();
            }
        }
        return null;
    }

    private BlockPos nearestDoor(ServerLevel level, BlockPos center, int radius) {
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;
        // The vertical range is -4 to 5 whatever the radius. Example: radius 18 scans 37 by 10 by
        // 37 positions. The strict less-than keeps the first door found on a tie.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-radius, -4, -radius), center.m_7918_(radius, 5, radius))) {
            if (!(level.m_8055_(pos).m_60734_() instanceof DoorBlock)) continue;
            double distance = pos.m_123331_(center);
            if (distance < bestDistance) {
                best = pos.m_7949_();
                bestDistance = distance;
            }
        }
        return best;
    }

    private boolean canStandAt(ServerLevel level, BlockPos pos) {
        // Requires air at the position and the block above it, and a block passing m_60804_
        // underneath.
        return level.m_8055_(pos).m_60795_()
                && level.m_8055_(pos.m_7494_()).m_60795_()
                && level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_());
    }

    // Teleports to the block centre facing lookAt and stops any current path.
    private void moveToWatchingPos(BlockPos pos, BlockPos lookAt) {
        double dx = lookAt.m_123341_() + 0.5D - (pos.m_123341_() + 0.5D);
        double dz = lookAt.m_123343_() + 0.5D - (pos.m_123343_() + 0.5D);
        // atan2 gives the angle from the x axis; subtracting 90 converts it to yaw. Example: a
        // target straight along positive z (dx 0, dz 5) gives 90 minus 90, yaw 0. A target along
        // positive x gives yaw -90.
        float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yaw, 0.0F);
        this.m_21573_().m_26573_();
    }
}
