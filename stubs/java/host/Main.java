// The example start: the stand-in host runs the mod in a single-player world, ticking 20 times a
// second, and takes server-console commands from standard input (`morph ...`, with or without the
// slash), printing their replies and the mod's log. It stops at the end of input.
package host;

import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class Main {
    private static final String END = "\u0000end";

    private Main() {}

    public static void main(String[] args) throws Exception {
        String name = System.getProperty("morph.player", "Dev");
        Game game = new Game(name);
        System.out.println("World started with player " + name + ". Commands: morph acquire|morph|demorph|remove ...");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();

        String shown = state(game);
        boolean ending = false;
        // After the input ends, a running morph gets up to ten seconds to finish.
        for (int left = 200; !ending || (left-- > 0 && state(game).startsWith("morphing")); ) {
            long next = System.nanoTime() + 50_000_000L;
            String line = ending ? null : lines.poll();
            if (END.equals(line)) {
                ending = true;
            } else if (line != null && !line.isBlank()) {
                game.command(line.trim(), reply -> System.out.println("> " + reply));
            }
            game.tick();
            game.mc.render(1);
            String now = state(game);
            if (!now.equals(shown)) System.out.println(name + " is " + (shown = now));
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000L));
        }
        game.stop();
    }

    /** What the player's form is doing, as the server sees it. */
    private static String state(Game game) {
        MorphInfo info = MorphHandler.getInfo(game.player);
        if (!info.isMorphed()) return "in their own form";
        String target = info.nextState.variant.isSelf() ? "their own form" : info.nextState.variant.id().toString();
        return (info.getMorphProgress(0) < 1 ? "morphing into " : "morphed into ") + target;
    }
}
