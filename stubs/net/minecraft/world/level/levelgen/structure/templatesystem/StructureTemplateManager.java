// Stand-in for Minecraft's StructureTemplateManager: loads data/<ns>/structures/<path>.nbt from the
// classpath; a template that is not there is empty, as in the game.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

    public StructureTemplate getOrCreate(ResourceLocation id) {
        return templates.computeIfAbsent(id, StructureTemplateManager::load);
    }

    // Reads the template's first palette by block name only: block state properties are dropped.
    // A structure block in DATA mode becomes a data marker.
    private static StructureTemplate load(ResourceLocation id) {
        Map<BlockPos, BlockState> blocks = new HashMap<>();
        Map<BlockPos, String> markers = new HashMap<>();
        InputStream file = StructureTemplateManager.class.getClassLoader().getResourceAsStream(
                "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt");
        if (file == null) return new StructureTemplate(BlockPos.f_121853_, blocks, markers);
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(file))) {
            in.readByte();
            in.readUTF();
            CompoundTag root = (CompoundTag) Tag.read((byte) 10, in);
            ListTag palette = root.m_128437_("palette", 10);
            for (Tag entry : root.m_128437_("blocks", 10)) {
                CompoundTag block = (CompoundTag) entry;
                CompoundTag nbt = block.m_128469_("nbt");
                BlockPos pos = pos(block.m_128437_("pos", 3));
                if ("DATA".equals(nbt.m_128461_("mode"))) {
                    // Unlike the game, a DATA structure block is kept only as a marker, not among
                    // the blocks.
                    markers.put(pos, nbt.m_128461_("metadata"));
                } else {
                    String name = palette.m_128728_(block.m_128451_("state")).m_128461_("Name");
                    blocks.put(pos, BuiltInRegistries.BLOCK.m_7745_(new ResourceLocation(name)).m_49966_());
                }
            }
            return new StructureTemplate(pos(root.m_128437_("size", 3)), blocks, markers);
        } catch (IOException e) {
            // A damaged file throws here, where the game logs it and falls back to an empty
            // template.
            throw new UncheckedIOException(e);
        }
    }

    private static BlockPos pos(ListTag list) {
        return new BlockPos(list.m_128763_(0), list.m_128763_(1), list.m_128763_(2));
    }
}
