/*
 * Exercises the relationship registry through Game.reload, where data pack entries add or remove
 * entity types from named groups. The registry is then queried directly or through spider goals.
 * After every test, a reload with an empty folder puts the registry back to its defaults, so no
 * test sees entries another one loaded.
 */
package com.quamebex.hostileharmony;

import static com.quamebex.hostileharmony.registry.RelationshipGroup.ILLAGER_TYPES;
import static com.quamebex.hostileharmony.registry.RelationshipGroup.SPIDER_PREY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quamebex.hostileharmony.registry.MobRelationshipRegistry;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.npc.Villager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobRelationshipsTest {
    /**
     * The single shared instance, the same object Forge registered as its reload listener.
     */
    private static final MobRelationshipRegistry REGISTRY = MobRelationshipRegistry.INSTANCE;

    @TempDir
    Path datapacks;

    @AfterEach
    void backToDefaults(@TempDir Path empty) throws Exception {
        // A folder with no files leaves only the defaults.
        Game.reload(empty);
    }

    /**
     * Builds one entry's JSON. With ids a and b, the entities part becomes ["a", "b"], the joiner
     * supplying the quotes and comma between them.
     */
    private static String entry(String group, String action, String... ids) {
        return "{\"group\": \"" + group + "\", \"action\": \"" + action + "\", \"entities\": [\"" + String.join("\", \"", ids) + "\"]}";
    }

    /**
     * Wraps entry texts in the entries array. Any JSON text can go in, so a bare 42 makes a bad
     * entry.
     */
    private static String file(String... entries) {
        return "{\"entries\": [" + String.join(", ", entries) + "]}";
    }

    @Test
    void aDataPackEntryGivesSpidersVillagersAsPrey() throws Exception {
        Game.reload(datapacks, "villagers.json", file(entry("spider_prey", "add", "minecraft:villager")));

        ServerLevel level = new ServerLevel();
        // The goal check needs no tick; the target check below needs one.
        Villager villager = Game.spawn(level, EntityType.VILLAGER, 5);
        Spider spider = Game.spawn(level, EntityType.SPIDER, 0);
        assertTrue(Game.hunts(spider, villager));
        Game.tick(level, 1);
        assertEquals(villager, spider.getTarget());
    }

    @Test
    void unknownGroupsAndUnknownOrMalformedIdsAreSkipped() throws Exception {
        // The first entry names a group that doesn't exist. The second mixes an unregistered id,
        // text that is not a valid id (it has spaces and capitals) and a valid id, and only the
        // valid one should land.
        Game.reload(datapacks, "mixed.json", file(
                entry("no_such_group", "add", "minecraft:cow"),
                entry("illager_types", "add", "minecraft:unicorn", "Not An Id", "minecraft:iron_golem")));

        assertTrue(REGISTRY.contains(ILLAGER_TYPES, EntityType.IRON_GOLEM));
        assertFalse(REGISTRY.contains(ILLAGER_TYPES, EntityType.PIG), "an unknown id must not fall back to the pig");
    }

    @Test
    void defaultsCanBeRemovedAndALaterEntryWinsAcrossFiles() throws Exception {
        // In a.json, chicken is removed and villager added. b.json then removes villager again,
        // and its upper-case group name still matches spider_prey.
        Game.reload(datapacks,
                "a.json", file(entry("spider_prey", "remove", "minecraft:chicken"), entry("spider_prey", "add", "minecraft:villager")),
                "b.json", file(entry("SPIDER_PREY", "remove", "minecraft:villager")));

        assertFalse(REGISTRY.contains(SPIDER_PREY, EntityType.CHICKEN));
        assertFalse(REGISTRY.contains(SPIDER_PREY, EntityType.VILLAGER));
        // Rabbit stays from the defaults, untouched by either file.
        assertTrue(REGISTRY.contains(SPIDER_PREY, EntityType.RABBIT));
    }

    @Test
    void aBrokenFileKeepsWhatWasReadBeforeTheBreakAndOtherFilesStillLoad() throws Exception {
        // broken.json stops at the 42, so villager is kept and the zombie entry after it is lost.
        // The next three files fail in their own ways: not JSON, entries given as an object, an id
        // given as an object. good.json after them still loads.
        Game.reload(datapacks,
                "broken.json", file(entry("spider_prey", "add", "minecraft:villager"), "42", entry("spider_prey", "add", "minecraft:zombie")),
                "garbled.json", "{ not json",
                "entries-object.json", "{\"entries\": {\"group\": \"spider_prey\"}}",
                "id-object.json", file("{\"group\": \"spider_prey\", \"action\": \"add\", \"entities\": [{\"id\": \"minecraft:skeleton\"}]}"),
                "good.json", file(entry("spider_prey", "add", "minecraft:creeper")));

        assertTrue(REGISTRY.contains(SPIDER_PREY, EntityType.VILLAGER));
        assertFalse(REGISTRY.contains(SPIDER_PREY, EntityType.ZOMBIE));
        assertTrue(REGISTRY.contains(SPIDER_PREY, EntityType.CREEPER));
    }

    @Test
    void eachReloadStartsFromTheDefaults(@TempDir Path empty) throws Exception {
        // The empty-folder reload that follows drops the added villager and brings back the
        // removed pig.
        Game.reload(datapacks, "villagers.json", file(entry("spider_prey", "add", "minecraft:villager"), entry("spider_prey", "remove", "minecraft:pig")));
        Game.reload(empty);

        assertFalse(REGISTRY.contains(SPIDER_PREY, EntityType.VILLAGER));
        assertTrue(REGISTRY.contains(SPIDER_PREY, EntityType.PIG));
    }
}
