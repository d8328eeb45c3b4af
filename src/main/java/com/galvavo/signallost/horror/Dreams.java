package com.galvavo.signallost.horror;

import com.galvavo.signallost.Config;
import com.galvavo.signallost.SignalLost;
import com.galvavo.signallost.entity.HostEntity;
import com.galvavo.signallost.network.Net;
import com.galvavo.signallost.platform.Services;
import com.galvavo.signallost.registry.ModBlocks;
import com.galvavo.signallost.registry.ModSounds;
import com.galvavo.signallost.registry.ModWorldgen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;

/**
 * The four dream dimensions: how you get into them by sleeping and back out
 * (find the exit, die, or run out of time). Tension nudges the chance of dreaming.
 */
public final class Dreams {
	private Dreams() {
	}

	public static final List<class_5321<class_1937>> ALL = List.of(
			ModWorldgen.LEVELS, ModWorldgen.STILLWATER, ModWorldgen.REMNANT, ModWorldgen.UNDERNEATH);

	// players who already had their roll during this sleep
	private static final Set<UUID> SLEEP_ROLLED = new HashSet<>();
	/** Ticks after waking before the next event may come. */
	static final long WOKE_QUIET = 1_800L;
	/** How many reachable places a floor needs to count as open. */
	static final int OPEN_CAVE = 300;

	/** The dreams the config has switched on, in a fixed order. */
	public static List<class_5321<class_1937>> enabled() {
		List<class_5321<class_1937>> out = new java.util.ArrayList<>(4);
		if (Config.DREAM_LEVELS.get()) out.add(ModWorldgen.LEVELS);
		if (Config.DREAM_STILLWATER.get()) out.add(ModWorldgen.STILLWATER);
		if (Config.DREAM_REMNANT.get()) out.add(ModWorldgen.REMNANT);
		if (Config.DREAM_UNDERNEATH.get()) out.add(ModWorldgen.UNDERNEATH);
		return out;
	}

	/** A random enabled dream. Null means none are on. */
	@Nullable
	public static class_5321<class_1937> randomDream(class_5819 r) {
		List<class_5321<class_1937>> on = enabled();
		return on.isEmpty() ? null : on.get(r.method_43048(on.size()));
	}

	/** How many of the enabled dreams this player has actually been in. */
	public static int visitedCount(ArgState arg, HauntData d) {
		int n = 0;
		for (class_5321<class_1937> k : enabled())
			if (visited(arg, d, k)) n++;
		return n;
	}

	static boolean visited(ArgState arg, HauntData d, class_5321<class_1937> k) {
		String f = "visited:" + k.method_29177().method_12832();
		return arg.flags.contains(f) || d.flags.contains(f);
	}

	/** The dream for this moment: an unvisited one nine times in ten (when there is one), a random one otherwise. */
	@Nullable
	public static class_5321<class_1937> dreamFor(class_3222 p) {
		HauntData d = Director.data(p);
		ArgState arg = ArgState.get(p.field_13995);
		List<class_5321<class_1937>> unseen = new java.util.ArrayList<>();
		for (class_5321<class_1937> k : enabled())
			if (!visited(arg, d, k)) unseen.add(k);
		// the unvisited place is usually the pick, not always
		if (!unseen.isEmpty() && p.method_59922().method_43048(10) != 0)
			return unseen.get(p.method_59922().method_43048(unseen.size()));
		return randomDream(p.method_59922());
	}

	/** Looks up a dream dimension by its path; null if it isn't one. */
	@Nullable
	public static class_5321<class_1937> byName(String name) {
		class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("signallost", name));
		return ALL.contains(key) ? key : null;
	}

	/** Roll or reset this player's sleep chance, and pull them (and everyone asleep with them) into a dream. */
	static void checkSleep(class_3222 p, HauntData d, ArgState arg) {
		// Leaving bed resets the roll, so the next sleep gets a new one.
		if (!p.method_6113()) {
			SLEEP_ROLLED.remove(p.method_5667());
			return;
		}
		d.flags.add("slept_night");
		class_3218 bedLevel = p.method_51469();
		if (p.method_7297() < 30) return;
		if (!enoughAsleep(bedLevel)) return;
		// one roll per sleep, shared by everyone in bed
		if (!SLEEP_ROLLED.add(p.method_5667())) return;

		if (!Config.DREAMS.get() || arg.stage < 1 || arg.quiet() || enabled().isEmpty()) return;
		// at most one dream a night
		if (dreamtTonight(p, d)) return;

		// everyone else asleep goes along
		List<class_3222> sleepers = new java.util.ArrayList<>();
		for (class_3222 o : p.field_13995.method_3760().method_14571())
			if (o != p && o.method_6113() && !Director.data(o).inDream()) {
				sleepers.add(o);
				// Companions are added to the set here, so their own checkSleep stops at the roll
				// check and cannot start a second dream.
				SLEEP_ROLLED.add(o.method_5667()); // waking and resleeping buys no second roll
			}

		// Tension adds up to 0.25. With a base chance of 0.1 and tension 400, this gives 0.1 + 0.4
		// * 0.25 = 0.2. The highest chance among the sleepers is the one that counts.
		double chance = Config.DREAM_CHANCE.get() + (d.tension / 1000.0) * 0.25;
		// If any sleeper is owed a dream, the whole group goes without a roll.
		boolean owed = d.flags.contains("dream_owed") || sleepers.stream().anyMatch(o -> Director.data(o).flags.contains("dream_owed"));
		for (class_3222 o : sleepers) chance = Math.max(chance, Config.DREAM_CHANCE.get() + (Director.data(o).tension / 1000.0) * 0.25);
		// a missed roll makes the next one a sure dream
		if (!owed && p.method_59922().method_43058() > chance) {
			d.flags.add("dream_owed");
			sleepers.forEach(o -> Director.data(o).flags.add("dream_owed"));
			return;
		}
		d.flags.remove("dream_owed");
		sleepers.forEach(o -> Director.data(o).flags.remove("dream_owed"));
		markDreamt(p, d);
		sleepers.forEach(o -> markDreamt(o, Director.data(o)));
		// The enabled list is not empty here because of the check above, so dreamFor cannot return
		// null.
		enter(p, dreamFor(p), sleepers);
		passTheNight(bedLevel);
	}

	private static long night(class_3222 p) {
		// Nights are counted from dusk. The count ticks over each time the day time passes a
		// multiple of 24000 plus 12000, so day times 12000 through 35999 all fall in night 1.
		// Every player reads the same level's clock, wherever they are.
		return (p.field_13995.method_30002().method_8532() + 12000L) / 24000L;
	}

	static void countDream(HauntData d) {
		int dreams = dreamCount(d) + 1;
		// The old count entry is removed first, so only one count flag exists at any time.
		d.flags.removeIf(f -> f.startsWith("dream_count:"));
		d.flags.add("dream_count:" + dreams);
	}

	/** Hands over the logs earned by the dreams so far (up to three), a few seconds after waking. */
	public static void logsAfterDream(class_3222 p, HauntData d) {
		if (ArgState.get(p.field_13995).stage >= 3 || !Lore.logKeeper(p)) return;
		// The "log" + i flags stop any log from being handed out twice. With two dreams counted,
		// log0 and log1 are due; with five, only log0 to log2.
		int dreams = Math.min(dreamCount(d), 3);
		List<Integer> due = new java.util.ArrayList<>();
		for (int i = 0; i < dreams; i++)
			if (!d.flags.contains("log" + i)) due.add(i);
		if (due.isEmpty()) return;
		Scheduler.later(60, () -> {
			// The give runs 60 ticks later. If the player check fails by then, nothing is given
			// and no log flag is set, so the logs stay due.
			if (p.method_14239()) return;
			due.forEach(i -> {
				if (d.flags.add("log" + i)) Events.give(p, Lore.log(i));
			});
			Sounds.privateAt(p, class_3417.field_17481, p.method_19538(), 0.6f, 0.7f);
		});
	}

	public static int dreamCount(HauntData d) {
		// 12 is the length of "dream_count:".
		return d.flags.stream().filter(f -> f.startsWith("dream_count:"))
				.map(f -> Integer.parseInt(f.substring(12))).findFirst().orElse(0);
	}

	// whether this player already dreamt during the current night
	static boolean dreamtTonight(class_3222 p, HauntData d) {
		return d.flags.contains("dreamt_night:" + night(p));
	}

	private static void markDreamt(class_3222 p, HauntData d) {
		d.flags.removeIf(f -> f.startsWith("dreamt_night:"));
		d.flags.add("dreamt_night:" + night(p));
	}

	/** Whether enough non-spectators here are asleep, by the sleeping-percentage game rule. */
	private static boolean enoughAsleep(class_3218 level) {
		int present = 0, asleep = 0;
		for (class_3222 o : level.method_18456()) {
			if (o.method_7325()) continue;
			present++;
			if (o.method_6113()) asleep++;
		}
		int pct = level.method_8450().method_8356(class_1928.field_28357);
		// The required number of sleepers is rounded up and is never below 1. With 3 players
		// present and the rule at 50, ceil(1.5) means 2 must be asleep; with the rule at 0, one
		// sleeper is enough.
		return present > 0 && asleep >= Math.max(1, class_3532.method_15384(present * pct / 100.0));
	}

	/** Skips the night and clears the rain, as sleeping would. */
	private static void passTheNight(class_3218 level) {
		if (level.method_8450().method_8355(class_1928.field_19396)) {
			long next = level.method_8532() + 24000L;
			// This rounds to the start of the next day. A time of 30000 gives a next of 54000,
			// which becomes 48000. The platform hook may still change the final value.
			level.method_29199(Services.PLATFORM.sleepFinishedTime(level, next - next % 24000L, level.method_8532()));
		}
		if (level.method_8450().method_8355(class_1928.field_19406) && level.method_8419())
			level.method_27910(0, 0, false, false);
	}

	/** Sends the lead into the dream, with the companions placed near them. */
	public static void enter(class_3222 lead, class_5321<class_1937> dim, List<class_3222> companions) {
		class_3218 target = lead.field_13995.method_3847(dim);
		if (target == null) {
			SignalLost.LOGGER.warn("Signal Lost: dimension {} is missing (datapack disabled?)", dim.method_29177());
			return;
		}
		class_5819 r = lead.method_59922();
		// A random chunk index from -20000 to 19999, moved to its centre block, so bx ranges from
		// -319992 to 319992.
		int bx = (r.method_43048(40000) - 20000) * 16 + 8;
		int bz = (r.method_43048(40000) - 20000) * 16 + 8;
		class_2338 arrival = arrival(target, new class_2338(bx, 0, bz), r);
		class_2338 exit = placeExit(target, arrival, r);

		List<class_3222> group = new java.util.ArrayList<>();
		group.add(lead);
		group.addAll(companions);
		long now = lead.method_51469().method_8510();
		for (int i = 0; i < group.size(); i++) {
			class_3222 p = group.get(i);
			send(p, target, i == 0 ? arrival : nearby(target, arrival, i, r), exit, now);
		}
	}

	/** The one door into a dream, for everyone who goes through it. */
	public static void send(class_3222 p, class_3218 target, class_2338 spot, class_2338 exit, long now) {
		HauntData d = Director.data(p);
		// The return point is recorded only on the first entry. Sending a player who is already
		// dreaming keeps the place they first fell asleep.
		if (!d.inDream()) {
			d.returnDim = p.method_37908().method_27983().method_29177().toString();
			d.returnX = p.method_23317();
			d.returnY = p.method_23318();
			d.returnZ = p.method_23321();
			d.returnYaw = p.method_36454();
		}
		d.dreamDim = target.method_27983().method_29177().toString();
		// The config value is in minutes, at 1200 ticks each, so 5 minutes is 6000 ticks.
		d.dreamEndsAt = now + Config.DREAM_MINUTES.get() * 1200L;
		if (target.method_27983() == ModWorldgen.LEVELS)
			d.cooldown("strung_due", now, (12 + p.method_59922().method_43048(21)) * 20L);
		else d.cooldowns.remove("strung_due");
		d.exitPos = exit;

		ArgState argState = ArgState.get(p.field_13995);
		// This flag is shared by the whole world, so "new_visit" is only set for the first player
		// ever to reach this dream. The per-player flag below still fires for each player.
		if (argState.flags.add("visited:" + target.method_27983().method_29177().method_12832())) {
			argState.method_80();
			d.flags.add("new_visit");
		}
		// the dream's log file, shown once on this player's first visit, a few seconds after arriving
		if (d.flags.add("visited:" + target.method_27983().method_29177().method_12832())) {
			final String dim = target.method_27983().method_29177().method_12832();
			String text = Lore.dreamLog(dim, p.method_7334().getName());
			if (text != null) Scheduler.later(60, () -> {
				if (!p.method_14239()) Net.fx(p, "file", tag -> {
					tag.method_10582("name", Lore.dreamLogName(dim));
					tag.method_10582("text", text);
				});
			});
		}
		// The player is taken out of bed before the teleport.
		if (p.method_6113()) p.method_7358(true, true);
		p.method_5848();
		// move off anything that can't be stood in
		spot = Spots.safeSpot(target, spot);
		// turned away from the rift by 90 to 270 degrees
		float yaw = Spots.yawTowards(class_243.method_24953(spot), class_243.method_24953(exit)) + 90.0f + p.method_59922().method_43048(180);
		p.method_14251(target, spot.method_10263() + 0.5, spot.method_10264(), spot.method_10260() + 0.5, yaw, 0.0f);
		p.method_6092(new class_1293(class_1294.field_38092, 60, 0, false, false));
		Sounds.privateAt(p, ModSounds.DIM_ENTER, p.method_33571(), 1f, 1f);
		Net.fx(p, "dream_enter", t -> t.method_10582("dim", target.method_27983().method_29177().method_12832()));
		Director.syncStage(p, ArgState.get(p.field_13995));
		Adv.award(p, "dreamer");
		int seen = 0;
		// This counts all four dreams, not just the enabled ones, so "all_four" cannot be earned
		// while any dream is switched off.
		for (class_5321<class_1937> k : ALL) if (d.flags.contains("visited:" + k.method_29177().method_12832())) seen++;
		if (seen == ALL.size()) Adv.award(p, "all_four");
	}

	/** foundExit=false means the dream ended without the exit (timer or falling out of the world). */
	public static void wake(class_3222 p, boolean foundExit) {
		HauntData d = Director.data(p);
		if (!d.inDream()) return;
		class_3218 back = p.field_13995.method_3847(class_5321.method_29179(class_7924.field_41223,
				class_2960.method_60654(d.returnDim.isEmpty() ? "minecraft:overworld" : d.returnDim)));
		if (back == null) back = p.field_13995.method_30002();
		d.dreamDim = "";
		d.exitPos = class_2338.field_10980;
		double x = d.returnX, y = d.returnY, z = d.returnZ;
		// A return point of exactly 0,0,0 is treated as unset, and the player goes to the level's
		// spawn on its surface instead.
		if (x == 0.0 && y == 0.0 && z == 0.0) {
			class_2338 s = back.method_43126();
			x = s.method_10263() + 0.5;
			y = Spots.surface(back, s.method_10263(), s.method_10260()).method_10264();
			z = s.method_10260() + 0.5;
		}
		p.method_14251(back, x, y, z, d.returnYaw, 0.0f);
		// a quiet spell after waking
		d.nextEventAt = Math.max(d.nextEventAt, back.method_8510() + WOKE_QUIET);
		countDream(d);
		logsAfterDream(p, d);

		p.method_6092(new class_1293(class_1294.field_5916, 100, 0, false, false));
		Sounds.privateAt(p, ModSounds.DIM_EXIT, p.method_33571(), 1f, 1f);
		Net.fx(p, "dream_exit");
		Director.syncStage(p, ArgState.get(p.field_13995));
		Events.actionbar(p, class_2561.method_43470(foundExit ? "you wake up." : "you wake up. you did not find the way out. it let you go anyway.")
				.method_27695(class_124.field_1080, class_124.field_1056));
		if (foundExit) Adv.award(p, "woke_up");

		// after a first visit, tell how many of the enabled dreams have been seen
		if (d.flags.remove("new_visit") && d.flags.contains("freq_early")) {
			int seen = visitedCount(ArgState.get(p.field_13995), d);
			Scheduler.later(80, () -> Host.whisper(p, ArgProgress.progressLine(seen, enabled().size())));
		}
	}

	static void tick(class_3222 p, HauntData d, long now) {
		if (!d.inDream()) return;
		// stale dream state: the player is no longer in the dream dimension
		if (!p.method_37908().method_27983().method_29177().toString().equals(d.dreamDim)) {
			d.dreamDim = "";
			return;
		}
		if (now >= d.dreamEndsAt) {
			wake(p, false);
			return;
		}
		// falling out of the bottom of the dream wakes you
		if (p.method_23318() < p.method_37908().method_31607() + 2) {
			// The fall is zeroed before the teleport so it does not carry over to the return
			// point.
			p.field_6017 = 0.0f;
			wake(p, false);
		}
	}

	// ---- terrain ----

	/**
	 * Where to arrive: 64 tries for an open floor, then the most open floor found. A floor is only
	 * cleared out of nothing when none was found at all.
	 */
	public static class_2338 arrival(class_3218 level, class_2338 column, class_5819 r) {
		// Loads the chunk before any blocks in it are read.
		level.method_8497(column.method_10263() >> 4, column.method_10260() >> 4);
		class_5321<class_1937> dim = level.method_27983();
		if (dim == ModWorldgen.LEVELS || dim == ModWorldgen.STILLWATER) {
			class_2338 best = null;
			int bestSize = -1;
			for (int i = 0; i < 64; i++) {
				// The offsets run from -8 to 7 on each axis around the column.
				int x = column.method_10263() + r.method_43048(16) - 8, z = column.method_10260() + r.method_43048(16) - 8;
				level.method_8497(x >> 4, z >> 4);
				class_2338 g = Spots.ground(level, x, z, 65, 4);
				if (g == null) continue;
				// any ground will do in Stillwater
				if (dim == ModWorldgen.STILLWATER) return g;
				int size = Spots.reachable(level, g, OPEN_CAVE);
				if (size >= OPEN_CAVE) return g;
				if (size > bestSize) {
					bestSize = size;
					best = g;
				}
			}
			if (best != null) return best;
			class_2338 c = new class_2338(column.method_10263(), 65, column.method_10260());
			clear(level, c);
			return c;
		}
		if (dim == ModWorldgen.UNDERNEATH) return openCave(level, column, r);
		// the remnant: land on the land
		class_2338 dry = Spots.dryColumn(level, column.method_10263(), column.method_10260(), 1500, r);
		if (dry != null) column = dry;
		class_2338 top = Spots.surface(level, column.method_10263(), column.method_10260());
		if (!level.method_8316(top.method_10074()).method_15769()) level.method_8652(top.method_10074(), ModBlocks.ASH.get().method_9564(), 3);
		return top;
	}

	/**
	 * A place to stand with room: widen the ring of tries as they fail, and keep the most open floor
	 * if nothing is open. A floor is only cleared out of nothing when no floor was found.
	 */
	public static class_2338 openCave(class_3218 level, class_2338 column, class_5819 r) { return openCave(level, column, r, 96); }

	public static class_2338 openCave(class_3218 level, class_2338 column, class_5819 r, int maxSpread) {
		class_2338 best = null;
		int bestSize = -1;
		for (int i = 0; i < 48; i++) {
			// The spread is 12 for tries 0 to 15, 40 for tries 16 to 31 and 96 for tries 32 to 47,
			// each capped at maxSpread. With the cap of 24 used by placeExit, the steps are 12,
			// 24, 24.
			int spread = Math.min(maxSpread, i < 16 ? 12 : i < 32 ? 40 : 96);
			// The offset runs from -spread to spread - 1.
			int x = column.method_10263() + r.method_43048(spread * 2) - spread, z = column.method_10260() + r.method_43048(spread * 2) - spread;
			level.method_8497(x >> 4, z >> 4);
			// search the column from the top down
			for (int y = 100; y > 12; y--) {
				class_2338 g = new class_2338(x, y, z);
				if (!Spots.standable(level, g)) continue;
				int size = Spots.reachable(level, g, OPEN_CAVE);
				if (size >= OPEN_CAVE) return g;
				if (size > bestSize) {
					bestSize = size;
					best = g;
				}
				// Together with the loop's own step, this moves down three blocks past the floor
				// just tested.
				y -= 2; // skip past the floor just found
			}
		}
		if (best != null) {
			SignalLost.LOGGER.debug("Signal Lost: no open cave near {}, using the most open floor ({} places)", column, bestSize);
			return best;
		}
		class_2338 c = new class_2338(column.method_10263(), 60, column.method_10260());
		clear(level, c);
		return c;
	}

	/** Clear around it, and floor it where there's air or fluid below. */
	private static void clear(class_3218 level, class_2338 c) {
		// A 3x3 area, three blocks tall, is emptied starting at c's own height.
		for (class_2338 p : class_2338.method_10097(c.method_10069(-1, 0, -1), c.method_10069(1, 2, 1)))
			level.method_8652(p, class_2246.field_10124.method_9564(), 3);
		for (class_2338 p : class_2338.method_10097(c.method_10069(-1, -1, -1), c.method_10069(1, -1, 1)))
			if (level.method_8320(p).method_26215() || !level.method_8316(p).method_15769())
				level.method_8652(p, level.method_27983() == ModWorldgen.UNDERNEATH
						? ModBlocks.FLESH.get().method_9564() : ModBlocks.DAMP_CARPET.get().method_9564(), 3);
	}

	private static class_2338 nearby(class_3218 level, class_2338 arrival, int i, class_5819 r) {
		for (int t = 0; t < 20; t++) {
			int x = arrival.method_10263() + r.method_43048(7) - 3, z = arrival.method_10260() + r.method_43048(7) - 3;
			class_2338 g = Spots.ground(level, x, z, arrival.method_10264(), 3);
			if (g != null) return g;
		}
		return arrival;
	}

	static class_2338 placeExit(class_3218 level, class_2338 arrival, class_5819 r) {
		class_2338 exit = null;
		for (int t = 0; t < 30 && exit == null; t++) {
			double a = r.method_43058() * Math.PI * 2;
			// The exit is 200 to 399 blocks from the arrival point.
			double dist = 200 + r.method_43048(200);
			int x = arrival.method_10263() + class_3532.method_15357(Math.cos(a) * dist);
			int z = arrival.method_10260() + class_3532.method_15357(Math.sin(a) * dist);
			level.method_8497(x >> 4, z >> 4);
			if (level.method_27983() == ModWorldgen.REMNANT) {
				class_2338 s = Spots.surface(level, x, z);
				// On the remnant, an exit is not placed on fluid or directly above it.
				if (!level.method_8316(s).method_15769() || !level.method_8316(s.method_10074()).method_15769()) continue;
				exit = s;
			} else if (level.method_27983() == ModWorldgen.UNDERNEATH) {
				// keep the search tight around the chosen point
				exit = openCave(level, new class_2338(x, 0, z), r, 24);
			} else {
				exit = Spots.ground(level, x, z, 65, 4);
			}
		}
		// If we couldn't find solid ground, place the exit near the arrival spot as a last resort.
		if (exit == null) {
			exit = arrival.method_10069(40, 0, 40);
			// Ensure this fallback position is also clear
			clear(level, exit);
		}
		// The rift is two blocks tall, so the exit block and the one above it are both set.
		level.method_8652(exit, ModBlocks.RIFT.get().method_9564(), 3);
		level.method_8652(exit.method_10084(), ModBlocks.RIFT.get().method_9564(), 3);
		return exit;
	}

	// ---- death ----

	/** Stashes experience and inventory when dying while hunted or inside a dream dimension. */
	public static void death(class_3222 p) {
		HauntData d = Director.data(p);
		// The flag is removed whether or not it was set, so being hunted covers only this one
		// death.
		boolean hunted = d.flags.remove("hunted");
		if (!hunted && !ModWorldgen.isDream(p.method_37908().method_27983())) return;
		class_2499 stash = new class_2499();
		class_2487 xp = new class_2487();
		// The experience entry is always first in the stash. respawn tells it apart by its
		// "XpLevel" key, because item entries do not have one.
		xp.method_10569("XpLevel", p.field_7520);
		xp.method_10548("XpProgress", p.field_7510);
		xp.method_10569("XpTotal", p.field_7495);
		stash.add(xp);
		p.field_7520 = 0;
		p.field_7510 = 0.0f;
		p.field_7495 = 0;

		if (hunted) {
			// keep-inventory is switched off for this death only and back on a tick later
			class_1928.class_4310 rule = p.method_51469().method_8450().method_20746(class_1928.field_19398);
			// The rule is only touched if it was on, so the scheduled task turns it back on only
			// in that case.
			if (rule.method_20753()) {
				rule.method_20758(false, p.field_13995);
				Scheduler.later(1, () -> rule.method_20758(true, p.field_13995));
			}
			d.flags.add(d.flags.remove("hunted_game") ? "hunt_death_game" : "hunt_death");
			// the hunting hosts nearby leave
			for (HostEntity host : p.method_51469()
					.method_8390(HostEntity.class, p.method_5829().method_1014(128.0), h -> h.getMode() == 3))
				host.vanish();
		}

		class_1661 inv = p.method_31548();
		for (int i = 0; i < inv.method_5439(); i++) {
			class_1799 s = inv.method_5438(i);
			if (s.method_7960()) continue;
			class_2487 t = new class_2487();
			t.method_10569("Slot", i);
			stash.add(s.method_57376(p.method_56673(), t));
		}
		// The inventory is emptied after copying, so nothing drops at the death spot.
		inv.method_5448();
		d.stashedInventory = stash;
		// a death in a dream counts as the dream, and its logs come after respawning
		if (!hunted) {
			countDream(d);
			d.flags.add("logs_after_respawn");
		}
		// Clearing the dream here means wake and tick do nothing for a player who died in a dream.
		d.dreamDim = "";
	}

	public static void respawn(class_3222 p) {
		HauntData d = Director.data(p);
		if (d.flags.remove("logs_after_respawn")) logsAfterDream(p, d);
		boolean gameDeath = d.flags.remove("hunt_death_game");
		boolean huntDeath = d.flags.remove("hunt_death") | gameDeath;
		// Any stashing death leaves at least the experience entry, so this return only happens
		// after a death that stashed nothing.
		if (d.stashedInventory.isEmpty() && !huntDeath) return;
		class_1661 inv = p.method_31548();
		for (class_2520 el : d.stashedInventory) {
			class_2487 t = (class_2487) el;
			if (t.method_10545("XpLevel")) {
				p.method_14252(t.method_10550("XpLevel"));
				p.field_7510 = t.method_10583("XpProgress");
				p.field_7495 = t.method_10550("XpTotal");
				continue;
			}
			class_1799 s = class_1799.method_57359(p.method_56673(), t);
			int slot = t.method_10550("Slot");
			// Items go back to their old slot if it is still free. Otherwise they go anywhere in
			// the inventory, and if it is full they drop at the player.
			if (slot >= 0 && slot < inv.method_5439() && inv.method_5438(slot).method_7960()) inv.method_5447(slot, s);
			else if (!inv.method_7394(s)) p.method_7328(s, false);
		}
		d.stashedInventory = new class_2499();
		if (huntDeath) {
			Events.actionbar(p, class_2561.method_43470("It was just a dream.").method_27695(class_124.field_1080, class_124.field_1056));
			// a game death doesn't give the disc back
			if (!gameDeath) Disc13.giveBack(p);
			return;
		}
		Events.actionbar(p, class_2561.method_43470("you wake up. your things are still here.")
				.method_27695(class_124.field_1080, class_124.field_1056));
	}
}
