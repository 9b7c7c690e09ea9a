// Stand-in for Minecraft's Structure: decoded from worldgen/structure JSON, it picks where it goes
// in a chunk and which pieces it is made of.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class Structure {
    private static final Gson GSON = new Gson();
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    // The settings are read from the same JSON object as the type.
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return json -> factory.apply(GSON.fromJson(json, StructureSettings.class));
    }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public abstract StructureType<?> m_213658_();

    public StructureStart generate(GenerationContext context) {
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        m_214086_(context).ifPresent(stub -> stub.generator().accept(builder));
        return new StructureStart(this, builder.build());
    }

    // The stand-in's worlds have no biomes, so biomes and step are kept but not checked.
    public record StructureSettings(JsonElement biomes, String step) {}

    public record GenerationContext(ChunkGenerator chunkGenerator,
            StructureTemplateManager structureTemplateManager, ChunkPos chunkPos,
            LevelAccessor heightAccessor) {}

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {}
}
