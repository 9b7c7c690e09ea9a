// Stand-in for Minecraft's launcher: the host example. It loads the mod as Forge does, starts the
// server with an integrated client player, ticks a short while, prints what it loaded and ends.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Main {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static MinecraftServer server;

    private Main() {}

    public static void main(String[] args) throws Exception {
        MinecraftServer server = boot();
        // Runs ticks back to back, without the 50 ms wait that paces a real server at 20 ticks a
        // second.
        for (int i = 0; i < 100; i++) server.tick();
        BuiltInRegistries.all().forEach((key, registry) -> System.out.println(key.m_135782_() + ": " + registry.size() + " entries"));
        server.m_129785_().forEach(level -> System.out.println("level " + level.m_46472_().m_135782_()));
        ServerPlayer player = server.m_6846_().m_11314_().get(0);
        System.out.println(player.m_7755_().getString() + " is in " + player.m_9236_().m_46472_().m_135782_()
                + " at " + player.m_20183_() + " after " + server.m_129921_() + " ticks");
    }

    public static synchronized MinecraftServer boot() throws Exception {
        if (server != null) return server;
        List<Path> modRoots = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("META-INF/mods.toml")))
            modRoots.add(Path.of(url.toURI()).getParent().getParent());
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> modClasses = new ArrayList<>();
        for (Path root : modRoots) {
            Matcher modId = MOD_ID.matcher(Files.readString(root.resolve("META-INF/mods.toml")));
            while (modId.find()) Language.getInstance().load(modId.group(1));
            for (Class<?> type : classesIn(root)) {
                if (type.isAnnotationPresent(Mod.class)) modClasses.add(type);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null)
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (Class<?> modClass : modClasses) modClass.getConstructor().newInstance();
        // RegisterEvent goes only to these registries; Forge fires it once per registry.
        for (ResourceKey<? extends Registry<?>> key : List.of(Registries.BLOCK, Registries.ITEM, Registries.ENTITY_TYPE,
                Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.RECIPE_SERIALIZER, Registries.f_256938_,
                Registries.f_256786_, Registries.f_279569_, Registries.SOUND_EVENT, Registries.CHUNK_GENERATOR))
            modBus.post(new RegisterEvent(key));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        // Client events fire in the same process as the server; a dedicated Minecraft server fires
        // none.
        modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
        modBus.post(new RegisterColorHandlersEvent.Item(Minecraft.m_91087_().getItemColors()));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());

        MinecraftServer started = new MinecraftServer();
        ServerLevel overworld = new ServerLevel(started, Level.f_46428_, new FlatLevelSource());
        started.addLevel(overworld);
        for (Path root : modRoots) {
            try (Stream<Path> files = Files.walk(root.resolve("data"))) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                    String folder = file.getParent().getFileName().toString();
                    String namespace = root.resolve("data").relativize(file).getName(0).toString();
                    String name = file.getFileName().toString().replace(".json", "");
                    // Spawns are added without reading the modifier's biomes, which Forge uses to
                    // limit where they apply.
                    if (folder.equals("biome_modifier")) addSpawns(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                    if (folder.equals("recipes"))
                        started.m_129894_().load(new ResourceLocation(namespace, name), JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                    // Only the generator is read; the dimension's type field is ignored.
                    if (!folder.equals("dimension")) continue;
                    started.addLevel(new ServerLevel(started, ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(namespace, name)), generatorOf(file)));
                }
            }
        }
        ServerPlayer player = new ServerPlayer(started, overworld, new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev"));
        int y = 100;
        while (y > -64 && overworld.m_8055_(new BlockPos(0, y - 1, 0)).m_60795_()) y--;
        player.m_7678_(0.5, y, 0.5, 0.0F, 0.0F);
        started.m_6846_().placeNewPlayer(player, overworld);
        // Client fields get the server's own player and level; Minecraft's client keeps separate
        // LocalPlayer and ClientLevel objects.
        Minecraft.m_91087_().f_91074_ = player;
        Minecraft.m_91087_().f_91073_ = overworld;
        server = started;
        return server;
    }

    private static void addSpawns(JsonObject modifier) {
        if (!modifier.get("type").getAsString().equals("forge:add_spawns")) return;
        JsonElement spawners = modifier.get("spawners");
        for (JsonElement element : spawners.isJsonArray() ? spawners.getAsJsonArray() : List.of(spawners)) {
            JsonObject spawner = element.getAsJsonObject();
            NaturalSpawner.addSpawn(new NaturalSpawner.SpawnerData(BuiltInRegistries.ENTITY_TYPE.m_7745_(new ResourceLocation(spawner.get("type").getAsString())),
                    spawner.get("weight").getAsInt(), spawner.get("minCount").getAsInt(), spawner.get("maxCount").getAsInt()));
        }
    }

    private static ChunkGenerator generatorOf(Path dimensionFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dimensionFile)) {
            JsonObject generator = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("generator");
            Codec<? extends ChunkGenerator> codec = BuiltInRegistries.f_256914_.m_7745_(new ResourceLocation(generator.get("type").getAsString()));
            if (codec == null) throw new IllegalStateException("Unknown chunk generator type in " + dimensionFile);
            return codec.decode(generator);
        }
    }

    private static List<Class<?>> classesIn(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name, false, Main.class.getClassLoader()));
            }
        }
        return classes;
    }
}
