/*
 * Boots the game through TestGame and checks the mod's registration from the outside. Each listed
 * item name is looked up under the selvavex namespace. Blocks, block entities, entities, menus,
 * the recipe serializer and the structure entries must resolve to the very objects their
 * RegistryObjects hold, and both levels must exist on the server. A second test fills the mod's
 * creative tab and checks that its stacks come out in a fixed order. In that order, the
 * colour-carrying egg and feather stacks run in ChickenColor ordinal order.
 */
package com.selvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selvavex.block.ModBlockEntities;
import com.selvavex.block.ModBlocks;
import com.selvavex.entity.ChickenColor;
import com.selvavex.entity.ModEntities;
import com.selvavex.item.ColoredEgg;
import com.selvavex.item.ColoredFeather;
import com.selvavex.item.ModItems;
import com.selvavex.menu.ModMenuTypes;
import com.selvavex.recipe.ModRecipes;
import com.selvavex.world.ModStructures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class ModLoadTest {

    /**
     * Fetches the registry for key from BuiltInRegistries and requires the entry at selvavex:name
     * to be the same instance the RegistryObject holds. assertSame compares references, so an
     * equal but separate object fails, and name labels the failure message.
     */
    private static <T> void assertRegistered(ResourceKey<? extends Registry<T>> key, RegistryObject<? extends T> object, String name) {
        assertSame(object.get(), BuiltInRegistries.byKey(key).m_7745_(ResourceLocation.fromNamespaceAndPath("selvavex", name)), name);
    }

    @Test
    void bootRegistersEveryEntryAndStartsBothLevels() {
        // Boots the game first so registration has run before any registry is read; the returned
        // server itself is not used in this test.
        TestGame.server();
        String[] items = { "colored_egg", "colored_feather", "golden_egg", "light_shell", "dark_shell", "feather_backpack",
            "chicken_guide", "glide_card", "jump_card", "fire_card", "night_card", "water_card", "speed_card", "haste_card",
            "mystery_chest", "light_mount_egg", "dark_mount_egg" };
        // Each name is looked up under the selvavex namespace, and the name labels a failing
        // assertion.
        for (String name : items) assertNotNull(BuiltInRegistries.ITEM.m_7745_(ResourceLocation.fromNamespaceAndPath("selvavex", name)), name);
        List<RegistryObject<?>> blocks = List.of(ModBlocks.FEATHER_THRONE, ModBlocks.GOLDEN_PORTAL, ModBlocks.EGG_WHITE, ModBlocks.KURLETKA, ModBlocks.RETURN_PORTAL);
        // Each block must be registered under its own id in both the block and item registries,
        // and the item there must be a BlockItem reporting that same block instance.
        for (RegistryObject<?> block : blocks) {
            assertSame(block.get(), BuiltInRegistries.BLOCK.m_7745_(block.getId()));
            Item blockItem = BuiltInRegistries.ITEM.m_7745_(block.getId());
            assertTrue(blockItem instanceof BlockItem b && b.m_40614_() == block.get(), block.getId().toString());
        }
        assertRegistered(Registries.ENTITY_TYPE, ModEntities.COLORED_CHICKEN, "colored_chicken");
        assertRegistered(Registries.ENTITY_TYPE, ModEntities.FACTION_CHICKEN, "faction_chicken");
        assertRegistered(Registries.ENTITY_TYPE, ModEntities.THROWN_COLORED_EGG, "thrown_colored_egg");
        assertRegistered(Registries.ENTITY_TYPE, ModEntities.THROWN_GOLDEN_EGG, "thrown_golden_egg");
        // Both chicken types must also be known to DefaultAttributes, not only registered.
        assertTrue(DefaultAttributes.m_22301_(ModEntities.COLORED_CHICKEN.get()));
        assertTrue(DefaultAttributes.m_22301_(ModEntities.FACTION_CHICKEN.get()));
        assertRegistered(Registries.BLOCK_ENTITY_TYPE, ModBlockEntities.FEATHER_THRONE, "feather_throne");
        assertRegistered(Registries.BLOCK_ENTITY_TYPE, ModBlockEntities.KURLETKA, "kurletka");
        assertRegistered(Registries.MENU, ModMenuTypes.FACTION_CHICKEN_MENU, "faction_chicken_menu");
        assertRegistered(Registries.MENU, ModMenuTypes.KURLETKA_MENU, "kurletka_menu");
        assertRegistered(Registries.RECIPE_SERIALIZER, ModRecipes.GOLDEN_EGG_SERIALIZER, "golden_egg");
        // The coop structure type and its piece are checked against the registries named by these
        // two keys.
        assertRegistered(Registries.f_256938_, ModStructures.CHICKEN_COOP_TYPE, "chicken_coop");
        assertRegistered(Registries.f_256786_, ModStructures.CHICKEN_COOP_PIECE, "chicken_coop_piece");
        // Both levels must exist on the booted server: the one under Level.f_46428_ and the
        // selvavex:golden_egg level.
        assertNotNull(TestGame.level(Level.f_46428_));
        assertNotNull(TestGame.level(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath("selvavex", "golden_egg"))));
    }

    @Test
    void creativeTabListsItsEntriesInOrder() {
        TestGame.server();
        CreativeModeTab tab = ModCreativeTabs.OMG_CHICKENS_TAB.get();
        // Contents are built before the display items are read below.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
        List<Item> expected = new ArrayList<>();
        expected.add(ModItems.CHICKEN_GUIDE.get());
        // One egg entry per colour, because the tab shows the same item once for each
        // ChickenColor; the item list alone cannot tell these stacks apart.
        for (ChickenColor c : ChickenColor.values()) expected.add(ModItems.COLORED_EGG.get());
        expected.add(ModItems.GOLDEN_EGG.get());
        for (ChickenColor c : ChickenColor.values()) expected.add(ModItems.COLORED_FEATHER.get());
        List.of(ModItems.GLIDE_CARD, ModItems.JUMP_CARD, ModItems.FIRE_CARD, ModItems.NIGHT_CARD, ModItems.WATER_CARD,
                ModItems.SPEED_CARD, ModItems.HASTE_CARD, ModItems.MYSTERY_CHEST, ModItems.FEATHER_BACKPACK,
                ModItems.LIGHT_MOUNT_EGG, ModItems.DARK_MOUNT_EGG).forEach(o -> expected.add(o.get()));
        // Blocks appear through their item form, and in this order, which differs from the order
        // of the registration check above.
        List.of(ModBlocks.FEATHER_THRONE, ModBlocks.GOLDEN_PORTAL, ModBlocks.RETURN_PORTAL, ModBlocks.KURLETKA)
                .forEach(o -> expected.add(o.get().m_5456_()));
        List<ItemStack> shown = tab.getDisplayItems();
        // Only each stack's item is compared here; the colour each stack carries is checked in the
        // loop below.
        assertEquals(expected, shown.stream().map(ItemStack::m_41720_).toList());
        int colors = ChickenColor.values().length;
        for (ChickenColor c : ChickenColor.values()) {
            // With n colours, index 0 is the guide, eggs fill 1 to n, the golden egg is n + 1 and
            // feathers fill n + 2 to 2n + 1. For n = 4, the colour with ordinal 2 must be on the
            // egg at index 3 and on the feather at index 8.
            assertEquals(c, ColoredEgg.getColor(shown.get(1 + c.ordinal())));
            assertEquals(c, ColoredFeather.getColor(shown.get(2 + colors + c.ordinal())));
        }
    }
}
