// Stand-in for the game's single-player start: loads the mod as Forge does, starts the integrated
// server with a world and one player, joins the client to it, and ticks both sides. The example
// (Main) and the tests start the game through this class.
package host;

import com.dalnevio.Morph;
import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.GameData;

public final class Game {
    private static boolean modLoaded;

    public final MinecraftServer server;
    public final Minecraft mc = Minecraft.m_91087_();
    public ServerPlayer player;
    /** Ids the client has been given, so an entity the client dropped is not brought back. */
    private final Set<Integer> mirrored = new HashSet<>();

    /** Builds the mod and fires its registration events, once per JVM as Forge does at start-up. */
    public static synchronized void loadMod() {
        if (modLoaded) return;
        modLoaded = true;
        new Morph();
        GameData.postRegisterEvents();
        Minecraft.m_91087_().startup(FMLJavaModLoadingContext.get().getModEventBus());
    }

    /** A new world with stone ground at y = -1 and the named player logged in on both sides. */
    public Game(String playerName) {
        loadMod();
        mc.disconnect();
        server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) level.setBlock(new BlockPos(x, -1, z), BlockState.STONE);
        }
        // Offline-mode profile: the id follows from the name.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName)
                .getBytes(StandardCharsets.UTF_8)), playerName);
        player = new ServerPlayer(server, level, profile);
        player.m_6034_(0.5, 0, 0.5);
        // The client joins first, so what the server sends on login reaches it.
        joinClient(level);
        server.m_6846_().placeNewPlayer(player);
    }

    private void joinClient(ServerLevel level) {
        ClientLevel clientLevel = new ClientLevel(level.dimension());
        LocalPlayer local = new LocalPlayer(clientLevel, player.m_36316_());
        local.m_20234_(player.m_19879_());
        mirrored.clear();
        mirrored.add(local.m_19879_());
        if (mc.f_91074_ == null) {
            mc.joinWorld(clientLevel, local);
        } else {
            // A respawn or a dimension change swaps the client's world without logging in again.
            mc.f_91073_ = clientLevel;
            mc.f_91074_ = local;
            clientLevel.m_104627_(local.m_19879_(), local);
        }
        copy(player, local);
    }

    /** One game tick: the server, then the client's copy of the server's entities, then the client. */
    public void tick() {
        server.tick();
        mirror();
        mc.tick();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** Runs a console command as the server console does; replies go to out. */
    public int command(String line, Consumer<String> out) {
        CommandSourceStack source = new CommandSourceStack(c -> out.accept(c.getString()), 4);
        return server.m_129892_().performPrefixedCommand(source, line);
    }

    /** The player dies and respawns, as the death screen's button does. */
    public void respawn() {
        player = server.m_6846_().m_11236_(player, false);
        joinClient((ServerLevel) player.m_9236_());
    }

    public void stop() {
        mc.disconnect();
        server.m_6846_().remove(player);
        server.stopServer();
    }

    private void mirror() {
        // The player may have moved to another level: the client follows it there.
        if (mc.f_91073_ == null || mc.f_91073_.dimension() != player.m_9236_().dimension()) {
            joinClient((ServerLevel) player.m_9236_());
        }
        ClientLevel clientLevel = mc.f_91073_;
        // The tab list follows the server's players, as the game's player-info packets keep it.
        Set<UUID> online = new HashSet<>();
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            online.add(p.m_20148_());
            mc.playerInfos.computeIfAbsent(p.m_20148_(), id -> new PlayerInfo(p.m_36316_()));
        }
        mc.playerInfos.keySet().retainAll(online);
        Set<Integer> live = new HashSet<>();
        for (Entity entity : player.m_9236_().getAllEntities()) {
            int id = entity.m_19879_();
            live.add(id);
            Entity copy = clientLevel.m_6815_(id);
            if (copy == null) {
                if (!entity.m_6084_() || !mirrored.add(id)) continue;
                copy = entity instanceof Player other ? new RemotePlayer(clientLevel, other.m_36316_())
                        : entity.m_6095_().m_20615_(clientLevel);
                if (copy == null) continue;
                copy.m_20084_(entity.m_20148_());
                clientLevel.m_104627_(id, copy);
            }
            copy(entity, copy);
        }
        for (Entity copy : clientLevel.getAllEntities()) {
            if (mirrored.contains(copy.m_19879_()) && !live.contains(copy.m_19879_())) {
                clientLevel.m_171642_(copy.m_19879_(), Entity.RemovalReason.DISCARDED);
            }
        }
    }

    private static void copy(Entity from, Entity to) {
        to.m_6034_(from.m_20185_(), from.m_20186_(), from.m_20189_());
        to.m_146922_(from.m_146908_());
        to.m_146926_(from.m_146909_());
        to.m_20256_(from.m_20184_());
        to.m_6842_(from.m_20145_());
        if (from instanceof LivingEntity a && to instanceof LivingEntity b) {
            b.f_20883_ = a.f_20883_;
            b.f_20885_ = a.f_20885_;
            b.m_21153_(a.m_21223_());
        }
        Entity vehicle = from.m_20202_() != null ? to.m_9236_().m_6815_(from.m_20202_().m_19879_()) : null;
        if (vehicle != to.m_20202_()) {
            if (vehicle != null) to.m_20329_(vehicle);
            else to.m_8127_();
        }
    }
}
