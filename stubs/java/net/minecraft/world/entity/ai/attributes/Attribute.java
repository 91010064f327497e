// Stand-in for Minecraft's Attribute: a named value with a default, registered in BuiltInRegistries.f_256951_.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    /** getDefaultValue() */
    public double m_22082_() {
        return defaultValue;
    }

    /** sanitizeValue(v): the value an instance may hold. */
    public double m_6740_(double value) {
        return value;
    }

    /** getDescriptionId() */
    public String m_22087_() {
        return descriptionId;
    }

    /** setSyncable(b): every attribute reaches the client here, so only the chaining is kept. */
    public Attribute m_22084_(boolean syncable) {
        return this;
    }
}
