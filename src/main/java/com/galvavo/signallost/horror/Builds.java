package com.galvavo.signallost.horror;

import com.galvavo.signallost.SignalLost;
import com.galvavo.signallost.registry.ModBlocks;
import com.galvavo.signallost.registry.ModItems;
import com.galvavo.signallost.registry.ModTags;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.class_1542;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2281;
import net.minecraft.class_2310;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2384;
import net.minecraft.class_2397;
import net.minecraft.class_2401;
import net.minecraft.class_243;
import net.minecraft.class_2458;
import net.minecraft.class_2482;
import net.minecraft.class_2484;
import net.minecraft.class_2508;
import net.minecraft.class_2510;
import net.minecraft.class_2533;
import net.minecraft.class_2541;
import net.minecraft.class_2544;
import net.minecraft.class_2551;
import net.minecraft.class_2555;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2738;
import net.minecraft.class_2756;
import net.minecraft.class_2760;
import net.minecraft.class_2771;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3708;
import net.minecraft.class_3715;
import net.minecraft.class_3749;
import net.minecraft.class_5172;
import net.minecraft.class_5544;
import net.minecraft.class_5554;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import net.minecraft.class_7718;
import net.minecraft.class_7923;
import net.minecraft.class_8242;

/** Props and structures placed into the world: signs, graves, tunnels, the tower and
 * the source complex. */
public final class Builds {

    private Builds() {}

    /** Terrain, cover and natural leaves: blocks a prop may replace. */
    public static boolean natural(class_2680 s) {
        // The persistence test binds only to the last tag, because && takes precedence over ||.
        return s.method_26215() || s.method_26164(class_3481.field_25806) || s.method_26164(class_3481.field_29822)
                || s.method_26164(class_3481.field_15466) || s.method_27852(class_2246.field_10255)
                || s.method_26164(class_3481.field_44471) || s.method_27852(class_2246.field_10477)
                || s.method_26164(class_3481.field_20339) || s.method_27852(class_2246.field_29031)
                || s.method_27852(class_2246.field_10460) || s.method_26164(class_3481.field_15503) && !persistent(s);
    }

    /**
     * Blocks that fail natural are left unchanged, with no error.
     */
    static void set(class_3218 level, class_2338 pos, class_2680 state) {
        if (natural(level.method_8320(pos))) level.method_8652(pos, state, 3);
    }

    /** Inside the world, dry, no block entity, and air or soft cover. */
    static boolean open(class_3218 level, class_2338 pos) {
        class_2680 s = level.method_8320(pos);
        // Any cell with a block entity is refused, even when its block counts as soft cover.
        return level.method_8477(pos) && level.method_8316(pos).method_15769()
                && level.method_8321(pos) == null
                && (s.method_26215() || s.method_26164(class_3481.field_44471) || s.method_27852(class_2246.field_10477)
                        || s.method_26164(class_3481.field_20339));
    }

    /** Places the block only where {@link #open} holds; returns whether it did. */
    static boolean place(class_3218 level, class_2338 pos, class_2680 state) {
        if (!open(level, pos)) return false;
        level.method_8652(pos, state, 3);
        return true;
    }

    /** Natural, non-leaf ground with a sturdy top face. */
    static boolean naturalGround(class_3218 level, class_2338 pos) {
        class_2680 s = level.method_8320(pos);
        return !s.method_26215() && natural(s) && !s.method_26164(class_3481.field_44471)
                && !s.method_26164(class_3481.field_15503)
                && s.method_26206(level, pos, class_2350.field_11036);
    }

    // ------------------------------------------------------------------ props
    /** A standing sign turned to {@code yaw}, with up to four lines. */
    public static void sign(class_3218 level, class_2338 pos, float yaw, String... lines) {
        level.method_8652(pos, class_2246.field_10330.method_9564()
                .method_11657(class_2508.field_11559, class_7718.method_45479(yaw)), 3);
        text(level, pos, lines);
    }

    /** A wall sign facing {@code facing}, with up to four lines. */
    public static void wallSign(class_3218 level, class_2338 pos, class_2350 facing,
                                String... lines) {
        level.method_8652(pos, class_2246.field_10265.method_9564()
                .method_11657(class_2551.field_11726, facing), 3);
        text(level, pos, lines);
    }

    /**
     * Only the first four lines are used. Nothing happens unless a sign block entity stands at
     * pos, so the lines for a failed placement are dropped.
     */
    private static void text(class_3218 level, class_2338 pos, String... lines) {
        if (level.method_8321(pos) instanceof class_2625 sign) {
            class_8242 t = new class_8242();
            for (int i = 0; i < Math.min(4, lines.length); i++) {
                t = t.method_49857(i, class_2561.method_43470(lines[i]));
            }
            sign.method_49840(t, true);
            sign.method_49849(true);
            sign.method_5431();
            level.method_8413(pos, sign.method_11010(), sign.method_11010(), 3);
        }
    }

    /** A grave two blocks long with a sign at the head end. Returns whether there was
     * room to lay it. */
    public static boolean grave(class_3218 level, class_2338 pos, float facingYaw,
                                String name, long day) {
        // head is the cell behind pos and takes the sign. The two ground blocks go under pos and
        // pos + dir.
        class_2350 dir = class_2350.method_10150(facingYaw);
        class_2338 head = pos.method_10093(dir.method_10153());
        // All six cells are checked before anything is set, so a grave is laid whole or not at
        // all.
        if (!naturalGround(level, pos.method_10074())
                || !naturalGround(level, pos.method_10074().method_10093(dir))
                || !naturalGround(level, head.method_10074())
                || !open(level, pos) || !open(level, pos.method_10093(dir)) || !open(level, head)) {
            return false;
        }
        level.method_8652(pos.method_10074(), class_2246.field_10253.method_9564(), 3);
        level.method_8652(pos.method_10074().method_10093(dir), class_2246.field_10253.method_9564(), 3);
        level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        sign(level, head, facingYaw + 180, "here lies", name, "day " + day, "");
        return true;
    }

    /** Whether fluid is in or beside the two-high cell at {@code p}, or just above it. */
    static boolean nearFluid(class_3218 level, class_2338 p) {
        // Eleven cells: p, the two above it, and the four side neighbours of p and of p + 1.
        for (class_2338 q : new class_2338[]{p, p.method_10084(), p.method_10086(2),
                p.method_10095(), p.method_10072(), p.method_10078(), p.method_10067(),
                p.method_10084().method_10095(), p.method_10084().method_10072(),
                p.method_10084().method_10078(), p.method_10084().method_10067()}) {
            if (!level.method_8316(q).method_15769()) return true;
        }
        return false;
    }

    /** Digs a two-high tunnel from {@code start} along {@code dir}, stopping at anything
     * unnatural, a block entity or fluid. Returns whether more than three blocks were dug. */
    public static boolean tunnel(class_3218 level, class_2338 start, class_2350 dir, int length) {
        // Refuses to start when the first cell ahead is air.
        if (level.method_8320(start.method_10093(dir)).method_26215()) return false;
        int dug = 0;
        class_2338 p = start;
        class_2338 end = start;
        for (int i = 0; i < length; i++) {
            p = p.method_10093(dir);
            class_2680 a = level.method_8320(p), b = level.method_8320(p.method_10084());
            // nearFluid also checks around the cell, so the dig stops short of fluid rather than
            // opening into it.
            if (!natural(a) || !natural(b) || level.method_8321(p) != null
                    || nearFluid(level, p)) break;
            level.method_8652(p, class_2246.field_10124.method_9564(), 2);
            level.method_8652(p.method_10084(), class_2246.field_10124.method_9564(), 2);
            dug++;
            end = p;
        }
        // mark the far end
        if (dug > 3) {
            // end is the final dug cell, never the cell that stopped the dig.
            level.method_8652(end, class_2246.field_10301.method_9564()
                    .method_11657(class_2458.field_11443, dir.method_10153()), 3);
        }
        return dug > 3;
    }

    /** A lone column nine to fourteen blocks high with a cap on top. Returns whether
     * there was room. */
    public static boolean pillar(class_3218 level, class_2338 base, class_5819 r) {
        int h = 9 + r.method_43048(6);
        // free can reach h + 1.
        int free = 0;
        while (free <= h && open(level, base.method_10086(free))) free++;
        if (free < 6 || !naturalGround(level, base.method_10074())) return false;
        // Keeps the cap on the last open cell. Example: h 12 with 8 open cells gives h 7, a shaft
        // from 0 to 6 and the cap at 7. The least accepted, 6 open cells, gives a shaft of 5.
        h = Math.min(h, free - 1);
        class_2680 block = r.method_43056()
                ? class_2246.field_10445.method_9564()
                : class_2246.field_10515.method_9564();
        for (int i = 0; i < h; i++) level.method_8652(base.method_10086(i), block, 3);
        level.method_8652(base.method_10086(h), class_2246.field_10523.method_9564(), 3);
        return true;
    }

    /** A four-high cross with its arms on the third block. */
    public static boolean cross(class_3218 level, class_2338 base) {
        class_2338[] parts = {base, base.method_10084(), base.method_10086(2), base.method_10086(3),
                base.method_10086(2).method_10078(), base.method_10086(2).method_10067()};
        // Every cell is checked before any is placed.
        for (class_2338 q : parts) if (!open(level, q)) return false;
        if (!naturalGround(level, base.method_10074())) return false;
        for (class_2338 q : parts) level.method_8652(q, class_2246.field_10566.method_9564(), 3);
        return true;
    }

    /** Six signs in a ring of radius three around {@code centre}, each with a lore line. */
    public static void signCircle(class_3218 level, class_2338 centre, class_5819 r, String name) {
        for (int i = 0; i < 6; i++) {
            double a = 2 * Math.PI * i / 6;
            class_2338 p = centre.method_10069((int) Math.round(Math.cos(a) * 3), 0,
                    (int) Math.round(Math.sin(a) * 3));
            class_2338 g = Spots.ground(level, p.method_10263(), p.method_10260(), centre.method_10264(), 3);
            // Spots without usable ground are skipped, so fewer than six signs may stand.
            if (g == null || !open(level, g) || !naturalGround(level, g.method_10074())) continue;
            float yaw = Spots.yawTowards(class_243.method_24953(g), class_243.method_24953(centre)) + 180;
            String line = Lore.SIGN_LINES[r.method_43048(Lore.SIGN_LINES.length)].replace("{player}", name);
            sign(level, g, yaw, "", line, "", "");
        }
    }

    /** A door in a free-standing frame, with nothing behind it. */
    public static boolean doorToNowhere(class_3218 level, class_2338 pos, class_2350 facing) {
        class_2680 frame = class_2246.field_10244.method_9564();
        class_2350 side = facing.method_10170();
        List<class_2338> frameAt = new ArrayList<>();
        for (int y = 0; y < 3; y++) {
            frameAt.add(pos.method_10093(side).method_10086(y));
            frameAt.add(pos.method_10093(side.method_10153()).method_10086(y));
        }
        frameAt.add(pos.method_10086(2));
        // The frame and door cells are all checked first, so no partial frame is left.
        for (class_2338 q : frameAt) if (!open(level, q)) return false;
        if (!open(level, pos) || !open(level, pos.method_10084())
                || !naturalGround(level, pos.method_10074())
                || !naturalGround(level, pos.method_10093(side).method_10074())
                || !naturalGround(level, pos.method_10093(side.method_10153()).method_10074())) return false;
        for (class_2338 q : frameAt) level.method_8652(q, frame, 3);
        class_2680 door = class_2246.field_10403.method_9564()
                .method_11657(class_2323.field_10938, facing);
        level.method_8652(pos, door.method_11657(class_2323.field_10946, class_2756.field_12607), 3);
        level.method_8652(pos.method_10084(), door.method_11657(class_2323.field_10946, class_2756.field_12609), 3);
        return true;
    }

    /** Strips the natural leaves off the first tree found near {@code around}. Returns
     * whether more than ten leaves went. */
    public static boolean leafless(class_3218 level, class_2338 around) {
        class_2338 log = null;
        // Scans -10 to 10 in x and z and -4 to 8 in y. It takes the first log with a natural leaf
        // right above it.
        for (class_2338 p : class_2338.method_10097(around.method_10069(-10, -4, -10),
                around.method_10069(10, 8, 10))) {
            if (level.method_8320(p).method_26164(class_3481.field_15475)
                    && level.method_8320(p.method_10084()).method_26164(class_3481.field_15503)
                    && !persistent(level.method_8320(p.method_10084()))) {
                log = p.method_10062();
                break;
            }
        }
        if (log == null) return false;
        // flood through the tree's logs and leaves, removing the natural leaves
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        Set<class_2338> seen = new HashSet<>();
        // The flood starts from that leaf.
        queue.add(log.method_10084());
        int removed = 0;
        // At most 400 leaves go. Cells more than 9 from the log, as method_19455 measures, are
        // ignored.
        while (!queue.isEmpty() && removed < 400) {
            class_2338 p = queue.poll();
            if (!seen.add(p) || p.method_19455(log) > 9) continue;
            class_2680 s = level.method_8320(p);
            // Logs are passed through unchanged, so the flood reaches leaves on other branches.
            // Any other block ends that path.
            if (s.method_26164(class_3481.field_15503) && !persistent(s)) {
                level.method_8652(p, class_2246.field_10124.method_9564(), 2);
                removed++;
            } else if (!s.method_26164(class_3481.field_15475)) continue;
            for (class_2350 d : class_2350.values()) queue.add(p.method_10093(d));
        }
        return removed > 10;
    }

    /** Survey report of the last tower or source placement. */
    public static String lastPlan = "";
    /**
     * lastPlan is overwritten by every towerPlan and sourcePlan call. lastSetBlocks counts the
     * writes of the last build's Site only, so the transmitter's fallback write is not included.
     */
    public static int lastSetBlocks;
    /** Heights above the tower base: the cabin interior and the mast tip. */
    public static final int CABIN = 24, TIP = 37;

    /** Corners of the stairwell landings, in climbing order. */
    private static final int[][] SPIRAL = {{-2, 2}, {2, 2}, {2, -2}, {-2, -2}};
    /** Footprint of the tower around its base: {x0, x1, z0, z1}. */
    private static final int[] TOWER_BOX = {-8, 8, -9, 16};
    /** Footprint of the source complex around its surface spot: {x0, x1, z0, z1}. */
    private static final int[] SOURCE_BOX = {-6, 13, -8, 8};

    /** Plans and builds the tower near {@code column}; returns its base. */
    public static class_2338 tower(class_3218 level, class_2338 column) {
        // The full search can run up to the Survey's two-and-a-half-second budget.
        class_2338 base = towerPlan(level, column);
        towerAt(level, base);
        return base;
    }

    /** Finds the tower's base without building anything. */
    public static class_2338 towerPlan(class_3218 level, class_2338 column) {
        Survey sv = new Survey(level);
        // Flat means a spread of up to 4 and rough up to 8, with TIP + 2 of height needed above
        // the median surface.
        Spot spot = sv.search(column, TOWER_BOX, 4, 8, TIP + 2, p -> staysNear(column, p)
                && towerClear(sv, p));
        lastPlan = sv.report(column, spot);
        return spot != null ? spot.pos() : lastResort(level, column, TIP + 2);
    }

    /** Builds the tower on {@code base}. */
    public static void towerAt(class_3218 level, class_2338 base) {
        // This fresh Survey only supplies an empty log cache; nothing from the planning survey
        // carries over.
        Site s = new Site(level, base, new Survey(level).logs);
        towerGround(s);
        towerFrame(s);
        towerStairs(s);
        towerCabin(s);
        towerMast(s);
        towerHut(s);
        s.finish();
        lastSetBlocks = s.calls;
    }

    /** A column within 1000 blocks of the world origin only accepts spots that are also
     * within 1000 blocks of it; columns farther out accept any spot. */
    private static boolean staysNear(class_2338 column, class_2338 p) {
        // 1000 squared. The squares are taken in long because a coordinate near 30 million,
        // squared, overflows int. Example: a column at (800, 600) sums to exactly 1,000,000, which
        // is not above r, so it counts as near and its spots must also be within 1000.
        final long r = 1_000_000;
        return (long) column.method_10263() * column.method_10263()
                + (long) column.method_10260() * column.method_10260() > r
                || (long) p.method_10263() * p.method_10263() + (long) p.method_10260() * p.method_10260() <= r;
    }

    /** The column's own surface, kept inside the build height. */
    private static class_2338 lastResort(class_3218 level, class_2338 column, int height) {
        // Clamped so that height + 1 cells fit above y and at least 8 fit above method_31607().
        // Example: with TIP + 2 = 39, y never exceeds method_31600() - 40.
        int y = class_3532.method_15340(surfaceTop(level, column.method_10263(), column.method_10260()),
                level.method_31607() + 8, level.method_31600() - height - 1);
        return new class_2338(column.method_10263(), y, column.method_10260());
    }

    /** The footprint and a three-block margin around it hold only wild ground, the
     * central part clear up to the mast tip. */
    private static boolean towerClear(Survey sv, class_2338 b) {
        final int margin = 3;
        class_2338.class_2339 m = new class_2338.class_2339();
        if (!sv.clearMargin(m, b, TOWER_BOX, margin)) return false;
        for (int x = TOWER_BOX[0]; x <= TOWER_BOX[1]; x++) {
            for (int z = TOWER_BOX[2]; z <= TOWER_BOX[3]; z++) {
                // Cells within 6 of the base hold the legs, cabin and mast, so they must be clear
                // up to TIP. The rest, hut included, must be clear up to 16.
                int top = Math.max(Math.abs(x), Math.abs(z)) <= 6 ? TIP : 16;
                // dryFrom is two below the base, so fluid is tolerated only in the lowest layer,
                // at base - 3.
                if (!sv.clearColumn(m, b.method_10263() + x, b.method_10260() + z, b.method_10264() - margin,
                        b.method_10264() + top, b.method_10264() - 2)) return false;
            }
        }
        return true;
    }

    /** Half-width of the tower legs at height {@code y}: 6 at the foot narrowing to 3. */
    private static int legW(int y) {
        // y 0 to 6 gives 6, 7 to 11 gives 5, 12 to 15 gives 4, and 16 up gives 3. The rings at 7,
        // 12 and 16 sit where the width changes.
        return y < 7 ? 6 : y < 12 ? 5 : y < 16 ? 4 : 3;
    }

    /** Cells that get a stone pier down to the ground: the leg feet, the stairwell
     * posts and the hut walls. */
    private static boolean towerPier(int x, int z) {
        int ax = Math.abs(x), az = Math.abs(z);
        boolean feet = ax == 6 && az == 6;
        // The eight cells of ring 3, at its corners and mid-sides.
        boolean stairs = Math.max(ax, az) == 3 && (ax == az || x == 0 || z == 0);
        boolean hut = (ax == 3 || x == 0) && (z == 9 || z == 14) || ax == 3 && (z == 11 || z == 12);
        return feet || stairs || hut;
    }

    /** Floor cells of the stairwell, the hut and the path between them. */
    private static boolean towerDeck(int x, int z) {
        return Math.max(Math.abs(x), Math.abs(z)) <= 3 || Math.abs(x) <= 3 && z >= 9 && z <= 14
                || x >= -2 && x <= 0 && z >= 3 && z <= 8;
    }

    /** Clears the footprint, fills under it with piers, banks or floor, then grades the
     * land around it. */
    private static void towerGround(Site s) {
        for (int x = -8; x <= 8; x++) for (int z = -9; z <= 16; z++) {
            // The pad is one cell inside the box on each side in x and z. The outer ring only
            // loses trees here and is graded afterwards.
            boolean pad = Math.abs(x) <= 7 && z >= -8 && z <= 15;
            // the pad is cleared to 16 high, trees over the whole area to 40
            for (int dy = 0; dy <= 40; dy++) {
                if (!s.get(x, dy, z).method_26215() && (pad && dy <= 16 || s.isTree(x, dy, z)))
                    s.air(x, dy, z);
            }
            // trunks left hanging above a felled cut go too
            s.topOff(x, TIP + 4, z);
            if (!pad) continue;
            // depth counts non-ground cells under the pad, up to 48; 0 means the cell just below
            // is ground.
            int depth = 0;
            while (depth < 48 && !ground(s.get(x, -1 - depth, z))) depth++;
            boolean pier = towerPier(x, z);
            // Ground right at pad level only has its top block rerolled.
            if (depth == 0) {
                class_2680 top = s.get(x, -1, z);
                if (top.method_27852(class_2246.field_10566) || top.method_27852(class_2246.field_10219) && s.chance(0.2f))
                    s.put(x, -1, z, s.chance(0.5f) ? class_2246.field_10253 : class_2246.field_10219);
            } else if (pier) {
                for (int d = 1; d <= depth; d++) s.put(x, -d, z, s.pick(
                        class_2246.field_10056, class_2246.field_10065, 0.3f));
            } else if (depth <= 3) {
                // Gaps of one to three are banked solid. Deeper gaps get only piers, plus a single
                // floor layer under deck cells.
                for (int d = 1; d <= depth; d++) s.bank(x, -d, z, d == 1
                        ? s.pick(class_2246.field_10219, class_2246.field_10253, 0.4f)
                        : class_2246.field_10566.method_9564());
            } else if (towerDeck(x, z)) {
                s.put(x, -1, z, s.pick(class_2246.field_9975, class_2246.field_10075, 0.2f));
            }
        }
        // Grades towards the pad's rectangle at y 0, out to 6 blocks.
        grade(s, -7, -8, 7, 15, 0, 6);
    }

    /** Slopes the land around the rectangle (x0, z0)-(x1, z1) towards height {@code y}:
     * higher ground is cut and lower ground banked, one block per block of distance,
     * out to {@code band}. */
    private static void grade(Site s, int x0, int z0, int x1, int z1, int y, int band) {
        for (int x = x0 - band; x <= x1 + band; x++) for (int z = z0 - band; z <= z1 + band; z++) {
            // d is the distance outside the rectangle along the larger axis. Cells inside (d <= 0)
            // or beyond band are skipped.
            int d = Math.max(Math.max(x0 - x, x - x1), Math.max(z0 - z, z - z1));
            if (d <= 0 || d > band) continue;
            class_2338 w = s.at(x, 0, z);
            // top is relative to the Site origin and is the first cell above ground, so the ground
            // surface is at top - 1.
            int top = surfaceTop(s.level, w.method_10263(), w.method_10260()) - s.o.method_10264();
            // water stays as it is
            if (!s.get(x, top - 1, z).method_26227().method_15769()
                    || !s.get(x, top, z).method_26227().method_15769()) continue;
            // Cuts down to y + d only when 10 blocks or fewer would go. Example: y 0, d 2, top 5
            // cuts cells 2 to 4 and leaves the surface block at 1.
            if (top > y + d && top - (y + d) <= 10) {
                for (int yy = y + d; yy < top; yy++) s.cut(x, yy, z);
                // trees standing on the cut ground go with it
                for (int yy = top; yy < top + 30; yy++) if (s.isTree(x, yy, z)) s.cut(x, yy, z);
                if (s.get(x, y + d - 1, z).method_27852(class_2246.field_10566))
                    s.put(x, y + d - 1, z, class_2246.field_10219);
            } else if (top < y - d) {
                // Banks at most 10 deep. Example: y 0, d 2, top -6 fills cells -6 to -3, and the
                // top one gets the surface pick.
                for (int yy = Math.max(top, y - d - 10); yy < y - d; yy++)
                    s.bank(x, yy, z, yy == y - d - 1 ? s.pick(class_2246.field_10219,
                            class_2246.field_10253, 0.3f) : class_2246.field_10566.method_9564());
            }
        }
    }

    /** Four tapering legs joined by rings, with diagonal braces on the lower spans. */
    private static void towerFrame(Site s) {
        class_2680 steel = class_2246.field_28895.method_9564();
        for (int sx = -1; sx <= 1; sx += 2) for (int sz = -1; sz <= 1; sz += 2) {
            s.put(6 * sx, 0, 6 * sz, class_2246.field_10093);
            for (int y = 1; y < 23; y++) {
                int w = legW(y);
                s.put(w * sx, y, w * sz, steel);
                // where the leg steps in, join it to the cell below
                if (legW(y - 1) > w) {
                    s.put((w + 1) * sx, y, (w + 1) * sz, steel);
                    s.put((w + 1) * sx, y, w * sz, steel);
                    s.put(w * sx, y, (w + 1) * sz, steel);
                }
            }
        }
        // rings around the legs, with spokes in to the stairwell
        for (int y : new int[]{7, 12, 16, 20}) {
            int w = legW(y);
            for (int u = -w; u <= w; u++) {
                s.put(u, y, w, steel);
                s.put(u, y, -w, steel);
                s.put(w, y, u, steel);
                s.put(-w, y, u, steel);
            }
            // Spokes run from the stairwell's edge at 3 to just inside the ring at w.
            for (int d = 3; d < w; d++) {
                s.put(0, y, d, steel);
                s.put(0, y, -d, steel);
                s.put(d, y, 0, steel);
                s.put(-d, y, 0, steel);
            }
        }
        // The first call rises from u = ±5 at y 1 to the middle at y 6. The second falls from u =
        // ±4 at y 11 to the middle at y 7.
        brace(s, 6, 1, 6);
        brace(s, 5, 11, 7);
    }

    /** An X of bars on each of the four faces at half-width {@code w}, running from the
     * outer ends at {@code y0} to the middle at {@code y1}. */
    private static void brace(Site s, int w, int y0, int y1) {
        class_2680 bars = class_2246.field_10576.method_9564();
        // reach equals the height span, so each half is a 45° diagonal ending at u = 0.
        int reach = Math.abs(y1 - y0);
        for (int face = 0; face < 4; face++) {
            line(s, face, w, -reach, y0, 0, y1, bars);
            line(s, face, w, reach, y0, 0, y1, bars);
        }
    }

    /** A diagonal on one face from (u0, y0) towards (u1, y1), one block each way per
     * step, with the cell below each step filled so it connects. */
    private static void line(Site s, int face, int w, int u0, int y0, int u1, int y1,
                             class_2680 b) {
        int du = Integer.signum(u1 - u0), dy = Integer.signum(y1 - y0);
        for (int i = 0; i <= Math.abs(u1 - u0); i++) {
            int u = u0 + du * i, y = y0 + dy * i;
            facePut(s, face, w, u, y, b);
            // Fills the cell one step back in y, below when rising and above when falling, so each
            // step shares a face with the one before.
            if (i > 0) facePut(s, face, w, u, y - dy, b);
        }
    }

    /** Fills a cell on face 0 (+z), 1 (-z), 2 (+x) or 3 (-x). */
    private static void facePut(Site s, int face, int w, int u, int y, class_2680 b) {
        // fill never replaces the build's own cells, so braces leave legs and rings intact.
        switch (face) {
            case 0 -> s.fill(u, y, w, b);
            case 1 -> s.fill(u, y, -w, b);
            case 2 -> s.fill(w, y, u, b);
            default -> s.fill(-w, y, u, b);
        }
    }

    /** The stairwell inside the legs: a central post and eight flights of three steps
     * turning at the corner landings. */
    private static void towerStairs(Site s) {
        class_2680 bars = class_2246.field_10576.method_9564();
        for (int y = 0; y < 23; y++) {
            for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) {
                // The frame's own cells inside the stairwell survive this clearing.
                if (!s.mine(x, y, z)) s.air(x, y, z);
            }
            s.put(0, y, 0, class_2246.field_23985.method_9564()); // central post
        }
        // two-high fence of bars around the bottom
        for (int y = 0; y <= 1; y++) {
            for (int u = -2; u <= 2; u++) {
                s.fill(u, y, 3, bars);
                s.fill(u, y, -3, bars);
                s.fill(3, y, u, bars);
                s.fill(-3, y, u, bars);
            }
        }
        // 8 flights of 3 steps, turning at each corner
        for (int k = 0; k < 8; k++) {
            // Corners are four apart, so a flight's three steps bridge the gap and the next corner
            // is the next landing.
            int[] c = SPIRAL[k % 4], n = SPIRAL[(k + 1) % 4];
            int dx = Integer.signum(n[0] - c[0]), dz = Integer.signum(n[1] - c[1]);
            class_2350 up = class_2350.method_50026(dx, 0, dz);
            // Each flight rises three, so eight rise 24, which is CABIN. The top flight's last
            // step at (-2, 23, 1) lies in the cabin floor's opening.
            int level = 3 * k; // landing block's y
            if (level > 0) {
                // A top slab one below the landing level puts its surface flush with the previous
                // flight's last step.
                s.put(c[0], level - 1, c[1], slab(class_2246.field_10071, true)); // the landing
                if (s.chance(0.35f)) s.put(c[0], level, c[1], class_2246.field_28680);
                if (level >= 9 && s.chance(0.6f))
                    s.fill(c[0], level - 2, c[1], class_2246.field_10343.method_9564());
            }
            rails(s, c[0], c[1], level);
            for (int i = 1; i <= 3; i++) {
                int x = c[0] + dx * i, z = c[1] + dz * i, y = level + i - 1;
                class_2248 step = s.chance(0.2f) ? class_2246.field_10616 : class_2246.field_10569;
                s.put(x, y, z, stair(step, up, false));
                rails(s, x, z, y + 1);
            }
        }
        // This comes last so the doorway cuts through the fence and rails; air clears own cells
        // too.
        s.air(-2, 0, 3);
        s.air(-2, 1, 3); // doorway
    }

    /** Two-high rails beside the step or landing at (x, z), below the cabin floor. */
    private static void rails(Site s, int x, int z, int y) {
        class_2680 b = class_2246.field_10576.method_9564();
        int sx = Integer.signum(x), sz = Integer.signum(z);
        for (int dy = 0; dy < 2; dy++) {
            // Rails stop below 23 so none pokes through the cabin floor.
            if (y + dy >= 23) continue;
            if (Math.abs(x) == 2) {
                s.fill(3 * sx, y + dy, z, b); // outer
                if (Math.abs(z) < 2) s.fill(sx, y + dy, z, b); // inner
            }
            if (Math.abs(z) == 2) {
                s.fill(x, y + dy, 3 * sz, b);
                if (Math.abs(x) < 2) s.fill(x, y + dy, sz, b);
            }
            if (Math.abs(x) == 2 && Math.abs(z) == 2) {
                s.fill(3 * sx, y + dy, 3 * sz, b);
            }
        }
    }

    /** The cabin on top of the legs: deck, windowed walls, door, roof, vines and the
     * furniture inside. */
    private static void towerCabin(Site s) {
        // f = 23 is one above the last leg block at 22. The floor's walking level is CABIN.
        final int f = 23;
        for (int y = f; y <= f + 9; y++) for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) {
            if (!s.mine(x, y, z)) s.air(x, y, z);
        }
        for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) {
            // the opening over the top flight of stairs
            if (x == -2 && z >= -2 && z <= 1 || x == -1 && z == -2) continue;
            s.put(x, f, z, s.pick(class_2246.field_9975, class_2246.field_10075, 0.12f));
            int ring = Math.max(Math.abs(x), Math.abs(z));
            if (ring == 4) {
                class_2350 in = Math.abs(x) == 4 ? (x > 0 ? class_2350.field_11039 : class_2350.field_11034)
                        : (z > 0 ? class_2350.field_11043 : class_2350.field_11035);
                s.put(x, f - 1, z, stair(class_2246.field_28893, in, true));
                if (s.chance(0.12f)) s.put(x, f + 1, z, class_2246.field_28680);
            } else if (ring == 5) {
                s.put(x, f + 1, z, class_2246.field_10132);
            }
        }
        for (int[] r : new int[][]{{-1, -1}, {-1, 0}, {-1, 1}, {0, -2}}) {
            s.put(r[0], f + 1, r[1], class_2246.field_10020);
        }
        // walls: corner posts, a solid bottom course and the door gap, windows above
        List<int[]> panes = new ArrayList<>();
        for (int y = f + 1; y <= f + 3; y++) for (int u = -3; u <= 3; u++) {
            for (int[] p : new int[][]{{u, 3}, {u, -3}, {3, u}, {-3, u}}) {
                int x = p[0], z = p[1];
                if (Math.abs(x) == 3 && Math.abs(z) == 3) { s.put(x, y, z, class_2246.field_10037); continue; }
                // z 3 at x -2 and -1 stays solid at every height.
                if (y != f + 1 && !(z == 3 && (x == -2 || x == -1))) {
                    s.put(x, y, z, class_2246.field_10285);
                    // The door's column stays out of panes, so no broken pane or trapdoor lands in
                    // the doorway. That leaves 17 panes per layer, 34 in all, so three removals
                    // always find one.
                    if (x != 1 || z != -3) panes.add(new int[]{x, y, z});
                } else {
                    s.put(x, y, z, s.pick(class_2246.field_9975, class_2246.field_10075, 0.1f));
                }
            }
        }
        // The upper door half replaces the pane at (1, f + 2, -3), since put accepts own cells.
        s.door(1, f + 1, -3, class_2246.field_10521, class_2350.field_11043);
        s.put(1, f + 3, -3, class_2246.field_10597.method_9564().method_11657(class_2541.field_11703, true));
        // two broken panes and one open trapdoor
        for (int i = 0; i < 3; i++) {
            int[] p = panes.remove(s.r.method_43048(panes.size()));
            if (i < 2) s.air(p[0], p[1], p[2]);
            else s.put(p[0], p[1], p[2], class_2246.field_10323.method_9564()
                    .method_11657(class_2533.field_11177, Math.abs(p[0]) == 3
                            ? (p[0] > 0 ? class_2350.field_11039 : class_2350.field_11034)
                            : (p[2] > 0 ? class_2350.field_11043 : class_2350.field_11035))
                    .method_11657(class_2533.field_11631, true));
        }
        // roof, with a patch of a different slab around a random point
        int ry = f + 4;
        // gx and gz, each -3 to 3, centre the green patch. Up to 0.9 of noise roughens its edge.
        double gx = s.r.method_43048(7) - 3, gz = s.r.method_43048(7) - 3;
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) {
            int ring = Math.max(Math.abs(x), Math.abs(z));
            double d = Math.sqrt((x - gx) * (x - gx) + (z - gz) * (z - gz)) + s.r.method_43057() * 0.9;
            boolean green = d < 2.8, raw = d > 6.2;
            class_2248 slab = green ? class_2246.field_33410 : raw ? class_2246.field_27169 : class_2246.field_27168;
            // Rings 0 and 1 sit one higher than rings 2 to 4, raising the middle. No draw is made
            // for ring 3.
            if (ring == 0) s.put(x, ry + 1, z, green ? class_2246.field_33408 : class_2246.field_27136);
            else if (ring == 1) s.put(x, ry + 1, z, slab(slab, false));
            else if (ring == 2) {
                if (!s.chance(0.08f)) s.put(x, ry, z, slab(slab, true));
            } else if (ring == 3 || !s.chance(0.06f)) s.put(x, ry, z, slab(slab, false));
        }
        // vines hanging down the outside
        for (int i = 0; i < 7; i++) {
            // u runs from -5 to 5 along the face, and length from 2 to 6.
            int u = s.r.method_43048(11) - 5, side = s.r.method_43048(4), len = 2 + s.r.method_43048(5);
            int[][] at = {{u, 6}, {u, -6}, {6, u}, {-6, u}};
            class_2350 wall = side == 0 ? class_2350.field_11043 : side == 1 ? class_2350.field_11035
                    : side == 2 ? class_2350.field_11039 : class_2350.field_11034;
            s.vine(at[side][0], f, at[side][1], wall, len);
        }
        // furniture
        s.put(0, f + 1, 0, class_2246.field_16336);
        s.put(0, f + 1, 1, stair(class_2246.field_10569, class_2350.field_11035, false));
        s.put(0, f + 4, 0, class_2246.field_22110.method_9564().method_11657(class_3749.field_16545, true));
        s.put(2, f + 1, 0, class_2246.field_10223);
        s.put(2, f + 1, 1, slab(class_2246.field_10071, true));
        s.put(2, f + 2, 1, class_2246.field_22110);
        s.put(2, f + 1, -2, class_2246.field_16330.method_9564().method_11657(class_3715.field_16404, class_2350.field_11039));
        s.put(0, f + 1, -1, class_2246.field_10592);
        for (int[] c : new int[][]{{2, 2}, {-2, -2}, {2, -2}, {-2, 2}})
            s.put(c[0], f + 3, c[1], class_2246.field_10343);
        s.sign(-2, f + 2, 2, class_2350.field_11043,
                "gur fvtany", "jnf arire", "ybfg", "- j.");
    }

    /** The mast on the cabin roof: a post with a head and a rod on top, cross-arms of
     * rods, side braces and a frame on one side. */
    private static void towerMast(Site s) {
        // 29 is one above the roof's centre block at f + 5 = 28. The post runs from 29 to 35, the
        // head is at 36 and the rod at 37, which is TIP.
        final int y0 = 29;
        for (int y = y0; y <= y0 + 6; y++) {
            s.put(0, y, 0, class_2246.field_28895);
        }
        // head
        s.put(0, y0 + 7, 0, class_2246.field_10058);
        for (class_2350 d : class_2350.class_2353.field_11062) {
            s.put(d.method_10148(), y0 + 7, d.method_10165(), class_2246.field_31037);
        }
        s.put(0, y0 + 8, 0, rod(class_2350.field_11036));
        // cross-arms
        for (int i = 1; i <= 2; i++) {
            s.put(i, y0 + 2, 0, rod(class_2350.field_11034));
            s.put(-i, y0 + 2, 0, rod(class_2350.field_11039));
            s.put(0, y0 + 5, i, rod(class_2350.field_11035));
            s.put(0, y0 + 5, -i, rod(class_2350.field_11043));
        }
        // side braces
        for (int y = y0 - 1; y <= y0 + 1; y++) {
            s.put(2, y, 0, class_2246.field_23985);
            if (y > y0 - 1) s.put(-2, y, 0, class_2246.field_23985);
        }
        // frame on the +z side
        class_2680 q = class_2246.field_9978.method_9564();
        for (int[] d : new int[][]{{0, 0}, {-1, 1}, {0, 1}, {1, 1}, {0, 2}}) {
            s.put(d[0], y0 + d[1], 2, q);
        }
        s.put(-1, y0 + 2, 2, stair(class_2246.field_10245, class_2350.field_11034, false));
        s.put(1, y0 + 2, 2, stair(class_2246.field_10245, class_2350.field_11039, false));
        s.put(-1, y0, 2, stair(class_2246.field_10245, class_2350.field_11034, true));
        s.put(1, y0, 2, stair(class_2246.field_10245, class_2350.field_11039, true));
        s.put(0, y0 + 1, 1, class_2246.field_28895);
        s.put(0, y0 + 1, 3, rod(class_2350.field_11035));
    }

    /** The radio hut beside the tower (z 9 to 14): walls, a gabled roof, windows, the
     * listening desk with its sign, the key chest and vines. */
    private static void towerHut(Site s) {
        final int z0 = 9, z1 = 14;
        for (int x = -3; x <= 3; x++) for (int z = z0; z <= z1; z++) {
            boolean wall = Math.abs(x) == 3 || z == z0 || z == z1;
            if (!wall) s.put(x, -1, z, s.pick(class_2246.field_9975, class_2246.field_10075, 0.15f));
            for (int y = 0; y <= 3; y++) {
                if (!wall) s.air(x, y, z);
                else if (Math.abs(x) == 3 && (z == z0 || z == z1)) {
                    s.put(x, y, z, class_2246.field_10037); // corner posts
                } else {
                    s.put(x, y, z, y == 0 ? s.pick(class_2246.field_10445, class_2246.field_9989, 0.35f)
                            : s.pick(class_2246.field_9975, class_2246.field_10075, 0.1f));
                }
            }
        }
        // gable ends under the roof
        for (int z = z0 + 1; z < z1; z++) {
            s.put(3, 4, z, class_2246.field_9975);
            s.put(-3, 4, z, class_2246.field_9975);
            if (z == 11 || z == 12) { s.put(3, 5, z, class_2246.field_9975); s.put(-3, 5, z, class_2246.field_9975); }
        }
        // roof rows {z, y}, rising to the ridge at z 11-12
        int[][] roof = {{8, 3}, {9, 4}, {10, 5}, {11, 6}, {12, 6}, {13, 5}, {14, 4}, {15, 3}};
        for (int[] row : roof) {
            class_2350 up = row[0] <= 11 ? class_2350.field_11035 : class_2350.field_11043;
            for (int x = -4; x <= 4; x++) {
                if (!s.chance(0.05f)) s.put(x, row[1], row[0], stair(class_2246.field_10616, up, false));
            }
        }
        s.door(0, 0, z0, class_2246.field_10521, class_2350.field_11043);
        // windows, one left open and one with an open trapdoor
        s.put(-2, 1, z0, class_2246.field_10285);
        s.put(2, 1, z0, class_2246.field_10285);
        s.put(3, 1, 11, class_2246.field_10285);
        s.air(3, 1, 12);
        s.put(-3, 1, 12, class_2246.field_10285);
        s.put(-3, 1, 11, class_2246.field_10323.method_9564()
                .method_11657(class_2533.field_11177, class_2350.field_11034).method_11657(class_2533.field_11631, true));
        // the desk against the far wall
        for (int x = -1; x <= 1; x++) {
            s.put(x, 0, z1 - 1, slab(class_2246.field_10071, true));
        }
        s.put(-1, 1, z1 - 1, class_2246.field_23261);
        s.put(0, 1, z1 - 1, class_2246.field_23873);
        s.put(0, 1, z1 - 2, lever(class_2350.field_11043));
        s.put(1, 1, z1 - 1, class_2246.field_10429);
        s.sign(0, 2, z1 - 1, class_2350.field_11043, "14.73 MHz", "", "LISTENING", "");
        s.glow(0, 2, z1 - 1);
        s.put(0, 0, z1 - 2, stair(class_2246.field_10569, class_2350.field_11043, false)); // seat
        s.put(-2, 0, z1 - 1, class_2246.field_10223);
        s.put(-2, 1, z1 - 1, class_2246.field_10179);
        s.put(-2, 2, z1 - 1, class_2246.field_27099.method_9564()
                .method_11657(class_5544.field_27175, true).method_11657(class_5544.field_27174, 2));
        s.put(2, 0, z0 + 1, class_2246.field_16328.method_9564().method_11657(class_3708.field_16320, class_2350.field_11036));
        s.put(-1, 0, 11, class_2246.field_10592);
        s.put(-2, 2, z0 + 1, class_2246.field_10343);
        s.put(2, 2, z1 - 1, class_2246.field_10343);
        // the receiver and supplies; dropped at the door if no chest fits
        keyChest(s, new int[][]{{2, 0, z1 - 1}, {2, 0, 11}, {-2, 0, 11}, {-1, 0, 12}},
                new int[]{-2, 2, z0 + 1, z1 - 1, 0}, class_2350.field_11043, s.at(0, 0, z0 - 1),
                new int[]{13, 22}, new class_1799(ModItems.RECEIVER.get()),
                new class_1799(class_1802.field_8810, 16));
        // a worn path from the stairwell door to the hut
        for (int[] p : new int[][]{{0, 8}, {0, 7}, {0, 6}, {0, 5}, {0, 4}, {-1, 4}, {-2, 4}, {-1, 5}}) {
            if (s.get(p[0], -1, p[1]).method_26164(class_3481.field_29822)) {
                s.put(p[0], -1, p[1], s.pick(class_2246.field_10253, class_2246.field_10255, 0.35f));
            }
        }
        s.vine(4, 3, 11, class_2350.field_11039, 3);
        s.vine(4, 3, 13, class_2350.field_11039, 2);
        s.vine(-4, 3, 12, class_2350.field_11034, 4);
        s.vine(-4, 3, 10, class_2350.field_11034, 2);
    }

    /** Places a chest at the first free cell of {@code spots}, else at any free cell of
     * the floor rectangle {x0, x1, z0, z1, y}, and fills {@code slots} with
     * {@code items}. With no room, the items are dropped at {@code drop}. */
    private static void keyChest(Site s, int[][] spots, int[] floor, class_2350 facing,
                                 class_2338 drop, int[] slots, class_1799... items) {
        class_2338 at = s.chest(spots, facing);
        // The fallback scans the floor rectangle in x-major order and stops at the first cell that
        // takes a chest.
        for (int x = floor[0]; x <= floor[1] && at == null; x++) {
            for (int z = floor[2]; z <= floor[3] && at == null; z++) {
                if (s.get(x, floor[4], z).method_45474())
                    at = s.chest(new int[][]{{x, floor[4], z}}, facing);
            }
        }
        if (at != null && s.level.method_8321(at) instanceof class_2595 c) {
            // slots[i] pairs with items[i], so items needs at least as many entries as slots.
            for (int i = 0; i < slots.length; i++) c.method_5447(slots[i], items[i]);
            return;
        }
        SignalLost.LOGGER.warn("Signal Lost: no room for the chest at {}, dropping its contents",
                drop.method_23854());
        for (class_1799 it : items) {
            // Spawned at the cell's centre, 0.3 up, with zero velocity.
            class_1542 e = new class_1542(s.level, drop.method_10263() + 0.5, drop.method_10264() + 0.3,
                    drop.method_10260() + 0.5, it);
            e.method_35190();
            e.method_18800(0, 0, 0);
            s.level.method_8649(e);
        }
    }

    /** Plans and builds the source complex near {@code column}; returns the
     * transmitter's position. */
    public static class_2338 source(class_3218 level, class_2338 column) {
        return sourceAt(level, sourcePlan(level, column));
    }

    /** Finds the site without building: {x, z, surface y, flights}. */
    public static int[] sourcePlan(class_3218 level, class_2338 column) {
        return sourcePlan(new Survey(level), column);
    }

    /** Centre of the underground room for a plan. */
    public static class_2338 sourceRoomCentre(int[] plan) {
        // The room floor is five blocks per flight under the surface. Example: surface 70 with 3
        // flights gives y 55.
        return new class_2338(plan[0], plan[2] - 5 * plan[3], plan[1]);
    }

    /** Builds the source complex on a plan; returns the transmitter's position. */
    public static class_2338 sourceAt(class_3218 level, int[] plan) {
        // t is the depth from the room floor, the Site's y 0, to the surface, so surface parts are
        // placed at y = t.
        int m = plan[3], t = 5 * m;
        Site s = new Site(level, new class_2338(plan[0], plan[2] - t, plan[1]), new Survey(level).logs);
        // The ground is cleared and banked before the room, shaft and surface claim their cells.
        // The transmitter goes in last.
        sourceGround(s, t);
        sourceRoom(s);
        sourceShaft(s, m, t);
        sourceSurface(s, t);
        class_2680 tr = ModBlocks.TRANSMITTER.get().method_9564();
        class_2338 transmitter = null;
        // the free floor cell nearest the room's centre, ring by ring
        for (int r = 0; r <= 3 && transmitter == null; r++) {
            for (class_2338 p : class_2338.method_10097(s.at(-r, 0, -r), s.at(r, 0, r))) {
                // Only cells exactly on ring r are tried, nearest ring first: r = 0 is the centre
                // alone, r = 1 the eight cells around it.
                if (Math.max(Math.abs(p.method_10263() - s.o.method_10263()),
                        Math.abs(p.method_10260() - s.o.method_10260())) != r) {
                    continue;
                }
                // put also accepts cells this build already owns.
                if (s.put(p.method_10062(), tr)) {
                    transmitter = p.method_10062();
                    break;
                }
            }
        }
        // nothing free: place it at the centre regardless
        if (transmitter == null) {
            // This write goes straight to the level, ignoring ownership and wildness, and is not
            // counted in calls.
            transmitter = s.at(0, 0, 0);
            level.method_8652(transmitter, tr, 3);
        }
        s.finish();
        lastSetBlocks = s.calls;
        return transmitter;
    }

    /** Searches for a clear surface spot with the most flights (two to four) of
     * untouched ground beneath it. */
    private static int[] sourcePlan(Survey sv, class_2338 column) {
        class_3218 level = sv.level;
        int minFloor = level.method_31607() + 7;
        // A one-element array, so the lambda can report the flight count it settled on.
        int[] flights = new int[1];
        Spot spot = sv.search(column, SOURCE_BOX, 5, 10, 22, p -> {
            // Ten above minFloor is the least surface height that holds two flights of five.
            if (p.method_10264() < minFloor + 10 || !staysNear(column, p) || !sourceClear(sv, p)) {
                return false;
            }
            // deepest room first
            for (int fl = class_3532.method_15340((p.method_10264() - minFloor) / 5, 1, 4); fl >= 2; fl--) {
                if (untouched(sv, new class_2338(p.method_10263(), p.method_10264() - 5 * fl, p.method_10260()), 5 * fl)) {
                    flights[0] = fl;
                    return true;
                }
            }
            return false;
        });
        lastPlan = sv.report(column, spot);
        if (spot == null) {
            class_2338 b = lastResort(level, column, 22);
            // The fallback may use a single flight, which the search never accepts. The surface is
            // raised only when it is less than five above minFloor: minFloor + 3 gives one flight
            // and a surface of minFloor + 5, which puts the room floor at minFloor.
            int most = class_3532.method_15340((b.method_10264() - minFloor) / 5, 1, 4);
            return new int[]{b.method_10263(), b.method_10260(), Math.max(b.method_10264(), minFloor + 5 * most), most};
        }
        return new int[]{spot.pos().method_10263(), spot.pos().method_10260(), spot.pos().method_10264(), flights[0]};
    }

    /** The footprint and a three-block margin hold only wild ground, clear 12 up and 19
     * under the mast. */
    private static boolean sourceClear(Survey sv, class_2338 p) {
        class_2338.class_2339 m = new class_2338.class_2339();
        if (!sv.clearMargin(m, p, SOURCE_BOX, 3)) return false;
        for (int x = SOURCE_BOX[0]; x <= SOURCE_BOX[1]; x++) {
            for (int z = SOURCE_BOX[2]; z <= SOURCE_BOX[3]; z++) {
                int top = x >= 6 && x <= 10 && Math.abs(z) <= 2 ? 19 : 12;
                if (!sv.clearColumn(m, p.method_10263() + x, p.method_10260() + z, p.method_10264() - 2,
                        p.method_10264() + top, p.method_10264() - 2)) return false;
            }
        }
        return true;
    }

    /** Whether the room and shaft volume above {@code floor} is all wild ground. */
    private static boolean untouched(Survey sv, class_2338 floor, int t) {
        class_2338.class_2339 m = new class_2338.class_2339();
        for (int x = -5; x <= 9; x++) for (int z = -5; z <= 5; z++) {
            // East of the room the volume spans only |z| <= 4, the width of the shaft.
            if (x > 5 && Math.abs(z) > 4) continue;
            // the room is checked to its ceiling, the shaft and the centre up to the surface
            int yTop = x <= 4 && (Math.abs(x) > 1 || Math.abs(z) > 1) ? 4 : t - 1;
            for (int y = -1; y <= yTop; y++) {
                m.method_10103(floor.method_10263() + x, floor.method_10264() + y, floor.method_10260() + z);
                if (!wildGround(sv.level, m, sv.level.method_8320(m), sv.logs)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Clears the surface above the complex, banks up under it and grades around it. */
    private static void sourceGround(Site s, int t) {
        for (int x = -3; x <= 10; x++) for (int z = -4; z <= 6; z++) {
            for (int y = t; y <= t + 30; y++) {
                if (!s.get(x, y, z).method_26215() && (y <= t + 12 || s.isTree(x, y, z))) s.cut(x, y, z);
            }
            s.topOff(x, t + 31, z);
            // Looks at most 11 blocks down. With no ground that close, the column is left
            // unbanked.
            int g = t - 1;
            while (g > t - 12 && !ground(s.get(x, g, z))) g--;
            // fill up to the surface only where there is ground to stand on
            if (ground(s.get(x, g, z))) {
                for (int y = g + 1; y < t; y++) {
                    s.bank(x, y, z, y == t - 1
                            ? s.pick(class_2246.field_10219, class_2246.field_10253, 0.4f)
                            : class_2246.field_10566.method_9564());
                }
            }
            if (s.get(x, t - 1, z).method_27852(class_2246.field_10219) && s.chance(0.35f)) {
                s.put(x, t - 1, z, class_2246.field_10253);
            }
        }
        grade(s, -3, -4, 10, 6, t, 6);
    }

    /** Wall material: one mix for the room, another for the shaft and surface. */
    private static class_2680 shell(Site s, boolean room) {
        return room ? s.pick(class_2246.field_28896, class_2246.field_29223, 0.2f)
                : s.chance(0.15f) ? class_2246.field_10416.method_9564()
                        : s.pick(class_2246.field_10056, class_2246.field_10065, 0.15f);
    }

    /** The underground room: a walled box with a central post, candles, an equipment
     * rack, furniture, a chest and a sign. */
    private static void sourceRoom(Site s) {
        for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) {
            for (int y = -1; y <= 4; y++) {
                if (Math.abs(x) == 5 || Math.abs(z) == 5 || y == -1 || y == 4) {
                    s.put(x, y, z, shell(s, true));
                } else {
                    s.air(x, y, z);
                }
            }
        }
        // central post with candles around its foot
        for (int y = 1; y <= 4; y++) s.put(0, y, 0, class_2246.field_23985);
        for (int[] c : new int[][]{{-1, -1, 3}, {1, -1, 2}, {-1, 1, 1}, {1, 1, 2}}) {
            s.put(c[0], 0, c[1], class_2246.field_27099.method_9564()
                    .method_11657(class_5544.field_27175, true).method_11657(class_5544.field_27174, c[2]));
        }
        // runs along the floor from the post
        for (int z = -3; z <= -1; z++) s.put(0, 0, z, class_2246.field_23985.method_9564().method_11657(
                class_5172.field_11459, class_2350.class_2351.field_11051));
        for (int x = 1; x <= 3; x++) s.put(x, 0, 0, class_2246.field_23985.method_9564().method_11657(
                class_5172.field_11459, class_2350.class_2351.field_11048));
        // a two-high equipment rack along the -z wall
        class_2680[][] rack = {
                {class_2246.field_10179.method_9564(), class_2246.field_23874.method_9564()},
                {class_2246.field_23873.method_9564(), class_2246.field_23261.method_9564()},
                {class_2246.field_10223.method_9564(), class_2246.field_10429.method_9564()},
                {class_2246.field_23873.method_9564(), class_2246.field_23873.method_9564()},
                {class_2246.field_10524.method_9564(), class_2246.field_10179.method_9564()},
                {class_2246.field_23874.method_9564(), class_2246.field_23873.method_9564()}};
        for (int i = 0; i < rack.length; i++) {
            s.put(i - 3, 0, -4, rack[i][0]);
            s.put(i - 3, 1, -4, rack[i][1]);
        }
        s.put(-3, 1, -3, class_2246.field_23864.method_9564()
                .method_11657(class_2269.field_11007, class_2738.field_12471)
                .method_11657(class_2269.field_11177, class_2350.field_11035));
        s.put(0, 1, -3, lever(class_2350.field_11035));
        s.put(2, 1, -3, lever(class_2350.field_11035));
        s.put(-3, 2, -4, class_2246.field_27099.method_9564().method_11657(class_5544.field_27175, true));
        s.put(-4, 0, -1, class_2246.field_27099.method_9564()
                .method_11657(class_5544.field_27175, true).method_11657(class_5544.field_27174, 2));
        s.put(2, 2, -4, class_2246.field_27099.method_9564()
                .method_11657(class_5544.field_27175, true).method_11657(class_5544.field_27174, 3));
        s.put(-3, 0, 2, class_2246.field_10473);
        s.put(-3, 0, 3, class_2246.field_10473);
        s.put(-3, 0, 4, class_2246.field_10466);
        s.put(-2, 0, 3, class_2246.field_10481.method_9564().method_11657(
                class_2484.field_11505, 5));
        s.put(-2, 0, 1, class_2246.field_10592);
        s.put(-1, 0, 3, class_2246.field_10592);
        s.put(-4, 0, 1, class_2246.field_27099.method_9564().method_11657(class_5544.field_27175, true));
        keyChest(s, new int[][]{{-4, 0, 3}, {-4, 0, -2}, {-3, 0, -2}, {3, 0, -3}},
                new int[]{-4, 4, -3, 4, 0}, class_2350.field_11034, s.at(-2, 0, -2),
                new int[]{13}, new class_1799(class_1802.field_8407, 3));
        s.sign(-4, 1, 0, class_2350.field_11034, "i made it", "it is so", "loud down here", "- w.");
        s.glow(-4, 1, 0);
        s.put(-2, 3, -2, class_2246.field_22110.method_9564().method_11657(class_3749.field_16545, true));
        s.put(2, 3, 2, class_2246.field_22110.method_9564().method_11657(class_3749.field_16545, true));
        s.put(3, 3, -2, class_2246.field_23985);
        s.put(3, 2, -2, class_2246.field_23985);
        s.put(-3, 3, -1, class_2246.field_23985);
        for (int[] c : new int[][]{{-4, -4}, {4, -4}, {-4, 4}, {4, 2}}) {
            s.put(c[0], 3, c[1], class_2246.field_10343);
        }
    }

    /** The shaft east of the room: walls, a solid core and switchback flights of five
     * steps from the surface down to the room's doorway. */
    private static void sourceShaft(Site s, int m, int t) {
        for (int x = 5; x <= 9; x++) for (int z = -4; z <= 4; z++) {
            for (int y = -1; y < t; y++) {
                // The room's wall already stands here. Skipping these cells keeps it, since put
                // would overwrite it with shaft material.
                if (x == 5 && y <= 4) continue; // the room's own wall
                if (x == 5 || x == 9 || Math.abs(z) == 4 || y == -1) {
                    s.put(x, y, z, shell(s, false));
                } else {
                    s.air(x, y, z);
                }
            }
        }
        // solid core the stairs wind around
        for (int y = 0; y < t; y++) for (int z = -2; z <= 2; z++) s.put(7, y, z, shell(s, false));
        // Flight j starts at its landing, t - 5j, and drops five steps. Even flights use lane x 8
        // heading -z from z 3; odd flights use lane x 6 heading +z from z -3. Example: m = 3, t =
        // 15 gives landings at 15, 10 and 5, and the last flight ends at y 0, z -2.
        for (int j = 0; j < m; j++) {
            boolean even = j % 2 == 0;
            int lane = even ? 8 : 6;
            int zs = even ? 3 : -3;
            int dz = even ? -1 : 1;
            int top = t - 5 * j;
            class_2350 up = even ? class_2350.field_11035 : class_2350.field_11043;
            // landing
            for (int x = 6; x <= 8; x++) s.put(x, top - 1, zs, class_2246.field_10093);
            s.put(7, top + 1, zs, class_2246.field_22093.method_9564()
                    .method_11657(class_2555.field_11731, even ? class_2350.field_11043 : class_2350.field_11035));
            for (int i = 1; i <= 5; i++) {
                int z = zs + dz * i, y = top - i;
                s.put(lane, y, z, stair(s.chance(0.2f) ? class_2246.field_10596 : class_2246.field_10440, up, false));
                // the last two flights stand on solid fill, the others on upside-down stairs
                if (j >= m - 2) {
                    for (int yy = y - 1; yy >= 0; yy--) s.put(lane, yy, z, shell(s, false));
                } else {
                    s.put(lane, y - 1, z, stair(class_2246.field_10392, up.method_10153(), true));
                }
            }
        }
        // doorway into the room at the foot of the last flight
        int zb = (m - 1) % 2 == 0 ? -3 : 3;
        // The last flight ends at z -2 when it is even and z 2 when it is odd. The doorway is one
        // cell further on, in the room wall at x 5.
        for (int y = 0; y <= 2; y++) s.air(5, y, zb);
        s.put(7, 2, zb, class_2246.field_22093.method_9564().method_11657(
                class_2555.field_11731, zb > 0 ? class_2350.field_11043 : class_2350.field_11035));
        // floor at the shaft mouth, leaving the way down open
        for (int x = 6; x <= 8; x++) for (int z = -3; z <= 2; z++) {
            // (8, t - 1, 2) holds the first step of flight 0, and the cells from z -1 to 1 give
            // headroom over the steps below. put would overwrite them, so they are skipped.
            if (x == 8 && z >= -1) continue;
            s.put(x, t - 1, z, x == 7 ? shell(s, false) : class_2246.field_10093.method_9564());
        }
    }

    /** The surface: a small building over the shaft mouth with a door, sign and vines,
     * a mast beside it, a capped pipe over the room's centre and a scattered fence. */
    private static void sourceSurface(Site s, int t) {
        for (int x = -6; x <= 13; x++) for (int z = -8; z <= 8; z++) {
            // The building and mast area is cleared of trees up to 30 above the surface; the rest
            // up to 12.
            int high = x >= 4 && x <= 12 && Math.abs(z) <= 4 ? 30 : 12;
            for (int y = t; y <= t + high; y++) {
                if (s.isTree(x, y, z)) s.air(x, y, z);
            }
            s.topOff(x, t + high + 1, z);
        }
        // clear the approach to the door and pier it up
        for (int x = 2; x <= 4; x++) for (int z = 1; z <= 5; z++) {
            for (int y = t; y <= t + 4; y++) s.air(x, y, z);
            if (x >= 3 && z >= 2 && z <= 4) {
                // Each pier stops at ground or after 32 blocks.
                for (int d = 1; d <= 32 && !ground(s.get(x, t - d, z)); d++) {
                    s.put(x, t - d, z, class_2246.field_10056);
                }
            }
        }
        // the building over the shaft mouth
        for (int x = 5; x <= 9; x++) for (int z = -1; z <= 4; z++) {
            boolean wall = x == 5 || x == 9 || z == -1 || z == 4;
            for (int y = t; y <= t + 2; y++) {
                if (wall) s.put(x, y, z, s.chance(0.2f) ? class_2246.field_10115.method_9564()
                        : s.pick(class_2246.field_10093, class_2246.field_10416, 0.12f));
                else s.air(x, y, z);
            }
            s.put(x, t + 3, z, class_2246.field_10360); // roof
            if (s.chance(0.3f)) s.put(x, t + 4, z, class_2246.field_28680);
        }
        // slab edge around the roof
        for (int z = -2; z <= 5; z++) {
            s.put(4, t + 3, z, slab(class_2246.field_10136, true));
            s.put(10, t + 3, z, slab(class_2246.field_10136, true));
        }
        for (int x = 5; x <= 9; x++) {
            s.put(x, t + 3, -2, slab(class_2246.field_10136, true));
            s.put(x, t + 3, 5, slab(class_2246.field_10136, true));
        }
        s.door(5, t, 3, class_2246.field_47047, class_2350.field_11039);
        s.put(5, t + 2, 3, class_2246.field_10343);
        s.vine(4, t + 2, 0, class_2350.field_11034, 3);
        s.vine(4, t + 2, -1, class_2350.field_11034, 2);
        s.vine(7, t + 2, 5, class_2350.field_11043, 3);
        s.vine(10, t + 2, 3, class_2350.field_11039, 2);
        s.sign(4, t + 1, 1, class_2350.field_11039, "", "down", "", "");
        // inside the building
        for (int z = 0; z <= 2; z++) s.put(7, t, z, class_2246.field_10252);
        s.put(9, t + 1, 1, class_2246.field_10576);
        s.put(7, t + 1, 4, class_2246.field_10576);
        s.put(6, t + 2, 1, class_2246.field_22110.method_9564().method_11657(class_3749.field_16545, true));
        s.put(6, t, 0, class_2246.field_16328.method_9564().method_11657(
                class_3708.field_16320, class_2350.field_11036));
        s.put(6, t + 2, 0, class_2246.field_10343);
        // the mast through the roof
        for (int y = t + 4; y <= t + 15; y++) s.put(8, y, 0, class_2246.field_28895);
        s.put(8, t + 16, 0, class_2246.field_10058);
        for (class_2350 d : class_2350.class_2353.field_11062) {
            s.put(8 + d.method_10148(), t + 16, d.method_10165(), class_2246.field_31037);
        }
        s.put(8, t + 17, 0, rod(class_2350.field_11036));
        for (int i = 1; i <= 2; i++) {
            s.put(8 - i, t + 9, 0, rod(class_2350.field_11039));
            s.put(8 + i, t + 9, 0, rod(class_2350.field_11034));
            s.put(8, t + 13, i, rod(class_2350.field_11035));
            s.put(8, t + 13, -i, rod(class_2350.field_11043));
        }
        for (int y = t + 7; y <= t + 8; y++) s.put(10, y, 0, class_2246.field_23985);
        for (int y = t - 1; y <= t + 2; y++) s.put(10, y, 1, class_2246.field_23985);
        // a sleeved pipe up from the room's ceiling to the surface
        for (int y = 5; y < t; y++) {
            // The pipe starts at y 5, right above the room's ceiling layer at 4, where the room's
            // post ends.
            s.put(0, y, 0, class_2246.field_23985);
            for (class_2350 d : class_2350.class_2353.field_11062) {
                s.put(d.method_10148(), y, d.method_10165(), shell(s, false));
            }
        }
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) {
            // The centre is left for the cap column.
            if ((x != 0 || z != 0)) s.put(x, t - 1, z, class_2246.field_10093);
        }
        // the pipe's cap
        s.put(0, t, 0, class_2246.field_10093);
        s.put(0, t + 1, 0, class_2246.field_10576);
        s.put(0, t + 2, 0, class_2246.field_10360);
        s.put(0, t + 3, 0, slab(class_2246.field_10136, false));
        // a square around the cap with one gap
        for (int u = -2; u <= 2; u++) {
            for (int[] p : new int[][]{{u, -2}, {u, 2}, {-2, u}, {2, u}}) {
                if (p[0] == 2 && p[1] == 1) continue;
                s.put(p[0], t, p[1], class_2246.field_10132);
            }
        }
        // a broken fence around the site on the surface, where the ground is near level
        for (int x = -6; x <= 13; x++) for (int z = -7; z <= 7; z++) {
            boolean edge = x == -6 || x == 13 || Math.abs(z) == 7;
            // The chance draw is made only for edge cells. x -6 with |z| <= 1 is always left open.
            if (!edge || s.chance(0.3f) || x == -6 && Math.abs(z) <= 1) continue; // gap for the way in
            class_2338 g = s.at(x, 0, z);
            int gy = surfaceTop(s.level, g.method_10263(), g.method_10260()) - s.o.method_10264();
            class_2338 post = s.at(x, gy, z);
            // A post goes in only where the ground is within 5 of the site's surface and there is
            // no fluid at or below the post.
            if (Math.abs(gy - t) <= 5 && s.level.method_8316(post.method_10074()).method_15769()
                    && s.level.method_8316(post).method_15769()) s.put(x, gy, z, class_2246.field_10132);
        }
    }

    // ------------------------------------------------------------------ survey
    /** A candidate site: its position, the ground spread under it and its search radius. */
    private record Spot(class_2338 pos, int spread, int dist) {}

    /** One site search: a per-column surface cache, a cache of which logs belong to
     * wild trees, and a time budget. */
    private static final class Survey {
        final class_3218 level;

        /** Surface height of a column and the ground at it. */
        record Ground(int top, boolean wet, boolean wild) {}

        final Map<Long, Ground> grid = new HashMap<>();
        final Map<class_2338, Boolean> logs = new HashMap<>();

        final long start = System.nanoTime();
        final long deadline = start + 2_500_000_000L; // two and a half seconds
        int tried, checked;

        Survey(class_3218 level) {
            this.level = level;
        }

        Ground at(int x, int z) {
            // Keyed by (x, 0, z), so each column is sampled once per Survey.
            Ground g = grid.get(class_2338.method_10064(x, 0, z));
            if (g == null) {
                int top = surfaceTop(level, x, z);
                class_2338 p = new class_2338(x, top - 1, z);
                class_2680 s = level.method_8320(p);
                boolean wet = !s.method_26227().method_15769()
                        || !level.method_8316(p.method_10074()).method_15769()
                        || s.method_27852(class_2246.field_10295) || s.method_27852(class_2246.field_10110)
                        || s.method_27852(class_2246.field_27879) || s.method_27852(class_2246.field_10092);
                // Wildness is judged on the block at top - 1, the ground the build would stand on.
                g = new Ground(top, wet, wildGround(level, p, s, logs));
                grid.put(class_2338.method_10064(x, 0, z), g);
            }
            return g;
        }

        /** {lowest, highest, median} surface height over the box around (x, z), or null
         * when any sample is wet or not wild. */
        @Nullable
        int[] ground(int x, int z, int[] box) {
            // centre and corners first: any bad one rules the spot out cheaply
            for (int[] q : new int[][]{{0, 0}, {box[0], box[2]}, {box[1], box[2]}, {box[0], box[3]}, {box[1], box[3]}}) {
                Ground g = at(x + q[0], z + q[1]);
                if (g.wet() || !g.wild()) return null;
            }
            // Example: TOWER_BOX gives x samples -8, -6, ..., 8 and z samples -9, ..., 15 plus 17
            // clamped to 16, so 9 × 14 = 126 samples. The bounds run to box[1] + 1 so a side of
            // odd width still gets its far edge.
            List<Integer> tops = new ArrayList<>();
            // a 2-block lattice over the box, clamped to its far edges
            for (int dx = box[0]; dx <= box[1] + 1; dx += 2)
                for (int dz = box[2]; dz <= box[3] + 1; dz += 2) {
                    Ground g = at(x + Math.min(dx, box[1]), z + Math.min(dz, box[3]));
                    if (g.wet() || !g.wild()) return null;
                    tops.add(g.top());
                }
            tops.sort(null);
            // With an even count this takes the upper of the two middle heights.
            return new int[]{tops.get(0), tops.get(tops.size() - 1),
                    tops.get(tops.size() / 2)};
        }

        boolean late() {
            return System.nanoTime() > deadline;
        }

        boolean wetBiome(int x, int z) {
            class_6880<class_1959> b = level.method_23753(new class_2338(x, level.method_8615(), z));
            return b.method_40220(class_6908.field_36509)
                    || b.method_40220(class_6908.field_36508)
                    || b.method_40220(class_6908.field_36511);
        }

        /** The ring of width {@code margin} around the box must be clear from 4 below to
         * 8 above {@code b}. */
        boolean clearMargin(class_2338.class_2339 m, class_2338 b,
                            int[] box, int margin) {
            for (int x = box[0] - margin; x <= box[1] + margin; x++) {
                for (int z = box[2] - margin; z <= box[3] + margin; z++) {
                    if (x < box[0] || x > box[1] || z < box[2] || z > box[3]) {
                        // Integer.MAX_VALUE as dryFrom turns off the fluid test, so the margin
                        // only has to be wild.
                        if (!clearColumn(m, b.method_10263() + x, b.method_10260() + z,
                                b.method_10264() - 4, b.method_10264() + 8, Integer.MAX_VALUE)) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }

        /** A vertical span that holds only air or wild ground, and no fluid from
         * {@code dryFrom} up. */
        boolean clearColumn(class_2338.class_2339 m, int x, int z,
                            int y0, int y1, int dryFrom) {
            for (int y = y0; y <= y1; y++) {
                class_2680 st = level.method_8320(m.method_10103(x, y, z));
                // Air passes before the fluid and wildness tests.
                if (st.method_26215()) continue;
                if (y >= dryFrom && !st.method_26227().method_15769()
                        || !Builds.wildGround(level, m, st, logs)) return false;
            }
            return true;
        }

        /** Rings outward from {@code column} on an even lattice. A flat enough spot that
         * passes {@code clear} is taken at once; rougher ones wait and the best of them
         * are tried at the end of each stage. Returns null when nothing fits. */
        @Nullable
        Spot search(class_2338 column, int[] box, int flat, int rough, int height,
                    Predicate<class_2338> clear) {
            int cx = column.method_10263(), cz = column.method_10260();
            Set<Long> seen = new HashSet<>();
            List<Spot> maybe = new ArrayList<>();
            // {first radius, last radius, step}
            for (int[] stage : new int[][]{{0, 96, 4}, {104, 256, 8}, {272, 768, 16}}) {
                for (int r = stage[0]; r <= stage[1]; r += stage[2]) {
                    // This gives about one point per step of circumference, and at least 8.
                    // Example: r = 4 in the first stage gives ceil(6.28) = 7, raised to 8; r = 96
                    // gives 151.
                    int n = r == 0 ? 1 : Math.max(8, (int) Math.ceil(2 * Math.PI * r / stage[2]));
                    for (int i = 0; i < n; i++) {
                        // On timeout only the four best waiting spots are tried, so the result can
                        // be null even when more were waiting.
                        if (late()) return best(maybe, clear, 4);
                        double a = 2 * Math.PI * i / n;
                        int x = cx + (int) Math.round(Math.cos(a) * r);
                        int z = cz + (int) Math.round(Math.sin(a) * r);
                        // Clearing the low bit rounds down to even, negatives included (-3 becomes
                        // -4). Nearby rings then share columns, and the seen set and ground cache
                        // catch the repeats. The starting column keeps its exact position.
                        if (r > 0) { x &= ~1; z &= ~1; } // even lattice
                        if (!seen.add(class_2338.method_10064(x, 0, z))) continue;
                        // The starting column is never skipped for its biome.
                        if (r > 0 && wetBiome(x, z)) continue;
                        tried++;
                        // Spots that are wet, not wild, or rougher than rough are dropped for
                        // good. So are spots whose median leaves no room for height blocks above
                        // it or 12 below.
                        int[] g = ground(x, z, box);
                        // must fit inside the build height
                        if (g == null || g[1] - g[0] > rough
                                || g[2] + height >= level.method_31600()
                                || g[2] - 12 <= level.method_31607()) continue;
                        Spot spot = new Spot(new class_2338(x, g[2], z), g[1] - g[0], r);
                        // From radius 272 on, anything up to rough is tested at once. Before that
                        // only spreads up to flat are tested, and the rest wait for best.
                        if (spot.spread() <= (stage[0] >= 272 ? rough : flat)) {
                            checked++;
                            if (clear.test(spot.pos())) return spot;
                        } else {
                            maybe.add(spot);
                        }
                    }
                }
                // best removes every spot it tries, so a spot that failed at the end of one stage
                // is not retried in the next.
                Spot b = best(maybe, clear, 40);
                if (b != null) return b;
            }
            return null;
        }

        /** Tries up to {@code tries} waiting spots, flattest and nearest first. */
        @Nullable
        private Spot best(List<Spot> maybe, Predicate<class_2338> clear, int tries) {
            maybe.sort(Comparator.comparingInt(Spot::spread)
                    .thenComparingInt(Spot::dist));
            // Sorts and drains the caller's list in place.
            while (!maybe.isEmpty() && tries-- > 0) {
                Spot s = maybe.remove(0);
                checked++;
                if (clear.test(s.pos())) return s;
            }
            return null;
        }

        String report(class_2338 column, @Nullable Spot spot) {
            String stats = tried + " spots looked at, " + checked + " checked for buildings, "
                    + grid.size() + " ground samples, "
                    + (System.nanoTime() - start) / 1_000_000 + " ms"
                    + (late() ? ", TIMED OUT" : "");
            return spot == null
                    ? "NO dry ground within 768 blocks, built at the column (" + stats + ")"
                    : "moved " + spot.dist() + " (to " + spot.pos().method_23854() + "), ground spread "
                            + spot.spread() + " (" + stats + ")";
        }
    }

    /** The height just above the ground at (x, z): walks down from the world surface
     * through trees and cover until it meets ground or fluid. */
    public static int surfaceTop(class_3218 level, int x, int z) {
        // x >> 4 floors negatives too, so x = -1 maps to chunk -1.
        level.method_8497(x >> 4, z >> 4);
        class_2338.class_2339 m = new class_2338.class_2339(
                x, level.method_8624(class_2902.class_2903.field_13203, x, z), z);
        // Walks down while the block below is neither fluid nor ground, so trees and cover are
        // passed through. It never goes below method_31607() + 1.
        while (m.method_10264() > level.method_31607() + 1) {
            class_2680 below = level.method_8320(m.method_10074());
            if (!below.method_26227().method_15769() || ground(below)) break;
            m.method_10098(class_2350.field_11033);
        }
        return m.method_10264();
    }

    /** Solid, dry ground that is not part of a tree or cover. */
    static boolean ground(class_2680 s) {
        // Tree parts and cover never count as ground, so surfaceTop walks past them.
        return !s.method_26215() && s.method_26227().method_15769() && !tree(s)
                && !s.method_26164(class_3481.field_44471) && s.method_51367();
    }

    /** Leaves that will not decay. */
    static boolean persistent(class_2680 s) {
        return s.method_28498(class_2397.field_11200)
                && s.method_11654(class_2397.field_11200);
    }

    /** Unstripped logs, natural leaves and the plants and growths that belong to trees. */
    static boolean tree(class_2680 s) {
        // Only unstripped logs count, and the leaf test accepts only non-persistent leaves.
        if (s.method_26164(class_3481.field_15475)) return !stripped(s);
        return s.method_26164(class_3481.field_15503) && !persistent(s) || s.method_26164(class_3481.field_44470)
                || s.method_26164(class_3481.field_20339) || s.method_26164(class_3481.field_28621)
                || s.method_27852(class_2246.field_10211) || s.method_27852(class_2246.field_10029)
                || s.method_27852(class_2246.field_20421) || s.method_27852(class_2246.field_10302)
                || s.method_27852(class_2246.field_10556) || s.method_27852(class_2246.field_10251)
                || s.method_27852(class_2246.field_10559) || s.method_27852(class_2246.field_10580)
                || s.method_27852(class_2246.field_10240) || s.method_27852(class_2246.field_37546)
                || s.method_27852(class_2246.field_28680) || s.method_27852(class_2246.field_10477)
                || s.method_27852(class_2246.field_28682) || s.method_27852(class_2246.field_28683)
                || s.method_27852(class_2246.field_28684) || s.method_27852(class_2246.field_28678)
                || s.method_27852(class_2246.field_28679) || s.method_27852(class_2246.field_28677)
                || s.method_27852(class_2246.field_10588) || s.method_27852(class_2246.field_9993)
                || s.method_27852(class_2246.field_10463) || s.method_27852(class_2246.field_10476)
                || s.method_27852(class_2246.field_28048);
    }

    /** Tree growths other than logs and leaves, plus a few more plants. */
    static boolean plant(class_2680 s) {
        // The first clause takes tree growths minus logs and leaves.
        return !s.method_26164(class_3481.field_15475) && !s.method_26164(class_3481.field_15503) && tree(s)
                || s.method_27852(class_2246.field_10424) || s.method_27852(class_2246.field_16999)
                || s.method_27852(class_2246.field_46282) || s.method_27852(class_2246.field_46283)
                || s.method_27852(class_2246.field_10597) || s.method_27852(class_2246.field_28411)
                || s.method_27852(class_2246.field_28686);
    }

    private static boolean stripped(class_2680 s) {
        return class_7923.field_41175.method_10221(s.method_26204())
                .method_12832().startsWith("stripped_");
    }

    /** Whether the block at {@code p} is untouched nature: air, natural leaves, logs of
     * wild trees, terrain, plants, ores, and a few blocks that only count as wild in
     * the biomes where they generate. Block entities never are. */
    static boolean wildGround(class_3218 level, class_2338 p,
                              class_2680 s, Map<class_2338, Boolean> logs) {
        // Order matters: leaves, logs and one listed block are settled before the block-entity
        // test, which rejects everything else that has one.
        if (s.method_26215()) return true;
        if (s.method_26164(class_3481.field_15503)) return !persistent(s);
        if (s.method_26164(class_3481.field_15475)) return wildLog(level, p, logs);
        if (s.method_27852(class_2246.field_20421)) return true;
        if (s.method_31709()) return false;
        if (natural(s) || plant(s) || s.method_26164(ModTags.ORES)
                || s.method_26204() instanceof class_2384 || s.method_27852(class_2246.field_27114)
                || s.method_27852(class_2246.field_28049) || s.method_27852(class_2246.field_29032)
                || s.method_27852(class_2246.field_27159) || s.method_27852(class_2246.field_27160)
                || s.method_27852(class_2246.field_27161) || s.method_27852(class_2246.field_27162)
                || s.method_27852(class_2246.field_27163) || s.method_27852(class_2246.field_27164)
                || s.method_27852(class_2246.field_10092) || s.method_27852(class_2246.field_37576)
                || s.method_27852(class_2246.field_37568) || s.method_27852(class_2246.field_37569)
                || s.method_27852(class_2246.field_28681)) return true;
        // These blocks count as wild only in the biomes tested for them.
        if (s.method_26164(class_3481.field_36265)) {
            return level.method_23753(p).method_40220(class_6908.field_36513);
        }
        if (s.method_27852(class_2246.field_9979) || s.method_27852(class_2246.field_10344)) {
            class_6880<class_1959> b = level.method_23753(p);
            return b.method_40220(ModTags.IS_DESERT) || b.method_40220(class_6908.field_36513)
                    || b.method_40220(class_6908.field_36510) || b.method_40220(class_6908.field_36509)
                    || b.method_40220(class_6908.field_36511);
        }
        if (s.method_27852(class_2246.field_10295) || s.method_27852(class_2246.field_10225)
                || s.method_27852(class_2246.field_10384) || s.method_27852(class_2246.field_10491)
                || s.method_27852(class_2246.field_27879)) {
            return level.method_23753(p).comp_349().method_33599(p);
        }
        if (s.method_27852(class_2246.field_9989)) {
            return level.method_23753(p).method_40220(class_6908.field_36515);
        }
        return false;
    }

    /** Whether the log at {@code start} belongs to a tree with natural leaves. Walks
     * the connected logs (up to 600) and caches the answer for all of them. */
    static boolean wildLog(class_3218 level, class_2338 start, Map<class_2338, Boolean> cache) {
        class_2338 s0 = start.method_10062();
        Boolean known = cache.get(s0);
        if (known != null) return known;
        class_2680 st = level.method_8320(s0);
        if (!st.method_26164(class_3481.field_15475) || stripped(st)) return false;
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        Set<class_2338> seen = new HashSet<>();
        List<class_2338> trunk = new ArrayList<>();
        queue.add(s0);
        seen.add(s0);
        boolean wild = false;
        // The walk ends on the first natural leaf, a cached true neighbour, an empty queue, or 600
        // logs. Reaching the cap without finding a leaf answers false.
        while (!queue.isEmpty() && !wild && trunk.size() < 600) {
            class_2338 c = queue.poll();
            trunk.add(c);
            // All 26 neighbours are checked, so diagonal branches count as connected.
            for (int dx = -1; dx <= 1 && !wild; dx++) {
                for (int dy = -1; dy <= 1 && !wild; dy++) {
                    for (int dz = -1; dz <= 1 && !wild; dz++) {
                        class_2338 n = c.method_10069(dx, dy, dz);
                        if (!seen.add(n)) continue;
                        class_2680 ns = level.method_8320(n);
                        if (ns.method_26164(class_3481.field_15503)) {
                            wild = !persistent(ns);
                        } else if (ns.method_26164(class_3481.field_15475) && !stripped(ns)) {
                            // A log with a cached false is neither queued nor walked through, so
                            // the walk does not spread into a tree already judged not wild. A
                            // cached true ends the walk.
                            Boolean k = cache.get(n);
                            if (k != null) {
                                wild = k;
                            } else {
                                queue.add(n);
                            }
                        }
                    }
                }
            }
        }
        // Queued logs not yet expanded belong to the same connected trunk, so they get the same
        // answer and later lookups hit the cache.
        trunk.addAll(queue);
        for (class_2338 c : trunk) cache.put(c, wild);
        return wild;
    }

    private static class_2680 stair(class_2248 b, class_2350 facing, boolean upsideDown) {
        return b.method_9564().method_11657(class_2510.field_11571, facing)
                .method_11657(class_2510.field_11572, upsideDown ? class_2760.field_12619 : class_2760.field_12617);
    }

    private static class_2680 slab(class_2248 b, boolean top) {
        return b.method_9564()
                .method_11657(class_2482.field_11501, top ? class_2771.field_12679 : class_2771.field_12681);
    }

    private static class_2680 rod(class_2350 d) {
        return class_2246.field_27171.method_9564().method_11657(class_5554.field_10927, d);
    }

    private static class_2680 lever(class_2350 facing) {
        return class_2246.field_10363.method_9564()
                .method_11657(class_2401.field_11007, class_2738.field_12471)
                .method_11657(class_2401.field_11177, facing);
    }

    /** A build in offsets from its origin, with a random seeded by the origin. It only
     * replaces wild ground or its own blocks, and remembers the logs it cut. */
    private static final class Site {
        /**
         * Every write the Site makes uses these flags. Connecting blocks placed with them are
         * reshaped in finish.
         */
        static final int FLAGS = 18;
        final class_3218 level;
        final class_2338 o;
        final class_5819 r;
        final Map<class_2338, Boolean> logs;
        /**
         * These are the cells this build has written or claimed. free treats them as replaceable
         * whatever now stands there.
         */
        private final Set<class_2338> own = new HashSet<>();
        /**
         * Kept in insertion order, so finish visits felled logs in the order they were cut. topOff
         * also reads it to detect a trunk cut just below.
         */
        private final Set<class_2338> felled = new LinkedHashSet<>();
        int calls;

        Site(class_3218 level, class_2338 origin, Map<class_2338, Boolean> logs) {
            this.level = level;
            o = origin;
            this.logs = logs;
            // Seeded from the origin alone, so the same origin always gives the same build. Every
            // chance and pick uses one draw. Adding, removing or reordering a call, or a
            // short-circuit that skips one, changes every choice made after it.
            r = class_5819.method_43049(origin.method_10063() ^ 0x5ea11473L);
        }

        class_2338 at(int x, int y, int z) {
            return o.method_10069(x, y, z);
        }

        class_2680 get(int x, int y, int z) {
            return level.method_8320(at(x, y, z));
        }

        boolean mine(int x, int y, int z) {
            return own.contains(at(x, y, z));
        }

        boolean chance(float f) {
            return r.method_43057() < f;
        }

        class_2680 pick(class_2248 a, class_2248 b, float chanceOfB) {
            return (chance(chanceOfB) ? b : a).method_9564();
        }

        private boolean free(class_2338 p) {
            return p.method_10264() >= level.method_31607() && p.method_10264() < level.method_31600()
                    && (own.contains(p) || Builds.wildGround(level, p, level.method_8320(p), logs));
        }

        /** Above a log cut just below, removes the rest of the trunk. */
        void topOff(int x, int y, int z) {
            // Acts only when a log was felled one or two cells below in this column. It stops at
            // the first cell that is not a wild log, or after 40 cells.
            if (!felled.contains(at(x, y - 1, z)) && !felled.contains(at(x, y - 2, z))) return;
            for (int yy = y; yy < y + 40 && get(x, yy, z).method_26164(class_3481.field_15475) && isTree(x, yy, z); yy++) {
                air(x, yy, z);
            }
        }

        boolean isTree(int x, int y, int z) {
            class_2338 p = at(x, y, z);
            class_2680 st = level.method_8320(p);
            if (st.method_26164(class_3481.field_15503)) return !Builds.persistent(st);
            if (st.method_26164(class_3481.field_15475)) return Builds.wildLog(level, p, logs);
            return Builds.plant(st);
        }

        boolean put(int x, int y, int z, class_2248 b) {
            return put(at(x, y, z), b.method_9564());
        }

        boolean put(int x, int y, int z, class_2680 st) {
            return put(at(x, y, z), st);
        }

        boolean put(class_2338 p, class_2680 st) {
            // A cell is free when it lies within the height limits and is either wild or already
            // the build's own. This method can overwrite the build's own blocks; cut, bank and
            // fill add the guard that stops that.
            if (!free(p)) return false;
            // connecting blocks take their shape from their neighbours
            if (st.method_26204() instanceof class_2310 || st.method_26204() instanceof class_2544) {
                // The shape is worked out at placement from whatever neighbours exist then. finish
                // works it out again once the whole build stands.
                st = class_2248.method_9510(st, level, p);
            }
            // An unchanged state is not rewritten or counted in calls, but the cell is still
            // claimed and true is returned.
            if (level.method_8320(p) != st) {
                level.method_8652(p, st, FLAGS);
                calls++;
            }
            own.add(p);
            return true;
        }

        void cut(int x, int y, int z) {
            // cut, bank and fill never touch a cell the build owns, so later clearing and filling
            // cannot undo an earlier part. Only put and air replace own blocks.
            if (!mine(x, y, z)) air(x, y, z);
        }

        void bank(int x, int y, int z, class_2680 st) {
            if (!mine(x, y, z)) put(x, y, z, st);
        }

        void fill(int x, int y, int z, class_2680 st) {
            if (!mine(x, y, z)) put(x, y, z, st);
        }

        void air(int x, int y, int z) {
            class_2338 p = at(x, y, z);
            class_2680 st = level.method_8320(p);
            // Air and cells that are not free are left alone. Felled logs are recorded for topOff
            // and finish.
            if (!st.method_26215() && free(p)) {
                level.method_8652(p, class_2246.field_10124.method_9564(), FLAGS);
                calls++;
                if (st.method_26164(class_3481.field_15475)) felled.add(p);
            }
        }

        void door(int x, int y, int z, class_2248 door, class_2350 facing) {
            class_2680 d = door.method_9564().method_11657(class_2323.field_10938, facing);
            // Both halves are checked before either is placed, so a half door is never left
            // behind.
            if (free(at(x, y, z)) && free(at(x, y + 1, z))) {
                put(x, y, z, d.method_11657(class_2323.field_10946, class_2756.field_12607));
                put(x, y + 1, z, d.method_11657(class_2323.field_10946, class_2756.field_12609));
            }
        }

        void sign(int x, int y, int z, class_2350 facing, String... lines) {
            // The text is set only if the sign itself went in.
            if (put(x, y, z, class_2246.field_10265.method_9564().method_11657(class_2551.field_11726, facing))) {
                Builds.text(level, at(x, y, z), lines);
            }
        }

        /** Lets leaves beside cut logs decay, then reshapes the connecting blocks
         * placed without block updates. */
        void finish() {
            for (class_2338 p : felled) {
                for (class_2350 d : class_2350.values()) {
                    class_2338 n = p.method_10093(d);
                    class_2680 st = level.method_8320(n);
                    // Leaves the build placed itself are left as they are.
                    if (st.method_26164(class_3481.field_15503) && !Builds.persistent(st) && !own.contains(n)) {
                        level.method_39279(n, st.method_26204(), 1);
                    }
                }
            }
            for (class_2338 p : own) {
                class_2680 st = level.method_8320(p);
                if (!(st.method_26204() instanceof class_2310)
                        && !(st.method_26204() instanceof class_2544)
                        && !(st.method_26204() instanceof class_2510)) continue;
                class_2680 shaped = class_2248.method_9510(st, level, p);
                // A reshape that would turn the block into air is skipped, so the block stays as
                // placed.
                if (shaped != st && !shaped.method_26215()) {
                    level.method_8652(p, shaped, FLAGS);
                    calls++;
                }
            }
        }

        /** Hangs up to {@code length} vines down from (x, y, z) while there is air. */
        void vine(int x, int y, int z, class_2350 wall, int length) {
            class_2680 v = class_2246.field_10597.method_9564()
                    .method_11657(class_2541.method_10828(wall), true);
            // Stops at the first cell that is not air, even one the build owns.
            for (int i = 0; i < length && s(x, y - i, z).method_26215(); i++) {
                put(x, y - i, z, v);
            }
        }

        private class_2680 s(int x, int y, int z) {
            return level.method_8320(at(x, y, z));
        }

        /** Makes the sign at (x, y, z) glow. */
        void glow(int x, int y, int z) {
            if (level.method_8321(at(x, y, z)) instanceof class_2625 sign) {
                sign.method_49840(sign.method_49853().method_49867(true).method_49862(class_1767.field_7967), true);
                sign.method_5431();
                level.method_8413(at(x, y, z), sign.method_11010(), sign.method_11010(), 3);
            }
        }

        /** Places a chest at the first free spot; returns where, or null. */
        @Nullable
        class_2338 chest(int[][] spots, class_2350 facing) {
            for (int[] c : spots) {
                if (put(c[0], c[1], c[2],
                        class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, facing))) {
                    return at(c[0], c[1], c[2]);
                }
            }
            return null;
        }
    }

    /** A 3x3 column 24 high on a disc of ash, with four lights around it. Returns the
     * surface position it stands on. */
    public static class_2338 monolith(class_3218 level, class_2338 around) {
        // Unlike the Site builds, nothing here checks what it replaces.
        class_2338 g = Spots.surface(level, around.method_10263(), around.method_10260());
        // dx² + dz² <= 36 is a disc of radius 6, 113 cells.
        for (int dx = -6; dx <= 6; dx++) {
            for (int dz = -6; dz <= 6; dz++) {
                if (dx * dx + dz * dz <= 36) {
                    // The ash replaces the block under each surface cell, so the disc follows the
                    // terrain.
                    class_2338 p = Spots.surface(level, g.method_10263() + dx, g.method_10260() + dz).method_10074();
                    level.method_8652(p, ModBlocks.ASH.get().method_9564(), 3);
                }
            }
        }
        for (int[] c : new int[][]{{-4, 3}, {4, 3}, {-3, 7}, {3, 7}}) {
            class_2338 l = Spots.surface(level, g.method_10263() + c[0], g.method_10260() + c[1]);
            level.method_8652(l, class_2246.field_22110.method_9564(), 3);
        }
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // 24 layers, from two below g to 21 above it.
                for (int dy = -2; dy < 22; dy++) {
                    level.method_8652(g.method_10069(dx, dy, dz), class_2246.field_10458.method_9564(), 3);
                }
            }
        }
        return g;
    }
}
