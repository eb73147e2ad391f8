// Stand-in host (see README): plays the game server for one loader and no more. Not a loader's code.
package standin;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.SimpleReloadInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraftforge.common.MinecraftForge;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;

/**
 * {@code Launch <forge|neoforge|fabric> <entity id>...}, in the game directory: starts the mod the way the
 * loader would (settings in config/, data packs in world/datapacks/), puts the entities into a level three
 * blocks apart, ticks it for one second and prints what each entity has.
 */
public final class Launch {
    private static final int TICKS = 20;

    private Launch() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: Launch <forge|neoforge|fabric> <entity id>...");
            System.exit(2);
        }
        ServerLevel scratch = new ServerLevel();
        List<EntityType<?>> types = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            ResourceLocation id = ResourceLocation.parse(args[i]);
            if (!BuiltInRegistries.ENTITY_TYPE.containsKey(id) || !(BuiltInRegistries.ENTITY_TYPE.get(id).create(scratch) instanceof LivingEntity)) {
                System.err.println("Not a mob: " + args[i]);
                System.exit(2);
            }
            types.add(BuiltInRegistries.ENTITY_TYPE.get(id));
        }
        reload(start(args[0]), Path.of("world", "datapacks"));
        ServerLevel level = new ServerLevel();
        for (int i = 0; i < types.size(); i++) {
            Entity entity = types.get(i).create(level);
            entity.setPos(3 * i, 0, 0);
            level.addFreshEntity(entity);
        }
        for (int tick = 0; tick < TICKS; tick++) {
            level.tick();
        }
        List<LivingEntity> samples = new ArrayList<>();
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            if (type.create(scratch) instanceof LivingEntity living) samples.add(living);
        }
        for (Entity entity : level.getAllEntities()) {
            print(entity, samples);
        }
    }

    /** Constructs the loader's entry point, loads the configs it registered, and returns its server data reload listeners. */
    public static List<? extends PreparableReloadListener> start(String loader) throws Exception {
        Path configDir = Path.of("config");
        switch (loader) {
            case "forge" -> {
                ModFiles.annotatedClass("META-INF/mods.toml", net.minecraftforge.fml.common.Mod.class).getConstructor().newInstance();
                net.minecraftforge.fml.ModLoadingContext.get().getConfigs().forEach(config -> config.load(configDir));
                var event = new net.minecraftforge.event.AddReloadListenerEvent();
                MinecraftForge.EVENT_BUS.post(event);
                return event.getListeners();
            }
            case "neoforge" -> {
                // NeoForge can also hand a mod's constructor its ModContainer or Dist, but this
                // host only looks for a constructor taking just an IEventBus. It passes a newly
                // built bus that nothing else in the host holds.
                ModFiles.annotatedClass("META-INF/neoforge.mods.toml", net.neoforged.fml.common.Mod.class)
                        .getConstructor(IEventBus.class).newInstance(BusBuilder.builder().build());
                net.neoforged.fml.ModLoadingContext.get().getActiveContainer().getConfigs().forEach(config -> config.load(configDir));
                var event = new net.neoforged.neoforge.event.AddReloadListenerEvent();
                NeoForge.EVENT_BUS.post(event);
                return event.getListeners();
            }
            case "fabric" -> {
                for (ModInitializer main : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
                    main.onInitialize();
                }
                return ResourceManagerHelper.get(PackType.SERVER_DATA).getListeners();
            }
            default -> throw new IllegalArgumentException("Unknown loader " + loader + ": forge, neoforge or fabric");
        }
    }

    /** The server data reload over every pack folder in the data pack folder. */
    public static void reload(List<? extends PreparableReloadListener> listeners, Path datapacks) throws IOException {
        List<Path> packs = List.of();
        if (Files.isDirectory(datapacks)) {
            try (Stream<Path> found = Files.list(datapacks)) {
                // Only folders are taken, in name order. The game also loads data packs shipped as
                // zip files, and those are skipped here.
                packs = found.filter(Files::isDirectory).sorted().toList();
            }
        }
        SimpleReloadInstance.reload(new MultiPackResourceManager(packs), listeners);
    }

    private static void print(Entity entity, List<LivingEntity> samples) throws ReflectiveOperationException {
        StringBuilder line = new StringBuilder(String.format("%s at %.1f %.1f %.1f", entity.getType(), entity.getX(), entity.getY(), entity.getZ()));
        if (entity instanceof LivingEntity living) line.append(", health ").append(living.getHealth()).append('/').append(living.getMaxHealth());
        if (entity instanceof Mob mob && mob.getTarget() != null) line.append(", target ").append(mob.getTarget().getType());
        System.out.println(line);
        if (entity instanceof Mob mob) {
            printGoals("goal", selector(mob, "goalSelector"), samples);
            printGoals("target", selector(mob, "targetSelector"), samples);
        }
        if (entity instanceof LivingEntity living) living.getActiveEffects().forEach(effect -> System.out.println("  effect " + effect));
    }

    /** One line for each priority and kind of goal, naming the entities it is about. */
    private static void printGoals(String selector, GoalSelector goals, List<LivingEntity> samples) {
        Map<String, Set<String>> lines = new LinkedHashMap<>();
        goals.getAvailableGoals().stream().sorted(Comparator.comparingInt(WrappedGoal::getPriority)).forEach(wrapped -> {
            Goal goal = wrapped.getGoal();
            String head = "  " + selector + " " + wrapped.getPriority() + ": ";
            if (goal instanceof NearestAttackableTargetGoal<?> attack) {
                lines.computeIfAbsent(head + "attack ", k -> new LinkedHashSet<>()).addAll(ids(samples, attack::canTarget));
            } else if (goal instanceof AvoidEntityGoal<?> avoid) {
                lines.computeIfAbsent(head + "flee ", k -> new LinkedHashSet<>()).addAll(ids(samples, avoid::avoids));
            } else {
                lines.computeIfAbsent(head + goal.getClass().getSimpleName(), k -> new LinkedHashSet<>());
            }
        });
        lines.forEach((head, ids) -> System.out.println(head + String.join(", ", ids)));
    }

    private static List<String> ids(List<LivingEntity> samples, Predicate<LivingEntity> filter) {
        return samples.stream().filter(filter).map(sample -> sample.getType().toString()).toList();
    }

    /** The mob's own selectors are not public in the game; the host looks at them as a debugger would. */
    private static GoalSelector selector(Mob mob, String name) throws ReflectiveOperationException {
        Field field = Mob.class.getDeclaredField(name);
        field.setAccessible(true);
        return (GoalSelector) field.get(mob);
    }
}
