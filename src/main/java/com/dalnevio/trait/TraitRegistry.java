/*
 * Maps trait type keys such as "abilityTeleport" to the class implementing each. The static block
 * fills the map when the class first loads, get looks a class up by key, and types lists the keys.
 * The LinkedHashMap keeps insertion order, so types yields keys in the order of the register
 * calls.
 */
package com.dalnevio.trait;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/** The registry mapping trait type keys to their java classes. */
public final class TraitRegistry {

    /**
     * Shared static state with no synchronization; each key holds one class.
     */
    private static final Map<String, Class<? extends Trait>> TYPES = new LinkedHashMap<>();

    private TraitRegistry() {
    }

    public static void register(String type, Class<? extends Trait> clazz) {
        // Registering a key again replaces its class and keeps the key's original position in the
        // iteration order.
        TYPES.put(type, clazz);
    }

    @Nullable
    public static Class<? extends Trait> get(String type) {
        // Returns null for a key that was never registered.
        return TYPES.get(type);
    }

    public static Iterable<String> types() {
        // Returns the live key set, so keys registered later also appear through it, in
        // registration order.
        return TYPES.keySet();
    }

    static {
        // Trait keys come first and ability keys after; types returns them in this order.
        register("traitFallNegate", FallNegateTrait.class);
        register("traitFloat", FloatTrait.class);
        register("traitHostile", HostileTrait.class);
        register("traitImmunityExplosive", ExplosiveImmunityTrait.class);
        register("traitImmunityFire", FireImmunityTrait.class);
        register("traitImmunityMagic", MagicImmunityTrait.class);
        register("traitImmunityDamageSource", DamageSourceImmunityTrait.class);
        register("traitSink", SinkTrait.class);
        register("traitWaterSensitivity", WaterSensitivityTrait.class);
        register("traitUndead", UndeadTrait.class);
        register("traitEffectResistance", EffectResistanceTrait.class);
        register("traitIntimidate", IntimidateTrait.class);
        register("traitMoistSkin", MoistSkinTrait.class);
        register("traitStepHeight", StepHeightTrait.class);
        register("traitSwimmer", SwimmerTrait.class);
        register("traitSunburn", SunburnTrait.class);
        register("traitWaterBreather", WaterBreatherTrait.class);
        register("abilityClimb", ClimbAbility.class);
        register("abilityEffectAttack", EffectAttackAbility.class);
        register("abilityFlight", FlyAbility.class);
        register("abilityFlightFlap", FlightFlapAbility.class);
        register("abilityRideable", RideableAbility.class);
        register("abilitySlowFall", SlowFallAbility.class);
        register("abilityTeleport", TeleportAbility.class);
        register("abilityProjectile", ProjectileAbility.class);
        register("abilityExplode", ExplodeAbility.class);
        register("abilityFangs", FangsAbility.class);
        register("abilitySonicBoom", SonicBoomAbility.class);
        register("abilityBeam", BeamAbility.class);
        register("abilityDash", DashAbility.class);
        register("abilityRoar", RoarAbility.class);
        register("abilityInk", InkAbility.class);
    }
}
