// Stand-in for Minecraft's AttributeSupplier: an entity type's attributes with base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Double> baseValues) { this.baseValues = baseValues; }
    public static Builder m_22244_() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        public Builder m_22266_(Attribute attribute) { return m_22268_(attribute, attribute.m_22082_()); }

        public Builder m_22268_(Attribute attribute, double base) {
            baseValues.put(attribute, base);
            return this;
        }

        public AttributeSupplier m_22265_() { return new AttributeSupplier(new LinkedHashMap<>(baseValues)); }
    }
}
