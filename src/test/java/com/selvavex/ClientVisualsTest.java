/*
 * Client rendering checks: the chicken guide's page turning, the chicken renderers' colour tint,
 * scale, sitting pose, wing motion and carried items, and item tints for coloured eggs and
 * feathers. Entities are rendered into a buffer source that records each quad together with what
 * it drew, and the helpers below pick quads by part name or by item.
 */
package com.selvavex;

import static com.selvavex.InventoriesTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer.Quad;
import com.selvavex.entity.*;
import com.selvavex.item.*;
import java.util.List;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientVisualsTest {
    static { TestGame.server(); }

    @SuppressWarnings("all")
    static List<Quad> render(Entity entity) {
        var buffers = new MultiBufferSource();
        EntityRenderers.getRenderer((EntityType) entity.m_6095_()).m_7392_(entity, 0, 0.5F, new PoseStack(), buffers, 15);
        return buffers.drawn;
    }

    /**
     * Returns the first quad for the named part; it throws when no quad matches.
     */
    static Quad part(List<Quad> quads, String name) { return quads.stream().filter(q -> name.equals(q.what())).findFirst().get(); }

    /**
     * Wings count as still when the right wing's pose equals the body's pose.
     */
    static void wings(List<Quad> quads, boolean still) { assertEquals(still, part(quads, "body").pose().equals(part(quads, "right_wing").pose())); }

    static List<Item> items(List<Quad> quads) {
        return quads.stream().filter(q -> q.what() instanceof ItemStack).map(q -> ((ItemStack) q.what()).m_41720_()).distinct().toList();
    }

    @Test
    void chickenGuideShowsEightPagesPagedForwardAndBack() throws Exception {
        ModItems.CHICKEN_GUIDE.get().m_7203_(LEVEL, P, InteractionHand.MAIN_HAND);
        var book = (BookViewScreen) MC.f_91080_;
        // Nine clicks on the forward button stop at page 7, the last of eight pages, so clicks
        // past the end are ignored.
        for (int i = 0; i < 9; i++) book.m_6375_(244, 165, 0);
        assertEquals(7, book.currentPage);
        book.m_6375_(170, 165, 0);
        assertEquals(6, book.currentPage);
        draw("chicken_guide.png");
        MC.setScreen(null);
    }

    @Test
    void chickenRenderersTintScaleSeatStillAndPack() {
        var red = ModEntities.COLORED_CHICKEN.get().m_20615_(LEVEL);
        red.setChickenColor(ChickenColor.RED);
        var body = part(render(red), "body");
        // Red tint in floats: 0.9 and 0.15 match the item colour 0xE52626 checked below, since
        // 0xE5/255 ≈ 0.9 and 0x26/255 ≈ 0.15.
        assertTrue(body.r() == 0.9F && body.g() == 0.15F && body.b() == 0.15F);
        var chicken = ModEntities.FACTION_CHICKEN.get().m_20615_(LEVEL);
        chicken.setChickenColor(ChickenColor.TEAL);
        chicken.initAsMountFor(P.m_20148_());
        var quads = render(chicken);
        body = part(quads, "body");
        // As a mount that is not sitting, the body is not lowered, its scale equals
        // getEntityScale, and the wings move.
        assertTrue(body.r() == 0.1F && body.g() == 0.65F && body.b() == 0.65F && body.pose().m31() == 0);
        assertEquals(chicken.getEntityScale(), body.pose().getScale(new Vector3f()).y, 1e-5);
        wings(quads, false);
        assertTrue(items(quads).isEmpty());
        chicken.setSitting(true);
        quads = render(chicken);
        // Sitting lowers the body by 0.35 and stops the wings.
        assertEquals(-0.35F, part(quads, "body").pose().m31(), 1e-6);
        wings(quads, true);
        chicken.setSitting(false);
        // A plain chicken starts riding the mount, and that also stills the wings.
        EntityType.CHICKEN.m_20615_(LEVEL).m_7998_(chicken, true);
        wings(render(chicken), true);
        chicken.getInventory().m_6836_(0, new ItemStack(Items.EGG));
        assertEquals(List.of(Items.EGG), items(render(chicken)));
        // With the backpack in slot 1, only the backpack's rendered item shows, and the egg in
        // slot 0 no longer does.
        chicken.getInventory().m_6836_(1, new ItemStack(ModItems.FEATHER_BACKPACK.get()));
        assertEquals(List.of(Items.f_42311_), items(render(chicken)));
    }

    @Test
    void itemTintsEggColourAndThrownEggs() {
        var colors = MC.getItemColors();
        ItemStack egg = ColoredEgg.create(ChickenColor.RED), feather = ColoredFeather.create(ChickenColor.TEAL);
        // Tint index 1 carries the colour; index 0 of the egg and index 2 of the feather return
        // -1, which means no tint.
        assertTrue(colors.getColor(egg, 1) == 0xE52626 && colors.getColor(feather, 1) == 0x19A5A5);
        assertTrue(colors.getColor(egg, 0) == -1 && colors.getColor(feather, 2) == -1);
        var eggColor = ItemProperties.getProperty(egg.m_41720_(), new ResourceLocation("selvavex", "egg_color"));
        // The egg_color property reads the colour's ordinal from the stack.
        assertEquals(ChickenColor.TEAL.ordinal(), eggColor.call(ColoredEgg.create(ChickenColor.TEAL), null, null, 0));
        var thrown = ModEntities.THROWN_COLORED_EGG.get().m_20615_(LEVEL);
        thrown.m_37446_(egg);
        assertTrue(EntityRenderers.getRenderer(ModEntities.THROWN_COLORED_EGG.get()) instanceof ThrownItemRenderer);
        var quads = render(thrown);
        assertEquals(List.of(egg.m_41720_()), items(quads));
        // The second quad's green is the red egg colour's green byte, 0x26/255.
        assertEquals(0x26 / 255F, quads.get(1).g(), 1e-6);
    }
}
