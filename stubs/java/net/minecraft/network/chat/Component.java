// Stand-in for Minecraft's Component: chat text, either literal or a translation key (translated through Language).
package net.minecraft.network.chat;

public interface Component {
    /** The plain text: literal text, or the translated text, then any appended parts. */
    String getString();

    /** literal(text). */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** translatable(key). */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    /** translatable(key, args). */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
