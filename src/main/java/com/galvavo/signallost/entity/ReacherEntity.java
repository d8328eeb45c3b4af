package com.galvavo.signallost.entity;

import com.galvavo.signallost.registry.ModBlocks;
import com.galvavo.signallost.registry.ModSounds;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1315;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

/**
 * The thing that lives in a wall. No AI goals: a small state machine that
 * bursts out at a player in reach, pins them against the wall, and retracts.
 */
public class ReacherEntity extends HorrorMob {
	/**
	 * STATE values; any other value is put back to HIDDEN on the next server tick.
	 */
	public static final int HIDDEN = 0;
	public static final int BURST = 1;   // the arm coming out
	public static final int HOLD = 2;    // holding someone against the wall
	public static final int RETRACT = 3; // longer than it took to come out
	public static final int BURST_TICKS = 5;
	public static final int HOLD_TICKS = 50; // way to break: a hit, or patience
	public static final int RETRACT_TICKS = 12;
	/**
	 * attach sets it 0.5 - 0.3125 = 0.1875 from the cell centre toward the wall.
	 */
	public static final double OFF_WALL = 0.3125; // 5/16 of a block

	// REACH starts a grab; KEEP is how far the player may be when the burst ends.
	private static final double REACH = 1.9;
	/**
	 * KEEP exceeds REACH: a player grabbed at 1.9 can step back to 2.8 during the burst and still
	 * be held. hold lets them go out to 3.8.
	 */
	private static final double KEEP = 2.8;

	private static final class_2940<Integer> STATE =
			class_2945.method_12791(ReacherEntity.class, class_2943.field_13327);

	private class_2350 wall = class_2350.field_11043; // direction from the entity to its wall
	private int stateTicks;
	private int cooldown;
	/**
	 * The first noise comes after 100 ticks near a player, later ones after 100–239.
	 */
	private int quiet = 100;
	@Nullable private UUID held;
	/**
	 * Client only. Before the first state change the renderer sees a large tick count.
	 */
	private int stateAt = -1000;
	/**
	 * Counted when a burst turns into a hold, and checked when a retract finishes.
	 */
	public int grabs; // after two, it goes back in for good

	public ReacherEntity(class_1299<? extends class_1588> type, class_1937 level) {
		super(type, level);
		this.field_5960 = true; // it lives in the wall
		this.method_5875(true);
		this.field_6194 = 8;
	}

	public static class_5132.class_5133 createAttributes() {
		return class_1588.method_26918()
				.method_26868(class_5134.field_23716, 40.0)
				.method_26868(class_5134.field_23719, 0.0)    // it does not walk; it is already there
				.method_26868(class_5134.field_23721, 2.0)
				.method_26868(class_5134.field_23717, 16.0)
				.method_26868(class_5134.field_23718, 1.0);
	}

	@Override protected void method_5959() {}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(STATE, HIDDEN);
	}

	public int getState() { return field_6011.method_12789(STATE); }

	/** For the renderer: ticks into the current state, interpolated. */
	public float stateTicks(float partial) { return field_6012 - stateAt + partial; }

	private void setState(int s) {
		field_6011.method_12778(STATE, s);
		// stateTicks drives the server; the client uses stateAt instead.
		stateTicks = 0;
	}

	@Override
	public void method_5674(class_2940<?> key) {
		super.method_5674(key);
		if (STATE.equals(key) && method_37908().field_9236) stateAt = field_6012;
	}

	/** Wallpaper, or any solid block that isn't air. */
	private static boolean wallBlock(class_1937 level, class_2338 pos) {
		class_2680 s = level.method_8320(pos);
		return s.method_27852(ModBlocks.WALLPAPER.get())
				|| (s.method_26216(level, pos) && !s.method_26215());
	}

	/** A place with room for the arm: feet and head cells air, a wall three
	 *  blocks high on side d. */
	public static boolean wallAt(class_1937 level, class_2338 feet, class_2350 d) {
		var w = feet.method_10093(d);
		return wallBlock(level, w) && wallBlock(level, w.method_10084())
				&& wallBlock(level, w.method_10086(2))
				&& level.method_8320(feet).method_26215()
				&& level.method_8320(feet.method_10084()).method_26215();
	}

	/** Places it in the feet block, backed against the wall on side toWall. */
	public void attach(class_2338 feet, class_2350 toWall) {
		this.wall = toWall;
		// For a wall in +x, x = feet x + 0.6875. It sits in the feet cell, not inside the wall.
		double x = feet.method_10263() + 0.5 + toWall.method_10148() * (0.5 - OFF_WALL);
		double z = feet.method_10260() + 0.5 + toWall.method_10165() * (0.5 - OFF_WALL);
		float yaw = toWall.method_10153().method_10144(); // faces the room
		this.method_5808(x, feet.method_10264(), z, yaw, 0.0F);
		this.method_5847(yaw);
		this.method_5636(yaw);
	}

	public boolean attachHere() {
		var feet = method_24515();
		// The first direction that passes wins.
		for (var d : class_2350.class_2353.field_11062) {
			if (wallAt(method_37908(), feet, d)) { attach(feet, d); return true; }
		}
		return false;
	}

	/** Unit vector out of the wall into the room. */
	private class_243 front() {
		return new class_243(-wall.method_10148(), 0.0, -wall.method_10165());
	}

	@Override public boolean method_5810() { return false; }

	// Only out of the wall can it be hit.
	@Override public boolean method_5863() { return getState() != HIDDEN && super.method_5863(); }

	@Override public boolean method_5679(class_1282 source) {
		// Damage in this tag always gets through; otherwise it can't be hurt
		// while hidden or by these two damage types.
		if (source.method_48789(class_8103.field_42242)) return false;
		return getState() == HIDDEN || source.method_49708(class_8111.field_42340)
				|| source.method_49708(class_8111.field_42345) || super.method_5679(source);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Velocity is zeroed every tick on both sides so it never drifts off its wall.
		method_18799(class_243.field_1353);
		if (method_37908().field_9236 || showcase || !method_5805()) return;
		// Facing is forced out of the wall every tick.
		float yaw = wall.method_10153().method_10144();
		this.method_36456(yaw);
		field_6283 = yaw;
		method_5847(yaw);
		stateTicks++;
		if (cooldown > 0) cooldown--;
		switch (getState()) {
			case HIDDEN -> hidden();
			case BURST -> {
				var p = held();
				if (stateTicks >= BURST_TICKS) {
					// A grab counts only if the same player is still within KEEP when the burst
					// ends; otherwise it retracts without counting.
					if (p != null && reachable(p, KEEP)) {
						grabs++;
						method_5783(ModSounds.REACHER_BREATH.get(), 1.0F, 0.8F);
						setState(HOLD);
					} else {
						retract();
					}
				}
			}
			case HOLD -> hold();
			case RETRACT -> {
				if (stateTicks >= RETRACT_TICKS) {
					setState(HIDDEN);
					cooldown = Math.max(cooldown, 160);
					if (grabs >= 2) method_31472();
				}
			}
			default -> setState(HIDDEN);
		}
	}

	private void hidden() {
		var near = nearest(10.0);
		// Now and then a noise from inside the wall while a player is near.
		if (near != null && --quiet <= 0) {
			quiet = 100 + field_5974.method_43048(140);
			var sound = switch (field_5974.method_43048(3)) {
				case 0 -> ModSounds.REACHER_SCRATCH.get();
				case 1 -> ModSounds.REACHER_BREATH.get();
				default -> ModSounds.REACHER_KNOCK.get();
			};
			method_5783(sound, 0.9F, 0.9F + field_5974.method_43057() * 0.15F);
		}
		// A grab needs the cooldown to have run out.
		if (cooldown <= 0 && near != null && reachable(near, REACH)) {
			held = near.method_5667();
			method_5783(ModSounds.REACHER_GRAB.get(), 1.8F, 0.9F + field_5974.method_43057() * 0.15F);
			// Bits of the wall burst out where the arm comes through.
			if (method_37908() instanceof class_3218 s) {
				var f = front();
				// The particles take the block state of the wall cell one above its feet.
				var w = method_24515().method_10093(wall).method_10084();
				s.method_14199(new class_2388(class_2398.field_11217,
								method_37908().method_8320(w)),
						method_23317() + f.field_1352 * 0.1, method_23318() + 1.2, method_23321() + f.field_1350 * 0.1,
						30, 0.35, 0.4, 0.35, 0.15);
			}
			setState(BURST);
		}
	}

	private void hold() {
		var p = held();
		// A hold ends at 50 ticks, when the player is lost, or when they are beyond 3.8.
		if (p == null || stateTicks >= HOLD_TICKS || !reachable(p, 3.8)) { retract(); return; }
		// Pull the held player in against the wall; a hit every second.
		var f = front();
		var pin = new class_243(method_23317() + f.field_1352 * 0.55, method_23318(), method_23321() + f.field_1350 * 0.55);
		var to = pin.method_1020(p.method_19538());
		// Each tick pulls 40% of the horizontal gap. The vertical part is never upward, so it
		// cannot lift the player.
		p.method_18799(new class_243(to.field_1352 * 0.4, Math.min(0.0, to.field_1351 * 0.4), to.field_1350 * 0.4));
		p.field_6037 = true;
		// stateTicks restarts at 0 on entering HOLD, so the hits land on ticks 10 and 30: two per
		// full hold.
		if (stateTicks % 20 == 10) p.method_5643(method_48923().method_48812(this), (float) method_45325(class_5134.field_23721));
	}

	private void retract() {
		held = null;
		setState(RETRACT);
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		boolean hit = super.method_5643(source, amount);
		// Checked after the damage, on the server, while alive and out of the wall.
		if (hit && !method_37908().field_9236 && method_5805() && (getState() == BURST || getState() == HOLD)) {
			retract();
			cooldown = 200;
		}
		return hit;
	}

	@Nullable
	private class_3222 held() {
		return held != null && method_37908().method_18470(held) instanceof class_3222 p && p.method_5805() && !p.method_7325() ? p : null;
	}

	private boolean reachable(class_3222 p, double range) {
		double dx = p.method_23317() - method_23317(), dz = p.method_23321() - method_23321();
		var f = front();
		// Within range horizontally, no more than 0.3 behind the wall line, and within 1.5
		// vertically.
		return dx * dx + dz * dz < range * range && dx * f.field_1352 + dz * f.field_1350 > -0.3
				&& Math.abs(p.method_23318() - method_23318()) < 1.5;
	}

	@Nullable
	private class_3222 nearest(double range) {
		class_3222 best = null;
		// Squared distances. Starting at range² admits only players inside range, and ties keep
		// the first.
		double bd = range * range;
		for (class_1657 pl : method_37908().method_18456()) {
			if (!(pl instanceof class_3222 p) || p.method_7325() || p.method_7337() || !p.method_5805()) continue;
			double d = p.method_5858(this);
			if (d < bd) { bd = d; best = p; }
		}
		return best;
	}

	/** 0 or 1: whether the head peeks out of the wall. */
	public float peek() {
		class_1657 p = method_37908().method_18460(this, 7.0);
		if (p == null) return 0.0F;
		// Out for 40 of every 160 ticks, offset per entity, while a player is near.
		float t = field_6012 + method_5628() * 37, cycle = t % 160.0F;
		return cycle < 40.0F ? 1.0F : 0.0F;
	}

	@Override
	@Nullable
	public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 type, @Nullable class_1315 data) {
		var out = super.method_5943(level, difficulty, type, data);
		// For these spawn reasons, seat it against an adjacent wall.
		if (type == class_3730.field_16465
				|| type == class_3730.field_16462)
			attachHere();
		return out;
	}

	@Override protected class_3414 method_6011(class_1282 source) { return ModSounds.REACHER_GRAB.get(); }
	@Override protected class_3414 method_6002() { return ModSounds.REACHER_BREATH.get(); }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		// Saved as the index that method_10139 turns back into a direction on load.
		tag.method_10569("Wall", wall.method_10161());
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		wall = class_2350.method_10139(tag.method_10550("Wall"));
	}
}
