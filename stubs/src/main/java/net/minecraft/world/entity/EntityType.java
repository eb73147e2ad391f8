// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;

/** A kind of entity: its id, how to make one, its size and its default max health. */
public class EntityType<T extends Entity> {
    /** Served as BuiltInRegistries.ENTITY_TYPE; declared first so the types below can join it. */
    public static final DefaultedRegistry<EntityType<?>> REGISTRY = new DefaultedRegistry<>(ResourceLocation.withDefaultNamespace("pig"));

    /**
     * Most types here build a plain PathfinderMob, so they share its behaviour; in Minecraft each
     * has its own class, and some of these, such as the ghast and phantom, are not pathfinder mobs
     * at all.
     */
    public static final EntityType<PathfinderMob> PILLAGER = register("pillager", PathfinderMob::new, 0.6F, 1.95F, 24);
    public static final EntityType<PathfinderMob> VINDICATOR = register("vindicator", PathfinderMob::new, 0.6F, 1.95F, 24);
    public static final EntityType<PathfinderMob> EVOKER = register("evoker", PathfinderMob::new, 0.6F, 1.95F, 24);
    public static final EntityType<PathfinderMob> ILLUSIONER = register("illusioner", PathfinderMob::new, 0.6F, 1.95F, 32);
    public static final EntityType<Witch> WITCH = register("witch", Witch::new, 0.6F, 1.95F, 26);
    public static final EntityType<PathfinderMob> RAVAGER = register("ravager", PathfinderMob::new, 1.95F, 2.2F, 100);
    public static final EntityType<PathfinderMob> VEX = register("vex", PathfinderMob::new, 0.4F, 0.8F, 14);
    public static final EntityType<PathfinderMob> ZOMBIE = register("zombie", PathfinderMob::new, 0.6F, 1.95F, 20);
    public static final EntityType<PathfinderMob> HUSK = register("husk", PathfinderMob::new, 0.6F, 1.95F, 20);
    public static final EntityType<PathfinderMob> DROWNED = register("drowned", PathfinderMob::new, 0.6F, 1.95F, 20);
    public static final EntityType<PathfinderMob> ZOMBIE_VILLAGER = register("zombie_villager", PathfinderMob::new, 0.6F, 1.95F, 20);
    /**
     * Fixed at the size-1 box and 1 health for slime and magma cube; in Minecraft both box and
     * health grow with the slime's size.
     */
    public static final EntityType<Slime> SLIME = register("slime", Slime::new, 0.52F, 0.52F, 1);
    public static final EntityType<MagmaCube> MAGMA_CUBE = register("magma_cube", MagmaCube::new, 0.52F, 0.52F, 1);
    public static final EntityType<PathfinderMob> SKELETON = register("skeleton", PathfinderMob::new, 0.6F, 1.99F, 20);
    public static final EntityType<PathfinderMob> STRAY = register("stray", PathfinderMob::new, 0.6F, 1.99F, 20);
    public static final EntityType<PathfinderMob> WITHER_SKELETON = register("wither_skeleton", PathfinderMob::new, 0.7F, 2.4F, 20);
    public static final EntityType<PathfinderMob> BLAZE = register("blaze", PathfinderMob::new, 0.6F, 1.8F, 20);
    public static final EntityType<PathfinderMob> GHAST = register("ghast", PathfinderMob::new, 4.0F, 4.0F, 10);
    public static final EntityType<PathfinderMob> PIGLIN = register("piglin", PathfinderMob::new, 0.6F, 1.95F, 16);
    public static final EntityType<PathfinderMob> PIGLIN_BRUTE = register("piglin_brute", PathfinderMob::new, 0.6F, 1.95F, 50);
    public static final EntityType<PathfinderMob> ZOMBIFIED_PIGLIN = register("zombified_piglin", PathfinderMob::new, 0.6F, 1.95F, 20);
    public static final EntityType<PathfinderMob> HOGLIN = register("hoglin", PathfinderMob::new, 1.4F, 1.4F, 40);
    public static final EntityType<PathfinderMob> ZOGLIN = register("zoglin", PathfinderMob::new, 1.4F, 1.4F, 40);
    public static final EntityType<Spider> SPIDER = register("spider", Spider::new, 1.4F, 0.9F, 16);
    public static final EntityType<CaveSpider> CAVE_SPIDER = register("cave_spider", CaveSpider::new, 0.7F, 0.5F, 12);
    public static final EntityType<PathfinderMob> CREEPER = register("creeper", PathfinderMob::new, 0.6F, 1.7F, 20);
    public static final EntityType<PathfinderMob> ENDERMITE = register("endermite", PathfinderMob::new, 0.4F, 0.3F, 8);
    public static final EntityType<PathfinderMob> SILVERFISH = register("silverfish", PathfinderMob::new, 0.4F, 0.3F, 8);
    public static final EntityType<PathfinderMob> PHANTOM = register("phantom", PathfinderMob::new, 0.9F, 0.5F, 20);
    public static final EntityType<PathfinderMob> GUARDIAN = register("guardian", PathfinderMob::new, 0.85F, 0.85F, 30);
    public static final EntityType<PathfinderMob> ELDER_GUARDIAN = register("elder_guardian", PathfinderMob::new, 2.0F, 2.0F, 80);
    public static final EntityType<PathfinderMob> SHULKER = register("shulker", PathfinderMob::new, 1.0F, 1.0F, 30);
    public static final EntityType<PathfinderMob> WITHER = register("wither", PathfinderMob::new, 0.9F, 3.5F, 300);
    public static final EntityType<PathfinderMob> ZOMBIE_HORSE = register("zombie_horse", PathfinderMob::new, 1.4F, 1.6F, 15);
    public static final EntityType<PathfinderMob> SKELETON_HORSE = register("skeleton_horse", PathfinderMob::new, 1.4F, 1.6F, 15);
    public static final EntityType<PathfinderMob> RABBIT = register("rabbit", PathfinderMob::new, 0.4F, 0.5F, 3);
    public static final EntityType<PathfinderMob> CHICKEN = register("chicken", PathfinderMob::new, 0.4F, 0.7F, 4);
    public static final EntityType<PathfinderMob> FOX = register("fox", PathfinderMob::new, 0.6F, 0.7F, 10);
    public static final EntityType<PathfinderMob> CAT = register("cat", PathfinderMob::new, 0.6F, 0.7F, 10);
    public static final EntityType<PathfinderMob> OCELOT = register("ocelot", PathfinderMob::new, 0.6F, 0.7F, 10);
    public static final EntityType<PathfinderMob> SHEEP = register("sheep", PathfinderMob::new, 0.9F, 1.3F, 8);
    public static final EntityType<PathfinderMob> PIG = register("pig", PathfinderMob::new, 0.9F, 0.9F, 10);
    public static final EntityType<PathfinderMob> WOLF = register("wolf", PathfinderMob::new, 0.6F, 0.85F, 8);
    public static final EntityType<PathfinderMob> FROG = register("frog", PathfinderMob::new, 0.5F, 0.5F, 10);
    public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, 0.6F, 1.95F, 20);
    public static final EntityType<PathfinderMob> IRON_GOLEM = register("iron_golem", PathfinderMob::new, 1.4F, 2.7F, 100);
    public static final EntityType<Warden> WARDEN = register("warden", Warden::new, 0.9F, 2.9F, 500);
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", EnderMan::new, 0.6F, 2.9F, 40);
    public static final EntityType<MushroomCow> MOOSHROOM = register("mooshroom", MushroomCow::new, 0.9F, 1.4F, 10);
    public static final EntityType<Player> PLAYER = register("player", Player::new, 0.6F, 1.8F, 20);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25F, 0.25F, 0);
    public static final EntityType<ThrownPotion> POTION = register("potion", ThrownPotion::new, 0.25F, 0.25F, 0);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    /**
     * Minecraft keeps no max health on the type; there each mob class supplies it through its
     * default attributes.
     */
    private final double defaultMaxHealth;

    private EntityType(EntityFactory<T> factory, float width, float height, double defaultMaxHealth) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.defaultMaxHealth = defaultMaxHealth;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, float width, float height, double maxHealth) {
        EntityType<T> type = new EntityType<>(factory, width, height, maxHealth);
        REGISTRY.register(ResourceLocation.withDefaultNamespace(id), type);
        return type;
    }

    /**
     * Always builds an entity here; Minecraft gives null when the level does not enable the type's
     * feature.
     */
    public T create(Level level) {
        return factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public double getDefaultMaxHealth() {
        return defaultMaxHealth;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.ENTITY_TYPE.getKey(this).toString();
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
