// Stand-in for Minecraft's ResourceLocation: a validated "namespace:path" id.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class ResourceLocation {
    public static final Codec<ResourceLocation> f_135803_ = Codec.STRING.comapFlatMap(s -> {
        ResourceLocation id = m_135820_(s);
        return id != null ? DataResult.success(id) : DataResult.error(() -> "Not a valid resource location: " + s);
    }, ResourceLocation::toString);

    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        // Throws IllegalArgumentException here; Minecraft throws its own
        // ResourceLocationException, which is not an IllegalArgumentException.
        if (!valid(namespace, false) || !valid(path, true)) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in resource location " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String id) {
        this(id.indexOf(':') > 0 ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    private static boolean valid(String s, boolean allowSlash) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean ok = c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-'
                    || allowSlash && c == '/';
            if (!ok) return false;
        }
        return true;
    }

    public static ResourceLocation m_135820_(String id) {
        try {
            return new ResourceLocation(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String m_135815_() { return path; }
    public String m_135827_() { return namespace; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
