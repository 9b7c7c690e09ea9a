// Stand-in for Minecraft's StructureManager: the structure starts a level has placed.
package net.minecraft.world.level;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class StructureManager {
    private final ServerLevel level;
    private final StructureTemplateManager templates = new StructureTemplateManager();
    private final List<StructureStart> starts = new ArrayList<>();

    public StructureManager(ServerLevel level) { this.level = level; }

    public List<StructureStart> m_220477_(ChunkPos pos, Predicate<Structure> filter) {
        BoundingBox column = new BoundingBox(pos.m_45604_(), Integer.MIN_VALUE, pos.m_45605_(),
                pos.m_45608_(), Integer.MAX_VALUE, pos.m_45609_());
        List<StructureStart> found = new ArrayList<>();
        for (StructureStart start : starts)
            if (filter.test(start.getStructure()) && start.getBoundingBox().intersects(column)) found.add(start);
        return found;
    }

    // Places the structure of data/<ns>/worldgen/structure/<path>.json at a chunk, as world
    // generation does, and keeps its start when it has pieces.
    public StructureStart placeStructure(ResourceLocation id, ChunkPos pos) {
        JsonObject json = JsonParser.parseReader(new InputStreamReader(StructureManager.class.getClassLoader()
                .getResourceAsStream("data/" + id.m_135827_() + "/worldgen/structure/" + id.m_135815_() + ".json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        Structure structure = BuiltInRegistries.byKey(Registries.f_256938_)
                .m_7745_(new ResourceLocation(json.get("type").getAsString())).m_214090_().decode(json);
        ChunkGenerator generator = level.getChunkGenerator();
        StructureStart start = structure.generate(new Structure.GenerationContext(generator, templates, pos, level));
        if (start.m_73603_()) {
            // Passes the whole structure box, so all pieces are placed at once; Minecraft's
            // generation places each chunk's share with that chunk's box.
            start.placeInChunk(level, this, generator, level.m_213780_(), start.getBoundingBox(), pos);
            starts.add(start);
        }
        return start;
    }
}
