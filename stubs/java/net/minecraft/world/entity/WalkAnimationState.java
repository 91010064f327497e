// Stand-in for Minecraft's WalkAnimationState (the mod's accessor reads and writes the fields).
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    public void update(float target, float factor) {
        speedOld = speed;
        speed += (target - speed) * factor;
        position += speed;
    }

    public float speed() { return speed; }
    public float speed(float partialTicks) { return speedOld + (speed - speedOld) * partialTicks; }
    public float position() { return position; }
    public float position(float partialTicks) { return position - speed * (1 - partialTicks); }
}
