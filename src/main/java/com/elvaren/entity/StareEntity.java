/*
 * Runs a hostile mob that stalks one player from the dark, reveals itself, screams, chases, and
 * finally catches the player. The server tick in method_5958 lays the bedrock trail, hunts rival
 * mobs, handles LEAVING, and then picks a player in resolveTarget and dispatches on the synced
 * STATE stage. Stages normally go STALK, REVEAL, SCREAM, CHASE, then JUMPSCARE and LEAVING.
 * TORNADO, LEAP and ANGRY branch off that path and rejoin it. The client tick only spawns
 * particles, and animate picks a clip from the same stage. Health is floored at one, kill and
 * discard removals are refused until vanish sets its flag, and sounds and screen effects meant for
 * one player go to that player alone.
 */
package com.elvaren.entity;

import com.elvaren.ModDamageTypes;
import com.elvaren.ModSounds;
import com.elvaren.StareDirector;
import com.elvaren.network.StareEffectPayload;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2765;
import net.minecraft.class_2767;
import net.minecraft.class_2770;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The Stare.
 *
 * <p>It watches a player from the dark. Once noticed it reveals itself, screams, then hunts.
 */
public class StareEntity extends class_1588 implements GeoEntity {

    // --- Synced stage driving the animation ---
    public static final int STALK = 0;
    /**
     * Numeric order is not flow order: REVEAL (1) leads to SCREAM (3), which leads to CHASE (2).
     * The server dispatch switch and the client animate switch both key on these exact values.
     */
    public static final int REVEAL = 1;
    public static final int CHASE = 2;
    public static final int SCREAM = 3;
    public static final int JUMPSCARE = 4;
    public static final int LEAVING = 5;
    /** Tornado form, closing the distance to a far-off target. */
    public static final int TORNADO = 6;
    /** A leap crashing down on a target out of reach above it. */
    public static final int LEAP = 7;
    /** Struck by a player it otherwise ignores; it turns on them. */
    public static final int ANGRY = 8;

    // --- Tuned constants ---
    private static final int REVEAL_TIME = 80; // rest so the whisper lands, THEN the scream
    /**
     * All timings are in ticks at 20 per second. The whisper fires on tick 14 of the 80-tick
     * reveal, and the reveal's slowness lasts exactly REVEAL_TIME.
     */
    private static final int WHISPER_AT = 14; // in-your-face whisper moment inside the reveal
    /**
     * tickScream counts up to this before switching to CHASE, so the scream holds the stage for
     * 1.3 seconds.
     */
    private static final int SCREAM_TIME = 26;
    /** Two minutes of hunting before it gives up and fades back into the dark. */
    private static final int CHASE_TIME = 20 * 120;
    /** Navigation speed while chasing. */
    private static final double CHASE_SPEED = 1.7;
    /** Block light at which it vanishes. */
    private static final int SAFE_LIGHT = 12;
    /** Damage dealt by the launch. */
    private static final float LAUNCH_DAMAGE = 16.0f;
    /** How hard the Stare throws you upward. */
    private static final double LAUNCH_POWER = 2.4;
    /**
     * Also sent to the client as the JUMPSCARE effect's duration, so the overlay and the stage end
     * on the same tick.
     */
    private static final int JUMPSCARE_TIME = 60;
    /**
     * Used to inflate the bounding box in killNearbyMobs, so the kill zone is a box reaching 8
     * blocks past each face, not a sphere.
     */
    private static final double KILL_RADIUS = 8.0;
    /**
     * The held victim is killed when leaveTicks reaches 239, one tick before the Stare vanishes at
     * 240. The death-cam effect is sent with this same length.
     */
    private static final int LEAVE_TIME = 240;
    /** Ticks the player may stay out of reach before the ground under them collapses. */
    private static final int TOWER_TIME = 20 * 20;
    /**
     * Radius of the disc that tickWrecking clears. The loops span ceil(3.5) = 4 each way and keep
     * cells with x² + z² ≤ 12.25, which gives 37 cells per layer.
     */
    private static final double WRECK_RADIUS = 3.5;
    /** Length of the chase music in ticks. */
    private static final int MUSIC_TICKS = 614;
    private static final double PREY_RANGE = 24.0; // how far it looks for mobs to slash while leaving
    /** Range at which it hunts rival shadow mobs. */
    private static final double RIVAL_RANGE = 64.0;
    /** The tornado form: the distance it turns into one at, the distance it turns back at, and how it moves. */
    private static final double TORNADO_START = 20.0;
    /**
     * The gap between 20 and 8 gives hysteresis. It becomes a tornado only beyond 20 blocks and
     * turns back only inside 8, so it cannot flip form every tick at one distance.
     */
    private static final double TORNADO_END = 8.0;
    /**
     * Blocks moved per tick in tornado form, 13 per second, capped at the remaining distance so it
     * never overshoots.
     */
    private static final double TORNADO_SPEED = 0.65;
    /**
     * Radius of the column shredBlocks clears. With ceil = 3 and x² + z² ≤ 6.25, each layer holds
     * 21 cells.
     */
    private static final double TORNADO_RADIUS = 2.5;
    /** How far above it the target must be before it leaps. */
    private static final double LEAP_HEIGHT = 8.0;
    private static final int LEAP_WAIT = 30; // ticks the target must stay up there before the jump
    /** Distance at which an angry Stare strikes. */
    private static final double ANGRY_RANGE = 6.0;
    /** Crimson Stalker duels: how close one must be to be challenged, and the chance it is. */
    private static final double DUEL_RANGE = 32.0;
    /**
     * Each Crimson Stalker is rolled against this only once per chase, because duelRolled
     * remembers who was already rolled.
     */
    private static final float DUEL_CHANCE = 0.35f;
    /** Beyond this distance the player is pulled back to it after a duel. */
    private static final double PULL_BACK = 28.0;
    /** How near the player must be before the stalking ambience begins. */
    private static final double AMBIENCE_RANGE = 48.0;

    /**
     * Synced integer stage. It is registered with a STALK default in method_5693, which is how
     * clients read it for animate.
     */
    private static final class_2940<Integer> STATE =
            class_2945.method_12791(StareEntity.class, class_2943.field_13327);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.stare.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.stare.walk");
    private static final RawAnimation WATCH_ANIM =
            RawAnimation.begin().thenLoop("animation.stare.watch");
    /**
     * The scream clip plays once and holds its last frame. The other clips loop for as long as
     * their stage lasts.
     */
    private static final RawAnimation SCREAM_ANIM =
            RawAnimation.begin().thenPlayAndHold("animation.stare.scream");
    private static final RawAnimation CHASE_ANIM =
            RawAnimation.begin().thenLoop("animation.stare.chase");
    private static final RawAnimation JUMPSCARE_ANIM =
            RawAnimation.begin().thenLoop("animation.stare.jumpscare");
    private static final RawAnimation SLASH_ANIM =
            RawAnimation.begin().thenLoop("animation.stare.slash");
    private static final RawAnimation LEAP_ANIM =
            RawAnimation.begin().thenLoop("animation.stare.leap");

    /**
     * GeckoLib per-instance animation cache, handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The player being stalked or chased. resolveTarget checks it every tick, and vanish falls
     * back to it when no player is passed in, to know whom to schedule the next encounter for.
     */
    @Nullable private UUID targetId;
    /** True once it has blinked behind the player. */
    private boolean behind;
    /** Set when it vanishes on purpose, so the removal is let through. */
    private boolean vanishing;

    /**
     * Consecutive ticks the player has looked at it while stalking. Light or looking away resets
     * it, and 4 in a row starts the reveal.
     */
    private int seenTicks;
    /**
     * Counts to 60 between the rolls that may creep it closer.
     */
    private int creepTicks;
    /**
     * Ticks since it blinked behind the player. It vanishes after 140 unless seen within 10 blocks
     * first.
     */
    private int behindTicks;
    private int revealTicks;
    private int screamTicks;
    private int chaseTicks;
    /**
     * Countdown to the next chase scream: 50 after the scream stage, then a random 50 to 89.
     */
    private int nextScream;
    /** Times it has caught the player; once non-zero, the next catch is a jumpscare. */
    private int captures;
    private int jumpscareTicks;
    private int leaveTicks;
    /**
     * Slash cooldown while leaving; 12 ticks between kills.
     */
    private int slashCooldown;
    /**
     * Block where the victim is pinned during LEAVING, and the point it walks away from when
     * nothing is left to slash.
     */
    @Nullable private class_2338 deathSpot;
    @Nullable private class_1308 prey;
    /**
     * Last block under it that leaveBedrockTrail handled. Each block is checked once per visit
     * instead of every tick it stands there.
     */
    @Nullable private class_2338 lastTrailPos;
    /** The player held at the death spot until the kill. */
    @Nullable private UUID victimId;
    /** Ticks the player has been close but out of reach above it - the tower-collapse timer. */
    private int unreachableTicks;
    /**
     * Countdown to restarting the chase music. startScream zeroes it so the music starts on the
     * first CHASE tick.
     */
    private int musicTicks;
    /** Ticks the target has stayed high above it; resets when it comes down. */
    private int leapWait;
    private int leapTicks;
    /**
     * A player who struck it while unnoticeable (creative or spectator). resolveTarget gives this
     * player priority over everyone else.
     */
    @Nullable private UUID angryAt;
    /**
     * Set when the stalked player is gone or dead. With it set, method_5958 vanishes instead of
     * waiting when no target is found.
     */
    private boolean encounterOver;
    /** The Crimson Stalker it is dueling. */
    @Nullable private CrimsonEntity duelTarget;
    /**
     * Allows at most one duel per chase; startScream clears it.
     */
    private boolean duelDone;
    private final Set<UUID> duelRolled = new HashSet<>();
    /** Where the current leap began. */
    @Nullable private class_243 leapStart;
    /** A rival shadow mob it hunts instead of the player. */
    @Nullable private class_1309 rival;
    /**
     * Latches true once the player is seen indoors. Nothing in this class resets it.
     */
    private boolean wrecking;
    private int attackCooldown;
    private int heartbeatTicks;
    /**
     * Starts at 200, so the first whisper comes after 200 in-range stalking ticks.
     */
    private int whisperTicks = 200;
    /**
     * Set to 12 after a successful break. While it is positive and the player is out of reach,
     * tickChase pushes straight at them.
     */
    private int breakCooldown;
    /**
     * Position sampled every 10 chase ticks to detect when it is stuck.
     */
    private class_243 lastChasePos = class_243.field_1353;

    public StareEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 20;
    }

    public static class_5132.class_5133 createStareAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 8.0)
                .method_26868(class_5134.field_23717, 64.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_47761, 1.0); // Gravity
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // super must run first so the inherited tracked data is registered before STATE gets its
        // STALK default.
        super.method_5693(builder);
        builder.method_56912(STATE, STALK);
    }

    @Override
    protected void method_5959() {
        // Registers a single goal. All other movement, targeting and attacking is driven by hand
        // from method_5958.
        this.field_6201.method_6277(0, new class_1347(this));
    }

    // --- State plumbing ---

    public int getStareState() {
        return this.field_6011.method_12789(STATE);
    }

    private void setStareState(int state) {
        this.field_6011.method_12778(STATE, state);
    }

    /**
     * resolveTarget still drops this player on the next tick if they are creative or spectator.
     */
    public void setStalkTarget(class_1657 player) {
        this.targetId = player.method_5667();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 world = this.method_37908();
        // Client side only. In TORNADO it draws the funnel every tick; otherwise it has a
        // one-in-three chance each tick of one drifting particle.
        if (world.field_9236 && this.getStareState() == TORNADO) {
            spawnTornadoParticles(world);
        } else if (world.field_9236 && this.field_5974.method_43048(3) == 0) {
            // Particles drifting off the body.
            world.method_8406(class_2398.field_11214,
                    this.method_23322(0.6), this.method_23319(), this.method_23325(0.6),
                    (this.field_5974.method_43058() - 0.5) * 2.0,
                    -this.field_5974.method_43058(),
                    (this.field_5974.method_43058() - 0.5) * 2.0);
        }
    }

    // --- Behaviour ---

    @Override
    protected void method_5958() {
        super.method_5958();
        // All behaviour runs on the server; clients follow it only through STATE and the packets
        // sent to them.
        if (!(this.method_37908() instanceof class_3218 world)) {
            return;
        }

        // The trail is laid every server tick, before any stage or target logic, so it runs in
        // every stage.
        leaveBedrockTrail();

        // A rival in range overrides everything after this line, including LEAVING, except during
        // JUMPSCARE or LEAP.
        if (huntRival(world)) {
            return;
        }

        // While leaving it hunts nearby mobs, not the player.
        if (this.getStareState() == LEAVING) {
            tickLeaving(world);
            return;
        }

        class_1657 target = resolveTarget(world);
        if (target == null) {
            // With players still near and the encounter not over, it waits in place; otherwise it goes.
            if (!this.encounterOver && world.method_18460(this, 128.0) != null) {
                this.method_5942().method_6340();
                if (this.getStareState() != STALK) {
                    this.setStareState(STALK);
                }
            } else {
                vanish(null);
            }
            return;
        }

        // Beyond 128 blocks it gives up. vanish(target) then schedules the next encounter for this
        // player.
        if (this.method_5739(target) > 128.0f) {
            vanish(target);
            return;
        }

        // Slow regeneration.
        if (this.field_6012 % 20 == 0) {
            this.method_6025(2.0f);
        }

        double dist = this.method_5739(target);
        // Runs before the stage switch, so heartbeat and darkness apply in every stage within
        // AMBIENCE_RANGE.
        this.ambience(target, dist);
        switch (this.getStareState()) {
            case STALK -> this.tickStalking(target, dist);
            case REVEAL -> this.tickReveal(target);
            case CHASE -> this.tickChase(target, dist);
            case SCREAM -> this.tickScream(target);
            case JUMPSCARE -> this.tickJumpscare(target);
            case TORNADO -> this.tickTornado(target, dist);
            case LEAP -> this.tickLeap(target);
            case ANGRY -> this.tickAngry(target, dist);
            // LEAVING never reaches this switch because it returns earlier. Any unknown value
            // falls back to STALK.
            default -> this.setStareState(STALK);
        }
    }

    /**
     * The player it fixes on: whoever it's angered at, or failing that the one it stalks, or failing
     * that the nearest player it can notice. If the stalked player is gone, the encounter is over.
     */
    @Nullable
    private class_1657 resolveTarget(class_3218 world) {
        if (this.angryAt != null) {
            class_1657 angry = world.method_18470(this.angryAt);
            if (angry != null && angry.method_5805()) {
                return angry;
            }
            // An angered player who left or died is dropped, and an ANGRY stage falls back to
            // STALK before the stalked player is considered.
            this.angryAt = null;
            if (this.getStareState() == ANGRY) {
                this.setStareState(STALK);
            }
        }
        if (this.targetId != null) {
            class_1657 player = world.method_18470(this.targetId);
            // Returns null without searching other players. Because targetId stays set, every
            // later tick takes this path again until the caller vanishes.
            if (player == null || !player.method_5805()) {
                this.encounterOver = true;
                return null;
            }
            if (canNotice(player)) {
                return player;
            }
            // A stalked player who turned creative or spectator is released; an active stage
            // returns to STALK and their music stops. Then the nearest noticeable player within 96
            // blocks is searched.
            this.targetId = null;
            if (this.getStareState() != STALK && this.getStareState() != LEAVING) {
                stopMusic(player);
                this.setStareState(STALK);
            }
        }
        class_1657 nearest = world.method_8604(this.method_23317(), this.method_23318(), this.method_23321(), 96.0,
                e -> e instanceof class_1657 p && canNotice(p));
        // Whoever is found becomes the new stalk target, or targetId is cleared when no one is.
        this.targetId = nearest == null ? null : nearest.method_5667();
        return nearest;
    }

    /** Creative and spectator players are ignored. */
    private static boolean canNotice(class_1657 player) {
        // A player who is neither creative nor spectator, going by the two checks.
        return !player.method_7337() && !player.method_7325();
    }

    /** Turns on this player and storms at them, unless locked in a kill, leaving or a leap. */
    public void angerAt(class_1657 player) {
        int state = this.getStareState();
        // These stages own the entity until they finish, so a hit during them does not change its
        // course.
        if (state == JUMPSCARE || state == LEAVING || state == LEAP) {
            return;
        }
        this.angryAt = player.method_5667();
        this.targetId = player.method_5667();
        // Leaving tornado form clears the two flags that startTornado set, so it has a solid body
        // again while angry.
        if (state == TORNADO) {
            this.field_5960 = false;
            this.method_5875(false);
        }
        this.setStareState(ANGRY);
        this.method_5942().method_6340();
        this.method_37908().method_43128(null, this.method_23317(), this.method_23320(),
                this.method_23321(), class_3417.field_38063, class_3419.field_15251, 3.0f, 0.6f);
    }

    /** Angry: it stands facing them, growling, and jumpscares them once they come close. */
    private void tickAngry(class_1657 target, double dist) {
        // ANGRY has no timer. It ends only through a jumpscare or when resolveTarget drops the
        // player.
        this.method_5942().method_6340();
        this.faceTarget(target);
        if (this.field_6012 % 40 == 0) {
            this.method_37908().method_43128(null, this.method_23317(), this.method_23320(),
                    this.method_23321(), class_3417.field_38061, class_3419.field_15251, 2.0f, 0.6f);
        }
        if (this.field_6012 % 5 == 0 && this.method_37908() instanceof class_3218 sw) {
            sw.method_14199(class_2398.field_11231,
                    this.method_23317(), this.method_23318() + 3.1, this.method_23321(),
                    1, 0.3, 0.2, 0.3, 0.0);
            sw.method_14199(class_2398.field_11216,
                    this.method_23317(), this.method_23318() + 1.5, this.method_23321(),
                    4, 0.4, 1.0, 0.4, 0.01);
        }
        // Within 6 blocks it goes straight to the jumpscare. The creative or spectator check in
        // startJumpscare changes the game mode of such a player.
        if (dist < ANGRY_RANGE) {
            this.startJumpscare(target);
        }
    }

    // --- Stage 1: stalking ---

    private void tickStalking(class_1657 target, double dist) {
        // It never walks while stalking. It moves only by the creep and behind blinks below.
        this.method_5942().method_6340();
        this.faceTarget(target);

        // Light keeps it away.
        if (this.isInLight(target)) {
            this.seenTicks = 0;
            if (this.behind) {
                this.vanish(target);
            }
            return;
        }

        boolean seen = this.canBeSeenBy(target);

        if (this.behind) {
            this.behindTicks++;
            // Once behind, a single glance within 10 blocks is enough; the 4-tick glance count is
            // skipped.
            if (seen && dist < 10.0) {
                this.startReveal(target);
            } else if (this.behindTicks > 140) {
                this.vanish(target); // never worked up the nerve
            }
            return;
        }

        if (seen) {
            // Needs 4 consecutive looking ticks, so a passing glance does not trigger the reveal.
            if (++this.seenTicks >= 4) {
                this.startReveal(target);
            }
            return;
        }
        this.seenTicks = 0;

        // Every 60 ticks, if the player is more than 12 blocks away, a 60% roll blinks it 3 to 5
        // blocks closer.
        if (++this.creepTicks >= 60) {
            this.creepTicks = 0;
            if (dist > 12.0 && this.field_5974.method_43057() < 0.6f) {
                this.creepCloser(target);
            }
        }
        // A rare blink straight behind the player.
        if (dist < 48.0 && this.field_5974.method_43057() < 0.0025f) {
            this.teleportBehind(target);
        }
    }

    /** Starts the in-your-face reveal. The whisper lands part-way through. */
    private void startReveal(class_1657 target) {
        this.targetId = target.method_5667();
        this.behind = false;
        this.revealTicks = 0;
        this.setStareState(REVEAL);
        // Locks the player's view for the whole reveal; the client handles the effect.
        sendEffect(target, StareEffectPayload.LOCK_VIEW, REVEAL_TIME);
        // Slowed almost to a stop and wrapped in darkness for the reveal.
        target.method_37222(new class_1293(class_1294.field_5909, REVEAL_TIME, 5, false, false), this);
        target.method_37222(new class_1293(class_1294.field_38092, REVEAL_TIME + 60, 0, false, false), this);
        playTo(target, ModSounds.BEHIND, this.method_23317(), this.method_23320(), this.method_23321(), 1.0f, 0.8f);
    }

    private void tickReveal(class_1657 target) {
        this.method_5942().method_6340();
        this.faceTarget(target);
        this.revealTicks++;
        // The whisper goes to the player's own position through playTo, so no other player hears
        // it.
        if (this.revealTicks == WHISPER_AT) {
            // Played at the player's own position, heard only by them.
            playTo(target, ModSounds.WHISPER_VOICE,
                    target.method_23317(), target.method_23320(), target.method_23321(),
                    1.0f, 1.0f);
            sendEffect(target, StareEffectPayload.WHISPER, 70);
        }
        // At tick 80 the reveal hands over to the scream.
        if (this.revealTicks >= REVEAL_TIME) {
            this.startScream(target);
        }
    }

    private void startScream(class_1657 target) {
        this.targetId = target.method_5667();
        this.behind = false;
        this.screamTicks = 0;
        this.setStareState(SCREAM);
        // These two world sounds are heard by everyone nearby, unlike the playTo sounds.
        this.method_37908().method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                ModSounds.DEMON_SCREAM, class_3419.field_15251, 3.0f, 1.0f);
        this.method_37908().method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                ModSounds.SCREAM, class_3419.field_15251, 2.0f, 1.0f);
        sendEffect(target, StareEffectPayload.RUN, 20 * 6);
        sendEffect(target, StareEffectPayload.SHAKE, 40);
        // The chase music starts with the chase.
        this.musicTicks = 0;
        this.duelDone = false;
        this.duelRolled.clear(); // every nearby Crimson Stalker may be rolled for a duel again

        // 160 ticks of darkness bridge the 26-tick scream into the chase, where it is refreshed
        // every 20 ticks.
        target.method_37222(new class_1293(class_1294.field_38092, 20 * 8, 0, false, false), this);
    }

    private void tickScream(class_1657 target) {
        this.method_5942().method_6340();
        this.faceTarget(target);
        // After 26 ticks the chase begins. chaseTicks restarts from 0, and the first chase scream
        // comes 50 ticks later.
        if (++this.screamTicks >= SCREAM_TIME) {
            this.setStareState(CHASE);
            this.chaseTicks = 0;
            this.nextScream = 50;
        }
    }

    // --- Stage 2: the hunt ---

    private void tickChase(class_1657 target, double dist) {
        // Two minutes of chase. chaseTicks is shared with tickTornado, so time spent as a tornado
        // counts toward the limit.
        if (++this.chaseTicks > CHASE_TIME) {
            this.vanish(target);
            return;
        }

        // The way out: stand in light and it vanishes.
        if (this.chaseTicks % 10 == 0 && this.isInLight(target)) {
            this.method_37908().method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                    ModSounds.SCREAM, class_3419.field_15251, 2.0f, 1.3f);
            this.vanish(target);
            return;
        }

        if (--this.nextScream <= 0) {
            this.nextScream = 50 + this.field_5974.method_43048(40);
            this.method_37908().method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                    ModSounds.DEMON_SCREAM, class_3419.field_15251, 2.5f, 0.9f + this.field_5974.method_43057() * 0.2f);
            this.sendEffect(target, StareEffectPayload.SHAKE, 10);
        }
        // Keep the player in darkness while it hunts.
        if (this.chaseTicks % 20 == 0) {
            target.method_37222(new class_1293(class_1294.field_38092, 60, 0, false, false), this);
        }
        // Kills mobs around it as it goes.
        if (this.chaseTicks % 5 == 0) {
            this.killNearbyMobs();
        }

        // Post-decrement: a 0 triggers playback and a reset to 614. The counter then passes 614
        // down to 0, so the track restarts every 615 ticks.
        if (this.musicTicks-- <= 0) {
            this.musicTicks = MUSIC_TICKS;
            this.playMusic(target);
        }

        // A nearby Crimson Stalker may draw it into a duel, which pauses the chase.
        if (this.tickDuel(target)) {
            return;
        }
        // A player out of reach above it: leap, or collapse the ground under them.
        this.tickTowerCollapse(target);

        // A player hiding indoors gets the building torn down around them.
        this.tickWrecking(target);
        this.method_5988().method_6226(target, 30.0f, 30.0f);
        if (this.chaseTicks % 5 == 0) {
            // Re-paths only every 5 ticks; the look control above updates every tick.
            this.method_5942().method_6335(target, CHASE_SPEED);
        }

        // Far away: it turns into a tornado and storms over.
        if (dist > TORNADO_START) {
            this.startTornado();
            return;
        }

        // The first catch launches the player; the next one is a jumpscare.
        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        // Reach is a horizontal distance below 2.4 blocks (2.4² = 5.76) with less than 3 blocks of
        // height difference.
        boolean inReach = dx * dx + dz * dz < 5.76 && Math.abs(target.method_23318() - this.method_23318()) < 3.0;
        // The first catch, with captures at 0, launches the player. Any later catch jumpscares.
        // launch also raises the cooldown from 20 to 80.
        if (this.attackCooldown == 0 && inReach) {
            this.attackCooldown = 20;
            this.method_6104(class_1268.field_5808);
            if (this.captures != 0) {
                this.startJumpscare(target);
                return;
            }
            this.launch(target);
        }

        // When it stops making progress, it breaks through whatever is between it and the player,
        // then pushes straight at them for a while.
        if (this.breakCooldown > 0) {
            this.breakCooldown--;
        }
        if (this.chaseTicks % 10 == 0) {
            // Stuck means it moved less than 0.2 blocks (0.2² = 0.04) since the sample 10 ticks
            // earlier, or field_5976 is set.
            boolean stuck = this.method_19538().method_1025(this.lastChasePos) < 0.04
                    || this.field_5976;
            this.lastChasePos = this.method_19538();
            // Breaking is attempted only when stuck, out of reach and off cooldown. The 12-tick
            // cooldown starts only when breakTowards reports success.
            if ((stuck || this.field_5976) && !inReach && this.breakCooldown == 0
                    && BlockSmasher.breakTowards(this, target, true)) {
                this.breakCooldown = 12;
            }
        }
        // For the 12 ticks after a break it steers straight at the player with the move control,
        // bypassing path finding.
        if (this.breakCooldown > 0 && !inReach) {
            this.method_5962().method_6239(target.method_23317(), target.method_23318(), target.method_23321(), CHASE_SPEED);
        }
    }

    /** Kills mobs close around it; rival shadow mobs are destroyed outright. */
    private void killNearbyMobs() {
        class_1937 world = this.method_37908();
        boolean killed = false;
        // Other Stares and the current duel target are spared; rivals are handed to destroy
        // instead of the normal hit.
        for (class_1308 mob : world.method_8390(class_1308.class,
                this.method_5829().method_1014(KILL_RADIUS),
                m -> m.method_5805() && !(m instanceof StareEntity) && m != this.duelTarget)) {
            if (isRival(mob)) {
                this.destroy((class_3218) world, mob);
                continue;
            }
            // killed ORs together the results of every damage call, so one mist burst follows a
            // sweep in which any hit landed.
            killed |= mob.method_5643(ModDamageTypes.jumpscare(world, this), Float.MAX_VALUE);
            if (world instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_11237,
                        mob.method_23317(), mob.method_23323(0.5), mob.method_23321(),
                        20, mob.method_17681() / 2.0f, mob.method_17682() / 3.0f, mob.method_17681() / 2.0f, 0.02);
            }
        }
        if (killed) {
            MistBlast.burst(this);
        }
    }

    /** The first catch: a heavy hit that throws the player into the air. */
    private void launch(class_1657 target) {
        // Counting the capture here makes the next catch in tickChase a jumpscare. The 80-tick
        // cooldown gives the player four seconds in the air.
        this.captures++;
        this.attackCooldown = 80;
        class_1937 world = this.method_37908();
        target.method_5643(world.method_48963().method_48831(), LAUNCH_DAMAGE);
        // Horizontal push away from it, scaled to 0.5. When the player is right above it, the push
        // is zero and the throw is straight up. Example: a player 3 blocks east gets velocity
        // (0.5, 2.4, 0).
        class_243 push = target.method_19538().method_1020(this.method_19538()).method_18805(1.0, 0.0, 1.0);
        push = push.method_1027() > 0.0001 ? push.method_1029().method_1021(0.5) : class_243.field_1353;
        target.method_18800(push.field_1352, LAUNCH_POWER, push.field_1350);
        target.field_6037 = true;
        target.method_37222(new class_1293(class_1294.field_5906, 200, 0, false, false), this);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_38830, class_3419.field_15251, 2.0f, 0.8f);
        world.method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                ModSounds.DEMON_SCREAM, class_3419.field_15251, 3.0f, 1.0f);
        if (world instanceof class_3218 sw) {
            sw.method_14199(class_2398.field_38908,
                    target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                    1, 0.0, 0.0, 0.0, 0.0);
            sw.method_14199(class_2398.field_11237,
                    target.method_23317(), target.method_23318() + 0.5, target.method_23321(),
                    30, 0.5, 0.3, 0.5, 0.05);
        }
        sendEffect(target, StareEffectPayload.SHAKE, 25);
    }

    private void startJumpscare(class_1657 target) {
        this.stopMusic(target);
        this.angryAt = null;
        // A creative or spectator player caught here gets their game mode switched, so the
        // jumpscare and the kill that follows apply to them.
        if (target instanceof class_3222 sp && (sp.method_7337() || sp.method_7325())) {
            sp.method_7336(class_1934.field_9215);
        }
        // Keeps counting captures, so any further catch also jumpscares.
        this.captures++;
        this.jumpscareTicks = 0;
        this.setStareState(JUMPSCARE);
        this.method_5942().method_6340();
        this.faceTarget(target);
        sendEffect(target, StareEffectPayload.JUMPSCARE, JUMPSCARE_TIME);
        sendEffect(target, StareEffectPayload.SHAKE, 60);
        playTo(target, ModSounds.DEMON_SCREAM, target.method_23317(), target.method_23320(), target.method_23321(),
                1.0f, 1.0f);
        playTo(target, ModSounds.DEMON_SCREAM, target.method_23317(), target.method_23320(), target.method_23321(),
                1.0f, 0.75f);
        playTo(target, ModSounds.SCREAM, target.method_23317(), target.method_23320(), target.method_23321(),
                1.0f, 1.0f);
        // Amplifier 10 slowness for the 60-tick jumpscare, pinning the player while it plays.
        target.method_37222(new class_1293(class_1294.field_5909, 60, 10, false, false), this);
    }

    private void tickJumpscare(class_1657 target) {
        this.method_5942().method_6340();
        this.faceTarget(target);
        // A second, lower scream lands halfway through, at tick 30 of 60.
        if (++this.jumpscareTicks == 30) {
            playTo(target, ModSounds.DEMON_SCREAM, target.method_23317(), target.method_23320(), target.method_23321(),
                    1.0f, 0.9f);
        }
        if (this.jumpscareTicks >= JUMPSCARE_TIME) {
            MistBlast.burst(this);
            // The kill flag is false only if the player is creative or spectator at this point.
            this.startLeaving(target, !target.method_7337() && !target.method_7325());
        }
    }

    /** Ends the encounter; if {@code kill}, the victim is held in place and killed when it leaves. */
    private void startLeaving(class_1657 victim, boolean kill) {
        // The death spot is taken whether or not a kill follows, because tickLeaving walks away
        // from it.
        this.deathSpot = victim.method_24515();
        this.leaveTicks = 0;
        this.prey = null;
        this.setStareState(LEAVING);
        this.stopMusic(victim);
        // The next encounter is scheduled as soon as leaving starts, not when it vanishes.
        StareDirector.scheduleNext(victim.method_5682(), victim.method_5667());
        if (!kill) {
            return;
        }
        this.victimId = victim.method_5667();
        // 280 ticks outlast the 240-tick LEAVING stage, so the hold cannot lapse before the kill.
        // Two of the effects use amplifier 255, one of them slowness, and darkness is removed.
        int t = 280;
        victim.method_37222(new class_1293(class_1294.field_5907, t, 255, false, false), this);
        victim.method_37222(new class_1293(class_1294.field_5905, t, 0, false, false), this);
        victim.method_37222(new class_1293(class_1294.field_5909, t, 255, false, false), this);
        victim.method_37222(new class_1293(class_1294.field_5918, t, 0, false, false), this);
        victim.method_6016(class_1294.field_38092);
        sendEffect(victim, StareEffectPayload.DEATH_CAM, LEAVE_TIME);
    }

    /** Keeps the victim on the death spot, then kills them just before it leaves. */
    private void tickVictim(class_3218 world) {
        if (this.victimId == null || this.deathSpot == null) {
            return;
        }
        if (world.method_18470(this.victimId) instanceof class_3222 victim && victim.method_5805()) {
            class_243 spot = class_243.method_24955(this.deathSpot);
            // The victim is snapped back to the spot's centre whenever they drift past the 0.25
            // threshold, keeping their facing.
            if (victim.method_5707(spot) > 0.25) {
                victim.field_13987.method_14363(spot.field_1352, spot.field_1351, spot.field_1350,
                        victim.method_36454(), victim.method_36455());
            }
            // Kills at tick 239, one tick before tickLeaving vanishes at 240, so the death lands
            // while the Stare is still there.
            if (this.leaveTicks >= LEAVE_TIME - 1) {
                victim.method_5643(ModDamageTypes.jumpscare(world, this), Float.MAX_VALUE);
                this.victimId = null;
            }
            return;
        }
        // A victim who logged out or died already is forgotten; the leaving carries on without a
        // kill.
        this.victimId = null;
    }

    private void tickLeaving(class_3218 world) {
        this.leaveTicks++;
        // The victim is handled before the 240 check, so on tick 240 they would already have been
        // killed on tick 239.
        this.tickVictim(world);
        if (this.leaveTicks >= LEAVE_TIME) {
            MistBlast.burst(this);
            this.vanish(null);
            return;
        }
        if (this.slashCooldown > 0) {
            this.slashCooldown--;
        }
        // Looks for new prey only every 10 ticks, and only when it has none alive: the nearest mob
        // within 24 blocks.
        if (this.leaveTicks % 10 == 0 && (this.prey == null || !this.prey.method_5805())) {
            this.prey = world.method_8390(class_1308.class, this.method_5829().method_1014(PREY_RANGE),
                    m -> m.method_5805() && !(m instanceof StareEntity)).stream()
                    .min(Comparator.comparingDouble(this::method_5858)).orElse(null);
        }
        if (this.prey != null && this.prey.method_5805()) {
            this.method_5988().method_6226(this.prey, 30.0f, 30.0f);
            if (this.leaveTicks % 5 == 0) {
                this.method_5942().method_6335(this.prey, 1.3);
            }
            // 12.25 is 3.5², so it slashes within 3.5 blocks, then waits out the 12-tick cooldown
            // before the next.
            if (this.slashCooldown == 0 && this.method_5858(this.prey) < 12.25) {
                this.slashCooldown = 12;
                this.method_6104(class_1268.field_5808);
                world.method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                        class_3417.field_14706, class_3419.field_15251, 1.5f, 0.6f);
                this.prey.method_5643(ModDamageTypes.jumpscare(world, this), Float.MAX_VALUE);
                MistBlast.burst(this);
                this.prey = null;
            }
        } else if (this.leaveTicks % 20 == 1 && this.deathSpot != null) {
            // Nothing to slash: walk away from the death spot.
            class_243 away = this.method_19538().method_1020(class_243.method_24955(this.deathSpot))
                    .method_18805(1.0, 0.0, 1.0);
            away = away.method_1027() > 0.0001 ? away.method_1029()
                    : this.method_5720().method_18805(1.0, 0.0, 1.0).method_1029();
            this.method_5942().method_6337(this.method_23317() + away.field_1352 * 12.0, this.method_23318(),
                    this.method_23321() + away.field_1350 * 12.0, 0.9);
        }
    }

    /** Turns the block under its feet to bedrock when mob griefing is on. */
    private void leaveBedrockTrail() {
        // Only while on the ground, and the repeat check means a block is processed once each time
        // it is stepped onto.
        if (!this.method_24828()) {
            return;
        }
        class_2338 below = this.method_23312();
        if (below.equals(this.lastTrailPos)) {
            return;
        }
        this.lastTrailPos = below;
        class_1937 world = this.method_37908();
        if (!world.method_8450().method_8355(class_1928.field_19388)) {
            return;
        }
        class_2680 state = world.method_8320(below);
        // Converts only a non-air block that is not bedrock yet, has no fluid and no block entity,
        // and has a non-empty collision shape.
        if (!state.method_26215() && !state.method_27852(class_2246.field_9987) && state.method_26227().method_15769()
                && world.method_8321(below) == null && !state.method_26220(world, below).method_1110()) {
            world.method_8501(below, class_2246.field_9987.method_9564());
        }
    }

    private boolean isInLight(class_1657 player) {
        class_1937 world = this.method_37908();
        class_2338 feet = player.method_24515();
        // The brighter of the block light at the player's feet and at their head. Either one
        // reaching 12 counts as lit.
        int light = Math.max(world.method_8314(class_1944.field_9282, feet),
                world.method_8314(class_1944.field_9282, feet.method_10084()));
        return light >= SAFE_LIGHT;
    }

    private void creepCloser(class_1657 target) {
        // Horizontal direction only, so creeping never aims it up or down; blinkTo picks the
        // height.
        class_243 toward = target.method_19538().method_1020(this.method_19538())
                .method_18805(1.0, 0.0, 1.0).method_1029();
        double step = 3.0 + this.field_5974.method_43058() * 2.0;
        if (this.blinkTo(this.method_23317() + toward.field_1352 * step,
                this.method_23321() + toward.field_1350 * step, this.method_23318())) {
            this.faceTarget(target);
        }
    }

    private void teleportBehind(class_1657 target) {
        class_243 look = target.method_5720().method_18805(1.0, 0.0, 1.0);
        // A player looking straight up or down has no usable horizontal direction, so the blink is
        // skipped.
        if (look.method_1027() < 0.0001) {
            return;
        }
        look = look.method_1029();
        // Lands 2.5 blocks opposite the player's facing. behind is set only when a teleport
        // succeeds.
        if (this.blinkTo(target.method_23317() - look.field_1352 * 2.5,
                target.method_23321() - look.field_1350 * 2.5, target.method_23318())) {
            this.behind = true;
            this.behindTicks = 0;
            this.faceTarget(target);
            playTo(target, ModSounds.BEHIND, this.method_23317(), this.method_23320(), this.method_23321(), 0.8f, 1.0f);
        }
    }

    /** Teleports to (x, z), trying a few heights around {@code refY}. */
    private boolean blinkTo(double x, double z, double refY) {
        // Tries 3 above, level, 6 above, 3 below, then 10 above the reference height. It stops at
        // the first position the teleport call accepts and returns false if all five fail.
        for (double offset : new double[] {3.0, 0.0, 6.0, -3.0, 10.0}) {
            if (this.method_6082(x, refY + offset, z, false)) {
                return true;
            }
        }
        return false;
    }

    /** Dissolves and removes itself, ending the encounter and scheduling the next one. */
    private void vanish(@Nullable class_1657 target) {
        if (this.method_37908() instanceof class_3218 world) {
            world.method_14199(class_2398.field_11237,
                    this.method_23317(), this.method_23318() + 1.5, this.method_23321(),
                    40, 0.4, 1.2, 0.4, 0.02);
            world.method_14199(class_2398.field_11214,
                    this.method_23317(), this.method_23318() + 1.5, this.method_23321(),
                    80, 0.4, 1.2, 0.4, 0.5);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.VANISH, class_3419.field_15251, 1.5f, 1.0f);
            if (target == null && this.targetId != null) {
                // With no player passed in, it looks up the remembered target so music and
                // scheduling still reach them.
                target = world.method_18470(this.targetId);
            }
            // CLEAR is sent only from REVEAL or JUMPSCARE, the stages whose client effects it is
            // meant to cut short.
            if (target != null && (this.getStareState() == REVEAL || this.getStareState() == JUMPSCARE)) {
                sendEffect(target, StareEffectPayload.CLEAR, 0);
            }
            if (target != null) {
                this.stopMusic(target);
            }
            // Falls back to targetId, so an offline target still has the next encounter scheduled.
            UUID victim = target != null ? target.method_5667() : this.targetId;
            if (victim != null) {
                StareDirector.scheduleNext(world.method_8503(), victim);
            }
        }
        // Must be set before the removal call, or method_5650 would refuse a kill or discard
        // removal.
        this.vanishing = true;
        this.method_31472();
    }

    /** A modded living entity whose id contains "shadow". */
    public static boolean isRival(class_1297 entity) {
        if (entity instanceof class_1309 && !(entity instanceof class_1657) && !(entity instanceof StareEntity)) {
            class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
            // Vanilla and "stare" ids never count. Any other namespace qualifies when the full id,
            // lowercased, contains "shadow": "somemod:Shadow_Wolf" matches.
            return !id.method_12836().equals("minecraft") && !id.method_12836().equals("stare")
                    && id.toString().toLowerCase(Locale.ROOT).contains("shadow");
        }
        return false;
    }

    /** Hunts down a rival shadow mob in range. Returns true while it does. */
    private boolean huntRival(class_3218 world) {
        int state = this.getStareState();
        // JUMPSCARE and LEAP are left to finish; any other stage, LEAVING included, is interrupted
        // while a rival is hunted.
        if (state == JUMPSCARE || state == LEAP) {
            return false;
        }
        // A dead or removed rival, or one now in another world, is dropped so a fresh search can
        // run.
        if (this.rival != null && (!this.rival.method_5805() || this.rival.method_31481()
                || this.rival.method_37908() != world)) {
            this.rival = null;
        }
        // Searches only every 10 ticks, picking the closest rival within 64 blocks.
        if (this.rival == null && this.field_6012 % 10 == 0) {
            this.rival = world.method_8390(class_1309.class, this.method_5829().method_1014(RIVAL_RANGE),
                    StareEntity::isRival).stream().min(Comparator.comparingDouble(this::method_5858)).orElse(null);
        }
        if (this.rival == null) {
            return false;
        }

        this.method_5988().method_6226(this.rival, 30.0f, 30.0f);
        double dist = this.method_5739(this.rival);
        // Within 4 blocks it destroys the rival outright and still returns true, so that tick does
        // no player logic.
        if (dist <= 4.0) {
            this.destroy(world, this.rival);
            this.rival = null;
            return true;
        }
        if (this.field_6012 % 5 == 0) {
            this.method_5942().method_6335(this.rival, CHASE_SPEED);
        }
        // Far off: blink most of the way to it.
        if (this.field_6012 % 10 == 0 && dist > 6.0) {
            class_243 toward = this.rival.method_19538().method_1020(this.method_19538())
                    .method_18805(1.0, 0.0, 1.0).method_1029();
            // Stops about 2 blocks short. At 20 blocks it blinks 8, at 7 blocks it blinks 5. The
            // blink fires only beyond 6 blocks, so the step is never negative.
            double step = Math.min(8.0, dist - 2.0);
            blinkTo(this.method_23317() + toward.field_1352 * step,
                    this.method_23321() + toward.field_1350 * step, this.rival.method_23318());
            this.faceTarget(this.rival);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.VANISH, class_3419.field_15251, 1.0f, 0.6f);
        }
        return true;
    }

    private void destroy(class_3218 world, class_1309 victim) {
        this.method_6104(class_1268.field_5808);
        world.method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                class_3417.field_14706, class_3419.field_15251, 2.0f, 0.5f);
        world.method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                ModSounds.DEMON_SCREAM, class_3419.field_15251, 3.0f, 0.8f);
        // The hit can be cancelled or survived, so kill and then plain removal follow, each only
        // if the victim is still alive and present.
        victim.method_5643(ModDamageTypes.jumpscare(world, this), Float.MAX_VALUE);
        // Whatever survives the hit is killed, then removed outright.
        if (victim.method_5805() && !victim.method_31481()) {
            victim.method_5768();
        }
        if (victim.method_5805() && !victim.method_31481()) {
            victim.method_31472();
        }
        MistBlast.burst(this);
    }

    // --- Stalker duel ---

    /**
     * Fights a nearby Crimson Stalker, at most once per chase. Returns true while the duel goes on,
     * which suspends the hunt of the player.
     */
    private boolean tickDuel(class_1657 target) {
        // A duel target that died or was removed by anything else still counts as a finished duel.
        if (this.duelTarget != null && (!this.duelTarget.method_5805() || this.duelTarget.method_31481())) {
            this.finishDuel(target);
            return false;
        }
        if (this.duelTarget == null) {
            // New duels are considered only once every 20 chase ticks, and not after one already
            // happened this chase.
            if (this.duelDone || this.chaseTicks % 20 != 0) {
                return false;
            }
            // Each Stalker gets a single roll per chase.
            for (CrimsonEntity crimson : this.method_37908().method_8390(CrimsonEntity.class,
                    this.method_5829().method_1014(DUEL_RANGE), class_1309::method_5805)) {
                // add returns false for a Stalker already rolled, so each gets one 35% roll per
                // chase. The first win breaks the loop.
                if (this.duelRolled.add(crimson.method_5667()) && this.field_5974.method_43057() < DUEL_CHANCE) {
                    this.duelTarget = crimson;
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                            ModSounds.DEMON_SCREAM, class_3419.field_15251, 3.0f, 0.7f);
                    break;
                }
            }
            if (this.duelTarget == null) {
                return false;
            }
        }

        CrimsonEntity crimson = this.duelTarget;
        this.faceTarget(crimson);
        double dist = this.method_5739(crimson);
        // Inside 3.5 blocks the duel ends in a single blow, and true is returned so the chase
        // stays paused this tick.
        if (dist < 3.5) {
            // One blow ends it.
            this.method_6104(class_1268.field_5808);
            this.method_37908().method_43128(null, this.method_23317(), this.method_23320(),
                    this.method_23321(), class_3417.field_14706, class_3419.field_15251, 2.0f, 0.5f);
            crimson.method_5643(ModDamageTypes.jumpscare(this.method_37908(), this), Float.MAX_VALUE);
            MistBlast.burst(this);
            this.finishDuel(target);
            return true;
        }
        if (this.chaseTicks % 5 == 0) {
            // Duel pursuit runs at 1.7 × 1.15 = 1.955, faster than the normal chase.
            this.method_5942().method_6335(crimson, CHASE_SPEED * 1.15);
        }
        // Far off: blink toward the Stalker.
        if (this.chaseTicks % 10 == 0 && dist > 10.0) {
            class_243 toward = crimson.method_19538().method_1020(this.method_19538())
                    .method_18805(1.0, 0.0, 1.0).method_1029();
            // Beyond 10 blocks it blinks up to 8 blocks toward the Stalker, stopping 3 short: at
            // 11 blocks it blinks 8.
            blinkTo(this.method_23317() + toward.field_1352 * Math.min(8.0, dist - 3.0),
                    this.method_23321() + toward.field_1350 * Math.min(8.0, dist - 3.0),
                    crimson.method_23318());
        }
        return true;
    }

    /** Ends the duel. A player who got far away meanwhile is pulled back close to it. */
    private void finishDuel(class_1657 target) {
        this.duelTarget = null;
        // duelDone is set on every finish, so no second duel follows in this chase.
        this.duelDone = true;
        if (this.method_5739(target) > PULL_BACK && target instanceof class_3222 player) {
            class_1937 world = this.method_37908();
            // A spot six blocks from it toward the player, on solid ground with room to stand.
            class_243 toward = target.method_19538().method_1020(this.method_19538())
                    .method_18805(1.0, 0.0, 1.0);
            toward = toward.method_1027() > 0.0001 ? toward.method_1029() : this.method_5720();
            class_2338 spot = class_2338.method_49637(this.method_23317() + toward.field_1352 * 6.0,
                    this.method_23318(), this.method_23321() + toward.field_1350 * 6.0);
            // Scans from 4 above down to 4 below for a solid floor with two free blocks above it.
            // If none is found, the spot stays at its own height.
            for (int dy = 4; dy >= -4; dy--) {
                class_2338 feet = spot.method_10086(dy);
                if (world.method_8320(feet.method_10074()).method_26212(world, feet.method_10074())
                        && world.method_8320(feet).method_26220(world, feet).method_1110()
                        && world.method_8320(feet.method_10084()).method_26220(world, feet.method_10084()).method_1110()) {
                    spot = feet;
                    break;
                }
            }
            if (world instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_23190,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                        60, 0.4, 0.8, 0.4, 0.1);
                // Yaw from the spot toward the Stare, so the pulled-back player lands facing it.
                float yaw = (float) (class_3532.method_15349(
                        this.method_23321() - spot.method_10260(),
                        this.method_23317() - spot.method_10263()) * (180D / Math.PI)) - 90.0f;
                player.method_14251(sw, spot.method_10263() + 0.5, spot.method_10264(),
                        spot.method_10260() + 0.5, yaw, 0.0f);
                sw.method_14199(class_2398.field_23190,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                        60, 0.4, 0.8, 0.4, 0.1);
            }
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    ModSounds.VANISH, class_3419.field_15251, 2.0f, 0.5f);
            player.method_37222(new class_1293(class_1294.field_38092, 80, 0, false, false), this);
            sendEffect(player, StareEffectPayload.SHAKE, 20);
        }
    }

    // --- Tornado form ---

    private void startTornado() {
        this.setStareState(TORNADO);
        // These two flags are cleared again in endTornado and angerAt; tickTornado reapplies them
        // every tick.
        this.field_5960 = true;
        this.method_5875(true);
        this.method_5942().method_6340();
        this.method_37908().method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                ModSounds.DEMON_SCREAM, class_3419.field_15251, 3.0f, 0.6f);
    }

    /** Back from the tornado into its body, resuming the chase. */
    private void endTornado(class_1657 target) {
        this.field_5960 = false;
        this.method_5875(false);
        this.method_18799(class_243.field_1353);
        this.setStareState(CHASE);
        // Re-teleports at its own x and z near the target's height, so it ends up solid and out of
        // any block it passed through.
        this.blinkTo(this.method_23317(), this.method_23321(), target.method_23318()); // solid again, out of any wall
        this.faceTarget(target);
    }

    private void tickTornado(class_1657 target, double dist) {
        // endTornado runs before vanish so the flags are restored before the removal.
        if (++this.chaseTicks > CHASE_TIME) {
            this.endTornado(target);
            this.vanish(target);
            return;
        }
        if (dist < TORNADO_END) {
            this.endTornado(target);
            return;
        }
        // A duel that starts mid-tornado turns it back into its body; tickChase then runs the duel
        // from the next tick.
        if (this.tickDuel(target)) {
            this.endTornado(target);
            return;
        }

        // Moves straight at the target through anything.
        this.field_5960 = true;
        this.method_5875(true);
        class_243 to = target.method_19538().method_1020(this.method_19538());
        // A unit direction scaled by min(0.65, remaining distance), so the final step lands on the
        // target instead of passing it.
        class_243 step = to.method_1029().method_1021(Math.min(TORNADO_SPEED, to.method_1033()));
        this.method_33574(this.method_19538().method_1019(step));
        this.method_18799(step);
        float yaw = (float) (class_3532.method_15349(to.field_1350, to.field_1352) * (180D / Math.PI)) - 90.0f;
        this.method_36456(yaw);
        this.method_5636(yaw);

        // Shreds every 2 ticks, kills every 5, and plays wind every 12. The music keeps the same
        // 615-tick cycle as in the chase.
        if (this.chaseTicks % 2 == 0) {
            this.shredBlocks();
        }
        if (this.chaseTicks % 5 == 0) {
            this.killNearbyMobs();
        }
        if (this.chaseTicks % 12 == 0) {
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318() + 3.0, this.method_23321(),
                    class_3417.field_14550, class_3419.field_15251, 4.0f, 0.5f);
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318() + 3.0, this.method_23321(),
                    class_3417.field_49049.comp_349(), class_3419.field_15251, 3.0f, 0.5f);
        }

        if (this.musicTicks-- <= 0) {
            this.musicTicks = MUSIC_TICKS;
            this.playMusic(target);
        }
    }

    /** Breaks blocks in a column around it, up to 60 per call, when mob griefing is on. */
    private void shredBlocks() {
        class_1937 world = this.method_37908();
        if (!world.method_8450().method_8355(class_1928.field_19388)) {
            return;
        }
        // Clears 7 layers from its feet up, each of 21 cells, 147 in all, but stops after 60
        // blocks broken in one call.
        int r = (int) Math.ceil(TORNADO_RADIUS);
        class_2338 center = this.method_24515();
        int broken = 0;
        for (int y = 0; y <= 6 && broken < 60; y++) {
            for (int x = -r; x <= r && broken < 60; x++) {
                for (int z = -r; z <= r && broken < 60; z++) {
                    if (x * x + z * z > TORNADO_RADIUS * TORNADO_RADIUS) {
                        continue;
                    }
                    class_2338 pos = center.method_10069(x, y, z);
                    // Skips the world's bottom layer and any position the height-limit check
                    // rejects.
                    if (pos.method_10264() > world.method_31607() && !world.method_31606(pos)) {
                        class_2680 state = world.method_8320(pos);
                        if (!state.method_26215() && world.method_8651(pos, false, this)) {
                            broken++;
                        }
                    }
                }
            }
        }
    }

    /** A spinning funnel of particles, widening with height. */
    private void spawnTornadoParticles(class_1937 world) {
        // Particles are spread over heights 0 to 11. The radius grows 0.38 per block, from 0.4 at
        // the base to about 4.58 at the top, and each particle gets a 0.35 tangent speed so the
        // funnel spins.
        double spin = this.field_6012 * 0.45;
        for (int i = 0; i < 26; i++) {
            double h = this.field_5974.method_43058() * 11.0;
            double radius = 0.4 + h * 0.38;
            double angle = spin + h * 0.9 + this.field_5974.method_43058() * Math.PI * 2.0;
            double x = this.method_23317() + Math.cos(angle) * radius;
            double z = this.method_23321() + Math.sin(angle) * radius;
            double vx = -Math.sin(angle) * 0.35;
            double vz = Math.cos(angle) * 0.35;
            // Of four outcomes, two fall to the default, so half the particles use that type.
            class_2400 type = switch (this.field_5974.method_43048(4)) {
                case 0 -> class_2398.field_11216;
                case 1 -> class_2398.field_11233;
                default -> class_2398.field_11237;
            };
            world.method_17452(type, true, x, this.method_23318() + h, z, vx, 0.05, vz);
        }
        world.method_17452(class_2398.field_23190, true, this.method_23317(),
                this.method_23318() + this.field_5974.method_43058() * 10.0, this.method_23321(), 0.0, 0.1, 0.0);
    }

    // --- The leap ---

    private void startLeap() {
        this.setStareState(LEAP);
        this.leapTicks = 0;
        // Where the arc starts. tickLeap fills it from the current position if it is missing.
        this.leapStart = this.method_19538();
        this.method_5942().method_6340();
        this.method_37908().method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                ModSounds.DEMON_SCREAM, class_3419.field_15251, 3.0f, 0.7f);
    }

    private void tickLeap(class_1657 target) {
        int t = ++this.leapTicks;
        class_1937 world = this.method_37908();
        if (this.leapStart == null) {
            this.leapStart = this.method_19538();
        }
        // The apex follows the target every tick, 12 blocks above their current position.
        class_243 apex = target.method_19538().method_1031(0.0, 12.0, 0.0);
        // Crouch before the jump.
        if (t < 12) {
            this.method_5942().method_6340();
            this.faceTarget(target);
            if (world instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_23190,
                        this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                        20, 0.8, 0.2, 0.8, 0.05);
            }
            return;
        }
        this.field_5960 = true;
        this.method_5875(true);
        if (t == 12) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_38830, class_3419.field_15251, 3.0f, 0.4f);
        }
        // Arc up to the point above the target.
        if (t <= 40) {
            // Ease-out blend plus a sine bump of up to 6 blocks. At t = 26, p = 0.5, ease = 0.75
            // and the bump is its full 6.
            double p = (t - 12) / 28.0;
            double ease = 1.0 - Math.pow(1.0 - p, 2.0);
            class_243 pos = this.leapStart.method_35590(apex, ease)
                    .method_1031(0.0, Math.sin(p * Math.PI) * 6.0, 0.0);
            // Velocity is set to the per-tick offset before moving, so the motion matches the
            // jump.
            this.method_18799(pos.method_1020(this.method_19538()));
            this.method_33574(pos);
            if (world instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_11216,
                        this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                        8, 0.3, 0.6, 0.3, 0.01);
            }
            if (t == 40) {
                MistBlast.burst(this, 2.0);
                sendEffect(target, StareEffectPayload.SHAKE, 20);
            }
            return;
        }
        // Hang above the target.
        if (t <= 52) {
            this.method_18799(class_243.field_1353);
            this.method_33574(apex);
            this.faceTarget(target);
            return;
        }
        // Drop onto the target.
        class_243 to = target.method_19538().method_1020(this.method_19538());
        // Drops at up to 3 blocks per tick.
        double fall = Math.min(3.0, to.method_1033());
        class_243 step = to.method_1029().method_1021(fall);
        this.method_18799(step);
        this.method_33574(this.method_19538().method_1019(step));
        // Lands when within 3 blocks or after tick 80, snapping onto the target so a moving target
        // cannot outrun the drop.
        if (to.method_1033() <= 3.0 || t > 80) {
            this.method_33574(target.method_19538());
            this.field_5960 = false;
            this.method_5875(false);
            this.method_18799(class_243.field_1353);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15152.comp_349(), class_3419.field_15251, 3.0f, 0.5f);
            boolean kill = !target.method_7337() && !target.method_7325();
            if (kill) {
                target.method_5643(ModDamageTypes.jumpscare(world, this), Float.MAX_VALUE);
            }
            sendEffect(target, StareEffectPayload.SHAKE, 30);
            MistBlast.burst(this);
            if (kill) {
                // The landing already dealt the kill, so startLeaving is told not to hold and kill
                // again. Creative and spectator targets survive, and the stage returns to CHASE.
                this.startLeaving(target, false);
            } else {
                this.setStareState(CHASE);
            }
        }
    }

    /**
     * A player high above leaps it; one just out of reach above it has the ground under them
     * cracked and, after a while, collapsed when mob griefing is on.
     */
    private void tickTowerCollapse(class_1657 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        // More than 8 blocks above within 16 horizontal blocks (16² = 256), with field_7479 unset.
        // Holding there for 30 ticks triggers the leap.
        if (target.method_23318() - this.method_23318() > LEAP_HEIGHT && dx * dx + dz * dz < 256.0
                && !target.method_31549().field_7479) {
            if (++this.leapWait >= LEAP_WAIT) {
                this.leapWait = 0;
                this.startLeap();
            }
            return;
        }
        this.leapWait = 0;
        // A smaller gap: more than 2.5 blocks up within 8 horizontal blocks (8² = 64). This feeds
        // the collapse timer instead.
        boolean outOfReach = target.method_23318() - this.method_23318() > 2.5 && dx * dx + dz * dz < 64.0
                && !target.method_31549().field_7479;
        if (!outOfReach) {
            if (this.unreachableTicks > 0) {
                // Leaving that zone clears any crack shown under the player and resets the timer.
                this.method_37908().method_8517(this.method_5628(), target.method_24515().method_10074(), -1);
            }
            this.unreachableTicks = 0;
            return;
        }
        this.unreachableTicks++;
        class_2338 under = target.method_24515().method_10074();
        if (this.unreachableTicks % 10 == 0) {
            // Crack stage grows with time, capped at 9. At 200 of 400 ticks it shows stage 5. A
            // sound plays every 40 ticks.
            this.method_37908().method_8517(this.method_5628(), under,
                    Math.min(9, this.unreachableTicks * 10 / TOWER_TIME));
            if (this.unreachableTicks % 40 == 0) {
                this.method_37908().method_8396(null, under, class_3417.field_28973, class_3419.field_15251, 1.5f, 0.5f);
            }
        }
        // After 400 ticks, 20 seconds, the crack is cleared and the column collapses; the timer
        // restarts from zero.
        if (this.unreachableTicks >= TOWER_TIME) {
            this.unreachableTicks = 0;
            this.method_37908().method_8517(this.method_5628(), under, -1);
            this.collapseUnder(target);
        }
    }

    /** Breaks the 3x3 column under the player down to its own level, when mob griefing is on. */
    private void collapseUnder(class_1657 target) {
        class_1937 world = this.method_37908();
        if (!world.method_8450().method_8355(class_1928.field_19388)) {
            return;
        }
        class_2338 feet = target.method_24515();
        // The lowest layer broken is the Stare's own floored y, but never below one above the
        // world's bottom.
        int bottom = Math.max(world.method_31607() + 1, (int) Math.floor(this.method_23318()));
        for (int y = feet.method_10264() - 1; y >= bottom; y--) {
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    // A 3×3 column centred under the player, broken from just below their feet
                    // downward; air is skipped.
                    class_2338 pos = new class_2338(feet.method_10263() + x, y, feet.method_10260() + z);
                    if (!world.method_8320(pos).method_26215()) {
                        world.method_8651(pos, false, this);
                    }
                }
            }
        }
        world.method_8396(null, feet, class_3417.field_15152.comp_349(), class_3419.field_15251,
                2.0f, 0.6f);
        sendEffect(target, StareEffectPayload.SHAKE, 30);
    }

    private boolean isIndoors(class_1657 player) {
        // Counts as indoors when the check on the block above the player's head returns false.
        return !this.method_37908().method_8311(player.method_24515().method_10084());
    }

    /** Once it sees the player indoors, it tears down the blocks around itself for the rest of the chase. */
    private void tickWrecking(class_1657 target) {
        if (!this.wrecking) {
            // The latch is checked every 10 ticks and needs the player indoors, looking at it, and
            // mob griefing on. Once latched, griefing is not checked again.
            if (this.chaseTicks % 10 == 0 && this.isIndoors(target) && this.canBeSeenBy(target)
                    && this.method_37908().method_8450().method_8355(class_1928.field_19388)) {
                this.wrecking = true;
                this.method_37908().method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                        ModSounds.DEMON_SCREAM, class_3419.field_15251, 3.0f, 0.8f);
            }
            return;
        }
        if (this.chaseTicks % 4 != 0) {
            return;
        }
        class_1937 world = this.method_37908();
        int r = (int) Math.ceil(WRECK_RADIUS);
        class_2338 center = this.method_24515();
        int broken = 0;
        // Every 4 ticks clears up to 30 blocks from 5 layers of 37 cells (185 in all), skipping
        // any block holding fluid.
        for (int y = 0; y <= 4 && broken < 30; y++) {
            for (int x = -r; x <= r && broken < 30; x++) {
                for (int z = -r; z <= r && broken < 30; z++) {
                    if (x * x + z * z > WRECK_RADIUS * WRECK_RADIUS) {
                        continue;
                    }
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = world.method_8320(pos);
                    if (!state.method_26215() && state.method_26227().method_15769()
                            && world.method_8651(pos, false, this)) {
                        broken++;
                    }
                }
            }
        }
    }

    // --- Sound and effects ---

    private void playMusic(class_1657 player) {
        if (player instanceof class_3222 serverPlayer) {
            // Sent to this one player's client and attached to the player entity, so only they
            // hear the music.
            serverPlayer.field_13987.method_14364(new class_2765(
                    class_7923.field_41172.method_47983(ModSounds.CHASE_MUSIC),
                    class_3419.field_15251, player, 1.0f, 1.0f, this.field_5974.method_43055()));
        }
    }

    private void stopMusic(class_1657 player) {
        if (player instanceof class_3222 serverPlayer) {
            // Stops the music by its id and category on that player's client only.
            serverPlayer.field_13987.method_14364(new class_2770(ModSounds.CHASE_MUSIC.method_14833(),
                    class_3419.field_15251));
        }
    }

    /** Heartbeats that quicken as it nears, whispers while it stalks, and darkness up close. */
    private void ambience(class_1657 target, double dist) {
        if (dist > AMBIENCE_RANGE) {
            return;
        }
        // Any stage other than STALK counts as hunting: fast heartbeat and no whispers.
        boolean hunting = this.getStareState() != STALK;
        if (--this.heartbeatTicks <= 0) {
            // Hunting beats every 8 ticks. While stalking, the gap is taken from a range of 10 to
            // 40 by the distance ratio.
            this.heartbeatTicks = hunting ? 8 : (int) class_3532.method_15390(10.0, 40.0, dist / AMBIENCE_RANGE);
            // Louder as it nears: 0.4 at 48 blocks, 1.0 at zero, 0.7 at 24.
            float volume = (float) (0.4 + 0.6 * (1.0 - dist / AMBIENCE_RANGE));
            playTo(target, ModSounds.HEARTBEAT, target.method_23317(), target.method_23320(), target.method_23321(),
                    volume, 1.0f);
        }
        if (!hunting && --this.whisperTicks <= 0) {
            // Whispers every 200 to 499 ticks from a random point 3 blocks around the player.
            this.whisperTicks = 200 + this.field_5974.method_43048(300);
            double a = this.field_5974.method_43058() * Math.PI * 2.0;
            playTo(target, ModSounds.WHISPER, target.method_23317() + Math.cos(a) * 3.0, target.method_23320(),
                    target.method_23321() + Math.sin(a) * 3.0, 0.7f, 0.9f + this.field_5974.method_43057() * 0.2f);
        }
        // Within 16 blocks the darkness is refreshed every 20 ticks for 60, so it stays on.
        if (dist < 16.0 && this.field_6012 % 20 == 0) {
            target.method_37222(new class_1293(class_1294.field_38092, 60, 0, false, false), this);
        }
    }

    /** A sound only this player hears. */
    private void playTo(class_1657 player, class_3414 sound, double x, double y, double z, float volume, float pitch) {
        if (player instanceof class_3222 serverPlayer) {
            // Goes only to this player's connection, at the given position; other players get
            // nothing.
            serverPlayer.field_13987.method_14364(new class_2767(class_7923.field_41172.method_47983(sound),
                    class_3419.field_15251, x, y, z, volume, pitch, this.field_5974.method_43055()));
        }
    }

    private void sendEffect(class_1657 player, int effect, int duration) {
        // Sends only when the client has registered the payload; otherwise the effect is dropped.
        if (player instanceof class_3222 serverPlayer
                && ServerPlayNetworking.canSend(serverPlayer, StareEffectPayload.ID)) {
            ServerPlayNetworking.send(serverPlayer, new StareEffectPayload(effect, this.method_5628(), duration));
        }
    }

    /** Whether its head is in front of the player's view and in line of sight. */
    private boolean canBeSeenBy(class_1657 player) {
        class_243 look = player.method_5828(1.0f);
        class_243 toHead = new class_243(this.method_23317() - player.method_23317(),
                this.method_23320() - player.method_23320(), this.method_23321() - player.method_23321());
        if (toHead.method_1027() < 0.0001) {
            return true;
        }
        // A dot product above 0.6 means the head is within about 53° of the view centre, and the
        // line of sight must be clear too. At zero distance it counts as seen.
        return look.method_1026(toHead.method_1029()) > 0.6 && player.method_6057(this);
    }

    private void faceTarget(class_1297 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        // The atan2 angle in degrees minus 90. A target straight along +x gives atan2(0, 1) = 0,
        // so the yaw is -90.
        float yaw = (float) (class_3532.method_15349(dz, dx) * (180D / Math.PI)) - 90.0f;
        this.method_36456(yaw);
        this.method_5636(yaw);
        // Body, head and the value set on the line above all get the same yaw, so the body never
        // lags the head.
        this.method_5847(yaw);
        this.method_5988().method_6226(target, 30.0f, 30.0f);
    }

    // --- Damage and removal ---

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Server only. A hit from an unnoticeable player angers it; a hit from any other player
        // while stalking starts the reveal. The damage itself still goes through below.
        if (!this.method_37908().field_9236 && source.method_5529() instanceof class_1657 player) {
            if (!canNotice(player)) {
                this.angerAt(player);
            } else if (this.getStareState() == STALK) {
                this.startReveal(player);
            }
        }
        return super.method_5643(source, amount);
    }

    /** Health never drops below one. */
    @Override
    public void method_6033(float health) {
        // A NaN or infinite value becomes max health, then the floor of one applies. Even
        // Float.MAX_VALUE damage leaves it at 1.
        if (Float.isNaN(health) || Float.isInfinite(health)) {
            health = this.method_6063();
        }
        super.method_6033(Math.max(1.0f, health));
    }

    @Override
    public boolean method_29504() {
        return false;
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // Refills to full health instead of running the inherited handling.
        this.method_6033(this.method_6063());
    }

    public boolean isVanishing() {
        return this.vanishing;
    }

    /** It cannot be killed; it only screams. */
    @Override
    public void method_5768() {
        // Called from the kill path, it only screams; destroy uses the same call on other entities
        // to finish them.
        this.method_37908().method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                ModSounds.SCREAM, class_3419.field_15251, 2.0f, 0.6f);
    }

    /** Kill and discard removals are ignored unless it is vanishing on its own. */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Kill and discard removals are blocked until vanish sets vanishing. Any other removal
        // reason passes at once.
        if (!this.vanishing && (reason == class_1297.class_5529.field_26998
                || reason == class_1297.class_5529.field_26999)) {
            return;
        }
        super.method_5650(reason);
    }

    @Override
    public void method_5982() {}

    @Override
    protected void method_5825() {
        // Routes this hook to vanish, so leaving goes through the path that sets the flag and
        // schedules the next encounter.
        this.vanish(null);
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Returns false for every fall, so landing from a leap never changes health here.
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        // The ambient sound plays only in CHASE; every other stage is silent here.
        return this.getStareState() == CHASE ? ModSounds.AMBIENT : null;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38069;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.DEMON_SCREAM;
    }

    // --- Animation ---

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with a 5-tick blend between clips as the stage changes.
        controllers.add(new AnimationController<>(this, "main", 5, this::animate));
    }

    private PlayState animate(AnimationState<StareEntity> state) {
        return switch (this.getStareState()) {
            // REVEAL and ANGRY share the watch clip, and TORNADO reuses the chase clip. STALK and
            // any unknown value choose walk or idle by movement.
            case REVEAL, ANGRY -> state.setAndContinue(WATCH_ANIM);
            case CHASE -> state.setAndContinue(CHASE_ANIM);
            case SCREAM -> state.setAndContinue(SCREAM_ANIM);
            case JUMPSCARE -> state.setAndContinue(JUMPSCARE_ANIM);
            case LEAVING -> state.setAndContinue(SLASH_ANIM);
            case TORNADO -> state.setAndContinue(CHASE_ANIM);
            case LEAP -> state.setAndContinue(LEAP_ANIM);
            default -> state.setAndContinue(state.isMoving() ? WALK : IDLE);
        };
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
