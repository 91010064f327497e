// Stand-in for Minecraft's GameEvent: named vibrations; levels only record them.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;

public class GameEvent {
    public static final GameEvent f_157776_ = new GameEvent("explode");
    public static final GameEvent f_223709_ = new GameEvent("entity_roar");
    public static final GameEvent f_238175_ = new GameEvent("teleport");

    private final String name;

    public GameEvent(String name) { this.name = name; }

    @Override
    public String toString() { return "GameEvent{" + name + "}"; }

    public record Context(Entity sourceEntity) {
        public static Context m_223717_(Entity source) { return new Context(source); }
    }
}
