package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.mixin.MobAccessor;
import com.quamebex.hostileharmony.platform.Services;
import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;
import com.quamebex.hostileharmony.registry.RelationshipGroup;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

/**
 * Handles slime-specific behaviour: aggressive targeting and item consumption.
 *
 * <p>Item consumption is handled inline in {@link SlimeBehaviorEvents#onTick}.
 * The slime eats any dropped food item it touches when grounded.
 *
 * <p>Aggressive targeting adds the {@link net.minecraft.world.entity.player.Player} class
 * as the highest-priority target (priority 0). A secondary slot (priority 1) covers all
 * other living targets not in {@link RelationshipGroup#SLIME_FRIENDS}.
 */
public class SlimeBehaviorEvents {

    // =========================================================================
    // JOIN EVENT — add aggressive targeting goals to newly spawned slimes
    // =========================================================================

    /**
     * Attaches player+hostile targeting goals to every freshly-loaded slime
     * or magma cube when {@code slime_aggressive_targeting} is enabled.
     */
    public static void onJoin(Mob mob) {
        // Checked only at join. Changing the option later leaves slimes that are already loaded
        // unchanged.
        if (!Services.CONFIG.slimeAggressiveTargeting()) return;

        EntityType<?> type = mob.getType();
        // MagmaCube extends Slime, so the type is compared first. An instanceof Slime test alone
        // would also match magma cubes.
        if (type == EntityType.SLIME && mob instanceof Slime slime) {
            addAggressiveTargeting(slime);
        } else if (type == EntityType.MAGMA_CUBE && mob instanceof MagmaCube magmaCube) {
            addAggressiveTargeting(magmaCube);
        }
    }

    // =========================================================================
    // TICK EVENT — item consumption + slime growth
    // =========================================================================

    /**
     * Handles nearby food items being "eaten" when the slime touches them while on the ground.
     *
     * <p>Items that still have a pickup delay are skipped. Detection uses the slime's
     * bounding box, slightly widened horizontally.
     *
     * <p>Each eaten item is discarded; if growth is enabled the slime grows by one
     * size, up to size 4.
     */
    public static void onTick(Slime slime) {
        // Runs every tick for each grounded slime, so the entity query below repeats every tick.
        if (!Services.CONFIG.slimeItemConsumption()) return;

        // Server side for logic
        if (slime.level().isClientSide()) return;

        // Only eat items when the slime is actually on the ground
        if (!slime.onGround()) return;

        // Widened only horizontally, so an item must overlap the slime's own height range to be
        // eaten.
        AABB box = slime.getBoundingBox().inflate(0.2, 0.0, 0.2);
        List<ItemEntity> items = slime.level().getEntitiesOfClass(ItemEntity.class, box);
        for (ItemEntity itemEntity : items) {
            if (!itemEntity.isAlive()) continue;
            // Skipping items with a pickup delay stops freshly dropped items from being eaten at
            // once.
            if (itemEntity.hasPickUpDelay()) continue;

            // Check if the item has the FOOD component
            ItemStack stack = itemEntity.getItem();
            boolean isFood = stack.get(DataComponents.FOOD) != null;

            // Only stacks with a FOOD component count, and the whole stack is discarded whatever
            // its count.
            if (!isFood) continue;

            // Actually discard the item as eaten
            itemEntity.discard();

            // Play a small chomp sound at the slime's position
            slime.playSound(SoundEvents.SLIME_SQUISH, 1.0f, 1.0f);

            // Grow the slime if the feature is enabled
            if (Services.CONFIG.slimeGrowsOnItemConsumption()) {
                // One size bigger, capped at 4
                int size = slime.getSize();
                // Size is re-read for each item, so several items in one tick each add a size.
                // From size 2, two items reach 4 in one tick. The true argument resets health.
                if (size < 4) {
                    slime.setSize(size + 1, true);
                }
            }
        }
    }

    // =========================================================================
    // PRIVATE HELPERS — aggressive targeting goals
    // =========================================================================

    private static void addAggressiveTargeting(Slime slime) {
        // SLIME_FRIENDS is checked on every scan, so a data reload changes targeting for slimes
        // that already exist.
        MobRelationshipRegistry reg = MobRelationshipRegistry.INSTANCE;
        // Priority 0 beats priority 1, so a visible player is preferred over any other target.
        GoalSelector targetSelector = ((MobAccessor) slime).hostileharmony$getTargetSelector();

        // Priority 0 — hunt players first (must see the target).
        targetSelector.addGoal(0, new NearestAttackableTargetGoal<>(
                slime, Player.class, true
        ));

        // Priority 1 — all other living entities that are not slime friends.
        targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(
                slime,
                LivingEntity.class,
                10,          // random scan interval
                true,        // must see
                false,       // no must-reach requirement
                entity -> entity != null
                        && !reg.contains(RelationshipGroup.SLIME_FRIENDS, entity.getType())
        ));
    }

    /**
     * Same goals as the Slime overload. onJoin passes a MagmaCube-typed value, so Java picks this
     * more specific overload.
     */
    private static void addAggressiveTargeting(MagmaCube magmaCube) {
        MobRelationshipRegistry reg = MobRelationshipRegistry.INSTANCE;
        GoalSelector targetSelector = ((MobAccessor) magmaCube).hostileharmony$getTargetSelector();

        // Priority 0 — hunt players first (must see the target).
        targetSelector.addGoal(0, new NearestAttackableTargetGoal<>(
                magmaCube, Player.class, true
        ));

        // Priority 1 — all other living entities that are not slime friends.
        targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(
                magmaCube,
                LivingEntity.class,
                10,          // random scan interval
                true,        // must see
                false,       // no must-reach requirement
                entity -> entity != null
                        && !reg.contains(RelationshipGroup.SLIME_FRIENDS, entity.getType())
        ));
    }

}
