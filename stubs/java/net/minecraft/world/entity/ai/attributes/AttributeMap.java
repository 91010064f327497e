// Stand-in for Minecraft's AttributeMap: one AttributeInstance per attribute the entity has.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.baseValues.forEach((a, v) -> instances.put(a, new AttributeInstance(a, v)));
    }

    /** getInstance(attribute); null when the entity lacks it. */
    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }

    /** hasAttribute(attribute) */
    public boolean m_22171_(Attribute attribute) {
        return instances.containsKey(attribute);
    }

    /** getValue(attribute); the game throws for a missing attribute, so does this. */
    public double m_22181_(Attribute attribute) {
        return require(attribute).m_22135_();
    }

    /** getBaseValue(attribute) */
    public double m_22185_(Attribute attribute) {
        return require(attribute).m_22115_();
    }

    private AttributeInstance require(Attribute attribute) {
        AttributeInstance inst = instances.get(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return inst;
    }
}
