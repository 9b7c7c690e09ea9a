// Stand-in for Minecraft's StructureTemplateManager: loads data/<ns>/structures/<path>.nbt from the
// classpath; a template that is not there is empty, as in the game.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

    public StructureTemplate getOrCreate(ResourceLocation id) {
        return templates.computeIfAbsent(id, StructureTemplateManager::load);
    }

    // Reads the template's first palette by block name only: block state properties are dropped.
    // A structure block in DATA mode becomes a data marker.
    @SuppressWarnings("unchecked")
    private static StructureTemplate load(ResourceLocation id) {
        Map<BlockPos, BlockState> blocks = new HashMap<>();
        Map<BlockPos, String> markers = new HashMap<>();
        InputStream file = StructureTemplateManager.class.getClassLoader().getResourceAsStream(
                "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt");
        if (file == null) return new StructureTemplate(BlockPos.f_121853_, blocks, markers);
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(file))) {
            in.readByte();
            in.readUTF();
            Map<String, Object> root = (Map<String, Object>) read(in, 10);
            List<Object> palette = (List<Object>) root.get("palette");
            for (Object o : (List<Object>) root.get("blocks")) {
                Map<String, Object> block = (Map<String, Object>) o;
                Map<String, Object> nbt = (Map<String, Object>) block.get("nbt");
                BlockPos pos = pos(block.get("pos"));
                if (nbt != null && "DATA".equals(nbt.get("mode"))) {
                    markers.put(pos, (String) nbt.get("metadata"));
                } else {
                    String name = (String) ((Map<String, Object>) palette.get((Integer) block.get("state"))).get("Name");
                    blocks.put(pos, BuiltInRegistries.BLOCK.m_7745_(new ResourceLocation(name)).m_49966_());
                }
            }
            return new StructureTemplate(pos(root.get("size")), blocks, markers);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static BlockPos pos(Object list) {
        List<?> l = (List<?>) list;
        return new BlockPos((Integer) l.get(0), (Integer) l.get(1), (Integer) l.get(2));
    }

    // One NBT value of the given type, as plain Java values, lists and maps.
    private static Object read(DataInputStream in, int type) throws IOException {
        return switch (type) {
            case 1 -> in.readByte();
            case 2 -> in.readShort();
            case 3 -> in.readInt();
            case 4 -> in.readLong();
            case 5 -> in.readFloat();
            case 6 -> in.readDouble();
            case 8 -> in.readUTF();
            case 9 -> {
                int elementType = in.readByte(), n = in.readInt();
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < n; i++) list.add(read(in, elementType));
                yield list;
            }
            case 10 -> {
                Map<String, Object> map = new HashMap<>();
                for (int t = in.readByte(); t != 0; t = in.readByte()) map.put(in.readUTF(), read(in, t));
                yield map;
            }
            // Byte, int and long arrays: no template field the stand-in reads is one.
            default -> {
                in.skipNBytes((long) in.readInt() * (type == 7 ? 1 : type == 11 ? 4 : 8));
                yield null;
            }
        };
    }
}
