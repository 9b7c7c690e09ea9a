// Stand-in for Minecraft's ServerLevel: a server dimension that generates chunks when first touched and runs the level tick.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ChunkGenerator generator;
    private final Set<ChunkPos> generatedChunks = new HashSet<>();
    private final StructureManager structureManager = new StructureManager(this);
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private DimensionDataStorage dataStorage = new DimensionDataStorage(new HashMap<>());

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ChunkGenerator generator) {
        super(dimension);
        this.server = server;
        this.generator = generator;
    }

    public MinecraftServer m_7654_() { return server; }
    public ChunkGenerator getChunkGenerator() { return generator; }
    public StructureManager m_215010_() { return structureManager; }
    public ServerChunkCache m_7726_() { return chunkSource; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    public void setDataStorage(DimensionDataStorage dataStorage) { this.dataStorage = dataStorage; }
    @Override public ServerLevel m_6018_() { return this; }
    /**
     * Ignores pos and returns a fresh default; Minecraft scales difficulty by the chunk's
     * inhabited time and the moon phase.
     */
    @Override public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }
    @Override public long m_46467_() { return server.getGameTime(); }
    @Override public GameRules m_46469_() { return server.getGameRules(); }

    public void addPlayer(ServerPlayer player) { entities.add(player); }

    /**
     * Sends nothing and returns count; Minecraft returns how many players the particles were sent
     * to.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }

    @Override
    protected void ensureGenerated(BlockPos pos) {
        ChunkPos chunk = new ChunkPos(pos);
        // Generates synchronously on first touch through this single generator call with null
        // arguments; Minecraft runs several generation steps off the main thread.
        if (generatedChunks.add(chunk)) generator.m_213974_(Runnable::run, null, null, structureManager, new ChunkAccess(this, chunk)).join();
    }

    /**
     * Runs no weather, time, scheduled block ticks, random ticks or mob spawning, all of which
     * Minecraft's level tick does.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        for (Entity entity : List.copyOf(entities)) {
            if (entity.m_213877_() || entity instanceof Player || entity.m_20159_()) continue;
            entity.m_8119_();
            tickPassengers(entity);
        }
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = m_8055_(blockEntity.m_58899_());
            if (!(state.m_60734_() instanceof EntityBlock entityBlock)) continue;
            // Asks the block for a ticker every tick; Minecraft binds tickers when block entities
            // load or their state changes.
            BlockEntityTicker ticker = entityBlock.m_142354_(this, state, (BlockEntityType) blockEntity.m_58903_());
            if (ticker != null) ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
        for (Player player : m_6907_()) {
            if (player.m_9236_() != this) continue;
            if (player.m_20159_()) player.m_6083_();
            else player.m_8119_();
        }
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : List.copyOf(vehicle.m_20197_())) {
            if (passenger instanceof Player) {
                vehicle.m_7332_(passenger);
                continue;
            }
            passenger.m_6083_();
            tickPassengers(passenger);
        }
    }
}
