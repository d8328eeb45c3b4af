package com.galvavo.signallost.entity;

import com.galvavo.signallost.horror.Spots;
import com.galvavo.signallost.network.Net;
import com.galvavo.signallost.registry.ModSounds;
import com.galvavo.signallost.registry.ModTags;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1366;
import net.minecraft.class_1409;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Hidden, it follows its target and reveals on a long stare, a close approach or any hit with an
 * attacker. Revealed, it chases, swims and digs toward the target.
 */
public class MimicEntity extends HorrorMob {
	/** The player whose skin it wears. Empty until disguised. */
	private static final class_2940<Optional<UUID>> SKIN =
			class_2945.method_12791(MimicEntity.class, class_2943.field_13313);
	/**
	 * Set together with SKIN by disguiseAs, and saved and loaded alongside it.
	 */
	private static final class_2940<String> SKIN_NAME =
			class_2945.method_12791(MimicEntity.class, class_2943.field_13326);
	/** Synched age at reveal (-1 = not revealed). */
	private static final class_2940<Integer> REVEALED_AT =
			class_2945.method_12791(MimicEntity.class, class_2943.field_13327);

	/**
	 * Counts ticks spent being watched from within 20. It is never reset, so the stare need not be
	 * continuous; past 70 it reveals.
	 */
	private int stared;
	// What it will dig through to reach its target: pickaxe blocks and glass
	private static final Predicate<class_2680> IN_THE_WAY = s ->
			s.method_26164(class_3481.field_15495) || s.method_26164(ModTags.GLASS_BLOCKS) || s.method_26164(ModTags.GLASS_PANES);
	private final Digger digger = new Digger(this, IN_THE_WAY);
	/**
	 * closest and stuck measure progress in squared distance. anchor is the position sampled every
	 * 20 ticks.
	 */
	private double closest = Double.MAX_VALUE;
	private int stuck;
	private class_243 anchor = class_243.field_1353;
	/**
	 * A diggable block near the target to head for when nothing nearer is in the way. It is
	 * dropped after 200 ticks.
	 */
	@Nullable private class_2338 entry;
	private int entryTicks;

	/**
	 * Client tick at which REVEALED_AT was seen to change, or -1. The synched value holds the
	 * server's tick count, so the client measures age from this instead.
	 */
	private int clientRevealTick = -1;
	/**
	 * Ticks the haunted player has been missing: a revealed mimic vanishes past 40, a hidden one
	 * past 100.
	 */
	private int goneFor;
	/**
	 * The speed cap of swimAt.
	 */
	public static final double SWIM = 0.38;

	public MimicEntity(class_1299<? extends class_1588> type, class_1937 level) {
		super(type, level);
		this.field_6194 = 10;
		if (this.method_5942() instanceof class_1409 nav) nav.method_6363(true);
	}

	public static class_5132.class_5133 createAttributes() {
		return class_1588.method_26918()
				.method_26868(class_5134.field_23716, 70.0)
				.method_26868(class_5134.field_23719, 0.25)
				.method_26868(class_5134.field_23721, 4.5)
				.method_26868(class_5134.field_23717, 48.0);
	}

	@Override
	protected void method_5959() {
		field_6201.method_6277(0, new class_1347(this));
		// Starts only once revealed, and stops as soon as an entry block is picked, so
		// breakThrough's own path to the entry is not overridden.
		field_6201.method_6277(2, new class_1366(this, 1.7, true) {
			@Override public boolean method_6264() { return isRevealed() && entry == null && super.method_6264(); }
			@Override public boolean method_6266() { return entry == null && super.method_6266(); }
		});
		// No wander, no look goals.
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(SKIN, Optional.empty());
		builder.method_56912(SKIN_NAME, "");
		builder.method_56912(REVEALED_AT, -1);
	}

	public void disguiseAs(UUID uuid, String name) {
		field_6011.method_12778(SKIN, Optional.of(uuid));
		field_6011.method_12778(SKIN_NAME, name);
		method_5665(class_2561.method_43470(name));
		method_5880(true);
	}

	public Optional<UUID> skinOwner() { return field_6011.method_12789(SKIN); }
	public String skinName() { return field_6011.method_12789(SKIN_NAME); }
	public boolean isRevealed() { return field_6011.method_12789(REVEALED_AT) >= 0; }

	/** Ticks since reveal, read from whichever tick counter the side ticks on. */
	public int revealAge() {
		int at = field_6011.method_12789(REVEALED_AT);
		if (at < 0) return -1;
		// Reads 0 until the change has reached the client, and is clamped so it never goes
		// negative.
		if (method_37908().field_9236) return clientRevealTick < 0 ? 0 : Math.max(0, field_6012 - clientRevealTick);
		return field_6012 - at;
	}

	@Override
	public void method_5674(class_2940<?> key) {
		super.method_5674(key);
		if (REVEALED_AT.equals(key) && method_37908().field_9236) {
			clientRevealTick = field_6011.method_12789(REVEALED_AT) < 0 ? -1 : field_6012;
		}
	}

	public void reveal() {
		// Server only, and only once: REVEALED_AT >= 0 is the guard.
		if (isRevealed() || method_37908().field_9236) return;
		field_6011.method_12778(REVEALED_AT, field_6012);
		method_5665(null);
		method_5880(false);
		method_5996(class_5134.field_23719).method_6192(0.4); // revealed it can sprint
		method_5783(ModSounds.MIMIC_REVEAL.get(), 2.0F, 0.95F + field_5974.method_43057() * 0.1F);
		var t = haunting == null ? hauntTarget() : hauntedPlayer();
		if (haunting != null && t == null) { vanish(); return; } // the hunt already ended
		if (t != null) {
			method_5980(t);
			if (method_5739(t) < 24.0F) staticFlick(t);
		}
		lifetime = 600;
	}

	/** A brief static flash on the player's screen. */
	private static void staticFlick(class_3222 p) {
		Net.fx(p, "static", t -> {
			t.method_10569("ticks", 3);
			t.method_10548("strength", 0.45F);
		});
	}

	// Cues shortly after the reveal: a crack at 7 ticks, a heartbeat at 12.
	private void revealBeats() {
		int age = revealAge();
		// Only ages 7 and 12 pass, so each cue fires once per reveal.
		if (age != 7 && age != 12) return;
		var t = hauntTarget();
		boolean near = t != null && method_5739(t) < 24.0F;
		if (age == 7) {
			method_5783(ModSounds.BONE_CRACK.get(), 1.6F, 0.6F);
			if (near) staticFlick(t);
		} else if (near) {
			Net.fx(t, "heartbeat", tag -> tag.method_10569("ticks", 96));
		}
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Everything below runs on the server only.
		if (method_37908().field_9236 || showcase) return;
		if (isRevealed()) {
			if (haunting != null) {
				var mine = hauntedPlayer();
				// A nonzero goneFor is never cleared here. Once the player goes missing it stands
				// still and vanishes after the count passes 40, even if the player comes back.
				if (mine == null || goneFor > 0) {
					if (++goneFor > 40) vanish();
					method_5942().method_6340();
					return;
				}
				if (method_5968() != mine) method_5980(mine);
			}
			revealBeats();
			if ((Object) method_5968() instanceof class_1309 t && t.method_5805()) {
				// In water, swimming replaces closing in and digging for the whole tick.
				if (method_5799()) {
					swimAt(t);
					return;
				}
				closeIn(t);
			}
			breakThrough();
			return;
		}
		// Hidden: follow the target and wait to be looked at.
		var t = haunting == null ? hauntTarget() : hauntedPlayer();
		if (t == null) {
			if (haunting != null && ++goneFor > 100) vanish();
			return;
		}
		goneFor = 0;
		method_5988().method_6226(t, 30.0F, 30.0F);
		double d = method_5739(t);
		// It hangs back: it paths only beyond 12, a watch counts only inside 20, and inside 5 it
		// reveals at once.
		if (d > 12) method_5942().method_6335(t, 0.9);
		else method_5942().method_6340();
		// Staring back long enough is what does it.
		if (Spots.isWatching(t, this, 0.96) && d < 20) stared++;
		if (d < 5 || stared > 70) reveal();
	}

	/**
	 * Starts at -100 so the first swim hit is not delayed.
	 */
	private int lastSwimHit = -100;
	/** How long a blocking player's shield stays disabled after a hit. */
	public static final int SHIELD_DOWN_TICKS = 100;

	private void swimAt(class_1309 t) {
		method_5942().method_6340();
		// Aim body centre to body centre, not at the feet - aimed at the feet
		// it slides under the player and noses at the floor.
		class_243 aim = t.method_19538().method_1031(0.0, t.method_17682() * 0.5, 0.0)
				.method_1020(method_19538().method_1031(0.0, method_17682() * 0.5, 0.0));
		double d = aim.method_1033();
		// Skips the step when the two centres coincide, which would divide by near zero.
		if (d > 0.001) {
			// Speed is min(0.38, 0.6·d). At d = 0.5 that gives 0.3; past d ≈ 0.63 it stays at
			// 0.38.
			class_243 v = aim.method_1021(Math.min(SWIM, d * 0.6) / d);
			if (field_5976) v = new class_243(v.field_1352, Math.max(v.field_1351, 0.4), v.field_1350); // push up a bank it bumps into
			method_18799(v);
			// It faces the way it swims.
			float yaw = (float) (class_3532.method_15349(aim.field_1350, aim.field_1352) * 57.2957763671875) - 90.0F;
			method_36456(yaw);
			method_5636(yaw);
			method_5847(yaw);
			field_6007 = true;
		}
		// At most one swing a second in the water
		if (method_42150(t) && method_5985().method_6369(t) && field_6012 - lastSwimHit >= 20) {
			lastSwimHit = field_6012;
			method_6104(class_1268.field_5808);
			method_6121(t);
		}
	}

	private void closeIn(class_1309 t) {
		// Close to a visible target but out of swing range with nowhere to path: step straight at it.
		if (entry == null && method_5942().method_6357() && !method_42150(t)
				&& method_5739(t) < 4.0F && method_5985().method_6369(t)) {
			method_5962().method_6239(t.method_23317(), t.method_23318(), t.method_23321(), 1.7);
		}
	}

	private void breakThrough() {
		if (!((Object) method_5968() instanceof class_1309 t) || !t.method_5805() || !Digger.allowed(this)) {
			digger.stop();
			return;
		}
		// Track whether it is getting any closer
		double d = method_5858(t);
		// Only a drop of more than 0.5 in squared distance counts as progress. Every other tick
		// adds to stuck.
		if (d < closest - 0.5) { closest = d; stuck = 0; } else { stuck++; }
		// Moving along (over 2.5 blocks in a second) isn't being stuck.
		if (field_6012 % 20 == 0) {
			// 6.25 is 2.5 squared.
			if (method_19538().method_1025(anchor) > 6.25) { stuck = 0; closest = d; }
			anchor = method_19538();
		}
		boolean canHit = method_42150(t) && method_5985().method_6369(t);
		class_3218 level = (class_3218) method_37908();
		class_2338 want = null;
		class_2338 started = digger.at();
		// 9 is 3 squared: a started block is kept within 3 blocks, and only while no hit is
		// possible.
		if (started != null && !canHit && started.method_19770(method_19538()) < 9) {
			want = started; // keep digging the block already started
		}
		if (want == null && entry != null) {
			if (canHit || !digger.takes(level, entry) || ++entryTicks > 200) {
				entry = null; // reached it, it's gone, or it clearly isn't the way
			} else if (entry.method_19770(method_19538().method_1031(0.0, 1.0, 0.0)) < 2.2 * 2.2) {
				want = entry; // close enough to dig it
			} else if (entryTicks % 10 == 1) {
				method_5942().method_6337(entry.method_10263() + 0.5, entry.method_10264(), entry.method_10260() + 0.5, 1.7);
			}
		}
		// Searches only after 15 ticks without progress and with no entry being pursued.
		if (want == null && entry == null && stuck >= 15 && !canHit) {
			// First try the block on the eye line to the target.
			class_3965 hit = level.method_17742(new class_3959(method_33571(), t.method_33571(),
					class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
			if (hit.method_17783() == class_239.class_240.field_1332 && hit.method_17784().method_1025(method_33571()) < 9
					&& digger.takes(level, hit.method_17777())) {
				want = hit.method_17777();
			} else {
				// Otherwise whatever blocks a step toward the target.
				class_243 ahead = new class_243(t.method_23317() - method_23317(), 0.0, t.method_23321() - method_23321());
				if (ahead.method_1027() > 1.0E-4) {
					class_238 box = method_5829().method_997(ahead.method_1029().method_1021(0.7));
					want = Digger.blocking(level, box, t.method_33571(), class_3532.method_15357(box.field_1322), IN_THE_WAY);
				}
			}
			// stuck is reset so the search waits another 15 ticks. If entry stays null, it
			// searches again then.
			if (want == null) { entry = nearestEntry(level, t); entryTicks = 0; stuck = 0; }
		}
		if (want == null) {
			digger.stop();
		} else if (digger.dig(want)) {
			stuck = 0;
			if (want.equals(entry)) entry = null; // dug through the entry
		}
	}

	/** The diggable block around the target that is closest to this mob. */
	@Nullable
	private class_2338 nearestEntry(class_3218 level, class_1309 t) {
		class_2338 c = t.method_24515();
		class_2338 best = null;
		double bestD = Double.MAX_VALUE;
		// A 9×4×9 box around the target's block, one below to two above. On equal distance the
		// first block found is kept.
		for (class_2338 q : class_2338.method_10097(c.method_10069(-4, -1, -4), c.method_10069(4, 2, 4))) {
			if (digger.takes(level, q)) {
				double d = q.method_10262(method_24515());
				if (d < bestD) { bestD = d; best = q.method_10062(); }
			}
		}
		return best;
	}

	@Override
	public void method_5650(class_1297.class_5529 reason) {
		digger.stop(); // drop any unfinished break
		super.method_5650(reason);
	}

	// A shield raised against the hit goes down for a while.
	@Override
	public boolean method_6121(class_1297 target) {
		// The shield is disabled only if it was raised both before and after the hit.
		boolean blocking = target instanceof class_1657 pl && pl.method_6039();
		boolean hit = super.method_6121(target);
		if (blocking && target instanceof class_1657 pl && pl.method_6039()) disableShield(pl);
		return hit;
	}

	/** Puts the item the player is using on cooldown and lowers it. */
	public static void disableShield(class_1657 pl) {
		pl.method_7357().method_7906(pl.method_6030().method_7909(), SHIELD_DOWN_TICKS);
		pl.method_6021();
		pl.method_37908().method_8421(pl, (byte) 30);
	}

	// Any hit with an attacker behind it reveals it.
	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// Reveals before the damage is applied, and only for sources with an attacker.
		if (!method_37908().field_9236 && source.method_5529() != null) reveal();
		return super.method_5643(source, amount);
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return isRevealed() ? ModSounds.BONE_CRACK.get() : class_3417.field_15115;
	}

	@Override
	protected class_3414 method_6002() { return null; }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		// Skin is written only when present. Loading uses its presence to decide whether to
		// re-disguise.
		skinOwner().ifPresent(u -> tag.method_25927("Skin", u));
		tag.method_10582("SkinName", skinName());
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		if (tag.method_25928("Skin")) disguiseAs(tag.method_25926("Skin"), tag.method_10558("SkinName"));
	}
}
