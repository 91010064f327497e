// Stand-in for Forge's InputEvent: cancel swallows the input.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    public abstract static class MouseButton extends InputEvent {
        @Cancelable
        public static class Pre extends MouseButton {
            private final int button;
            private final int action;

            public Pre(int button, int action) {
                this.button = button;
                this.action = action;
            }

            public int getButton() { return button; }
            public int getAction() { return action; }
        }
    }

    @Cancelable
    public static class MouseScrollingEvent extends InputEvent {
        private final double scrollDelta;

        public MouseScrollingEvent(double scrollDelta) { this.scrollDelta = scrollDelta; }
        public double getScrollDelta() { return scrollDelta; }
    }
}
