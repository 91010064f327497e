// Stand-in for Forge's RenderNameTagEvent: DENY hides, ALLOW forces.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

public class RenderNameTagEvent extends Event {
    private final Component content;

    public RenderNameTagEvent(Component content) { this.content = content; }
    public Component getContent() { return content; }
}
