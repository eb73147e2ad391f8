package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.platform.Services;
import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;
import com.quamebex.hostileharmony.registry.RelationshipGroup;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.phys.AABB;

public class WitchHealingEvents {

    /** Radius (in blocks) within which a Witch will scan for hurt allies. */
    private static final double HEAL_RANGE = 8.0;

    /** HP fraction below which a Witch will throw a healing potion. */
    private static final float HEAL_THRESHOLD = 0.6f;

    /** Ticks between ally checks (1 second). */
    private static final int HEAL_CHECK_INTERVAL = 20;

    /**
     * Called every tick for a Witch. Checks for hurt allies at most once per
     * {@value #HEAL_CHECK_INTERVAL} ticks and throws one healing potion at the
     * first ally below the threshold.
     */
    public static void onTick(Witch witch) {
        if (!Services.CONFIG.witchHealsAllies()) return;
        if (witch.level().isClientSide()) return;
        // One check every 20 ticks. Witches that spawned on different ticks check on different
        // ticks.
        if (witch.tickCount % HEAL_CHECK_INTERVAL != 0) return;
        // No ally check happens while the witch is drinking its own potion.
        if (witch.isDrinkingPotion()) return;

        MobRelationshipRegistry reg = MobRelationshipRegistry.INSTANCE;

        // All entity types listed in WITCH_HEAL_TARGETS
        AABB searchBox = witch.getBoundingBox().inflate(HEAL_RANGE);
        // The witch itself is included if its type is in WITCH_HEAL_TARGETS, so it can throw a
        // potion at itself.
        List<LivingEntity> allies = witch.level().getEntitiesOfClass(
                LivingEntity.class,
                searchBox,
                entity -> reg.contains(RelationshipGroup.WITCH_HEAL_TARGETS, entity.getType()) && entity.isAlive()
        );

        for (LivingEntity ally : allies) {
            // Example: 12 of 20 HP is 0.6, which does not trigger; 11 HP (0.55) does. The first
            // match in list order is chosen, not the most hurt.
            float hpFraction = ally.getHealth() / ally.getMaxHealth();
            if (hpFraction < HEAL_THRESHOLD) {
                throwHealingPotion(witch, ally);
                break; // one potion per check cycle
            }
        }
    }

    private static void throwHealingPotion(Witch witch, LivingEntity target) {
        // Build a Splash Potion with the Instant Health effect
        ItemStack potion = new ItemStack(Items.SPLASH_POTION);
        potion.set(
                DataComponents.POTION_CONTENTS,
                new PotionContents(
                        Optional.empty(), // base potion — none, effects come from the list below
                        Optional.empty(), // custom color — none
                        List.of(new MobEffectInstance(MobEffects.HEAL, 1, 1)) // amplifier 1 = level II health restore
                )
        );

        ThrownPotion thrownPotion = new ThrownPotion(witch.level(), witch);
        thrownPotion.setItem(potion);

        // Aim at the ally, arcing the throw upward with horizontal distance
        double dx = target.getX() - witch.getX();
        // Aims 1.1 below the target's eye height, measured from the potion's spawn height.
        double dy = (target.getY() + target.getEyeHeight() - 1.1) - thrownPotion.getY();
        double dz = target.getZ() - witch.getZ();
        double dist = Math.sqrt(dx * dx + dz * dz);
        // dist * 0.2 adds the arc, e.g. +2 at 10 blocks away. Speed 0.75 with inaccuracy 8.0
        // spreads the throw, so it can miss.
        thrownPotion.shoot(dx, dy + dist * 0.2, dz, 0.75f, 8.0f);

        witch.level().addFreshEntity(thrownPotion);
    }
}
