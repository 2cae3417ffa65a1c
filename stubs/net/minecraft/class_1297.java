// Stand-in for Minecraft's Entity (class_1297): position, rotation, velocity, a plain block collision, removal and NBT.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int nextId;

    public boolean field_5960;
    public double field_5969;
    protected final class_5819 field_5974;
    public boolean field_5976;
    public float field_5982;
    public float field_6004;
    protected final class_2945 field_6011;
    public int field_6012;
    public double field_6014;
    public double field_6036;
    public boolean field_6037;

    private final class_1299<?> type;
    private class_1937 world;
    private int id = ++nextId;
    private UUID uuid;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private class_243 trackedPos;
    private float yaw;
    private float pitch;
    private float headYaw;
    private float bodyYaw;
    private boolean onGround;
    private boolean noGravity;
    private boolean invisible;
    private class_5529 removalReason;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // Seeds the entity's random, and with it the UUID, from the world's random, where
        // Minecraft gives each entity its own unseeded random.
        this.field_5974 = class_5819.seeded(world.field_9229.method_43055());
        this.uuid = new UUID(field_5974.method_43055(), field_5974.method_43055());
        class_2945.class_9222 builder = new class_2945.class_9222();
        this.method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    // --- Identity ---

    public class_1299<?> method_5864() {
        return type;
    }

    public int method_5628() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public MinecraftServer method_5682() {
        return world.method_8503();
    }

    public class_2561 method_5477() {
        class_2960 id = class_7923.field_41177.method_10221(type);
        return class_2561.method_43471("entity." + id.namespace() + "." + id.path());
    }

    // --- Position and rotation ---

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public void method_33574(class_243 pos) {
        this.pos = pos;
    }

    public void setPos(double x, double y, double z) {
        method_33574(new class_243(x, y, z));
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
        this.method_36456(yaw);
        this.method_36457(pitch);
        this.field_5982 = yaw;
        this.field_6004 = pitch;
    }

    public class_243 method_30950(float tickDelta) {
        return new class_243(field_6014, field_6036, field_5969).method_35590(pos, tickDelta);
    }

    public float method_17681() {
        return type.width();
    }

    public float method_17682() {
        return type.height();
    }

    public float method_5751() {
        return type.eyeHeight();
    }

    public double method_23320() {
        return method_23318() + method_5751();
    }

    public class_243 method_33571() {
        return new class_243(method_23317(), method_23320(), method_23321());
    }

    public double method_23323(double heightScale) {
        return method_23318() + method_17682() * heightScale;
    }

    public double method_23319() {
        return method_23323(field_5974.method_43058());
    }

    public double method_23322(double widthScale) {
        return method_23317() + method_17681() * (2.0 * field_5974.method_43058() - 1.0) * widthScale;
    }

    public double method_23325(double widthScale) {
        return method_23321() + method_17681() * (2.0 * field_5974.method_43058() - 1.0) * widthScale;
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(method_23317(), method_23318(), method_23321());
    }

    public class_2338 method_23312() {
        return class_2338.method_49637(method_23317(), method_23318() - 0.2, method_23321());
    }

    public class_238 method_5829() {
        return boxAt(pos);
    }

    private class_238 boxAt(class_243 p) {
        double half = method_17681() / 2.0;
        return new class_238(p.field_1352 - half, p.field_1351, p.field_1350 - half,
                p.field_1352 + half, p.field_1351 + method_17682(), p.field_1350 + half);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        // Stores any float, NaN included, where Minecraft discards a non-finite rotation.
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public void method_5847(float headYaw) {
        this.headYaw = headYaw;
    }

    public void method_5636(float bodyYaw) {
        this.bodyYaw = bodyYaw;
    }

    public float headYaw() {
        return headYaw;
    }

    public class_243 method_5828(float tickDelta) {
        // Ignores tickDelta and uses the current yaw and pitch, where Minecraft interpolates from
        // the previous tick's rotation.
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public class_243 method_5720() {
        return method_5828(1.0F);
    }

    public double method_5649(double x, double y, double z) {
        return pos.method_1025(new class_243(x, y, z));
    }

    public double method_5707(class_243 p) {
        return pos.method_1025(p);
    }

    public double method_5858(class_1297 other) {
        return method_5707(other.pos);
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    // --- Movement ---

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    protected double gravity() {
        return 0.04;
    }

    /** Moves by the offset, stopped by colliding blocks unless noClip. */
    public void move(class_243 offset) {
        if (field_5960) {
            method_33574(pos.method_1019(offset));
            return;
        }
        boolean blockedY = !sweep(1, offset.field_1351);
        boolean blockedX = !sweep(0, offset.field_1352);
        boolean blockedZ = !sweep(2, offset.field_1350);
        // Also counts as grounded when not moving vertically but a block lies 0.01 below;
        // Minecraft's move sets onGround only for a vertical collision while moving down.
        this.onGround = blockedY && offset.field_1351 < 0
                || offset.field_1351 == 0 && world.collides(boxAt(pos.method_1031(0, -0.01, 0)));
        this.field_5976 = blockedX || blockedZ;
        if (blockedY) velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
    }

    /** Moves along one axis in small steps; false when a block stopped it. */
    private boolean sweep(int axis, double amount) {
        double left = amount;
        while (Math.abs(left) > 1.0E-7) {
            // Steps at most 0.25 blocks and, on a hit, snaps flush only when that spot is clear,
            // taking faces to lie on whole coordinates; there is no step-up, unlike Minecraft,
            // which computes exact contact from block shapes.
            double step = Math.max(-0.25, Math.min(0.25, left));
            class_243 next = pos.method_1031(axis == 0 ? step : 0, axis == 1 ? step : 0, axis == 2 ? step : 0);
            if (world.collides(boxAt(next))) {
                class_238 box = boxAt(next);
                double half = axis == 1 ? 0 : method_17681() / 2.0;
                double face = step > 0 ? Math.floor(axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ) - (axis == 1 ? method_17682() : half)
                        : Math.floor(axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ) + 1 + half;
                double at = axis == 0 ? pos.field_1352 : axis == 1 ? pos.field_1351 : pos.field_1350;
                class_243 flush = pos.method_1031(axis == 0 ? face - at : 0, axis == 1 ? face - at : 0, axis == 2 ? face - at : 0);
                if ((face - at) * step >= 0 && !world.collides(boxAt(flush))) pos = flush;
                return false;
            }
            pos = next;
            left -= step;
        }
        return true;
    }

    /** Velocity with gravity and drag. */
    protected void travel() {
        if (!field_5960 && !noGravity) velocity = velocity.method_1031(0, -gravity(), 0);
        move(velocity);
        // Fixed friction of 0.5 on the ground and gravity of 0.04, where Minecraft's living
        // entities use the block's slipperiness times 0.91 and gravity 0.08.
        double friction = onGround ? 0.5 : 0.91;
        velocity = velocity.method_18805(friction, field_5960 || noGravity ? friction : 0.98, friction);
    }

    /** The client's copy takes this entity's position (reached on its next tick), rotations, velocity and tracked data. */
    public void syncTo(class_1297 copy) {
        // The copy jumps to the new position on its next tick, where Minecraft's client
        // interpolates over several ticks.
        copy.trackedPos = pos;
        copy.yaw = yaw;
        copy.pitch = pitch;
        copy.headYaw = headYaw;
        copy.bodyYaw = bodyYaw;
        copy.velocity = velocity;
        copy.field_6011.copyFrom(field_6011);
    }

    // --- Ticking ---

    public void method_5773() {
        this.baseTick();
    }

    public void baseTick() {
        this.field_6014 = method_23317();
        this.field_6036 = method_23318();
        this.field_5969 = method_23321();
        this.field_5982 = yaw;
        this.field_6004 = pitch;
        if (trackedPos != null) this.pos = trackedPos;
        this.field_6012++;
        if (method_23318() < world.method_31607() - 64) this.method_5825();
        if (!world.field_9236 && !method_31481()) this.method_5982();
    }

    protected void method_5825() {
        this.method_31472();
    }

    public void method_5982() {
    }

    // --- Damage, removal ---

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    public boolean method_5810() {
        return true;
    }

    public boolean method_5805() {
        return !method_31481();
    }

    public void method_5768() {
        this.method_5650(class_5529.field_26998);
    }

    public void method_31472() {
        this.method_5650(class_5529.field_26999);
    }

    public void method_5650(class_5529 reason) {
        this.setRemoved(reason);
    }

    public void setRemoved(class_5529 reason) {
        if (removalReason != null) return;
        this.removalReason = reason;
        world.onRemoved(this);
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    public class_5529 method_35049() {
        return removalReason;
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public boolean method_7325() {
        return false;
    }

    // --- Saved data ---

    public class_2487 method_5647(class_2487 nbt) {
        // Saves only position, rotation and UUID; Minecraft also saves velocity, fall distance,
        // fire, air and more.
        nbt.put("Pos", pos);
        nbt.put("Rotation", new float[] {yaw, pitch});
        nbt.put("UUID", uuid);
        this.method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        class_243 p = nbt.get("Pos", pos);
        float[] rotation = nbt.get("Rotation", new float[] {yaw, pitch});
        this.method_5808(p.field_1352, p.field_1351, p.field_1350, rotation[0], rotation[1]);
        this.uuid = nbt.get("UUID", uuid);
        this.method_5749(nbt);
    }

    protected void method_5652(class_2487 nbt) {
    }

    protected void method_5749(class_2487 nbt) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + pos;
    }

    /**
     * The reasons carry no destroy or save flags, unlike Minecraft's RemovalReason.
     */
    public enum class_5529 {
        field_26998, field_26999, field_27000, field_27001, CHANGED_DIMENSION
    }
}
