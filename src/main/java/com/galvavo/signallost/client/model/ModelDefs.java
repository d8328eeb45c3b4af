/*
 * Holds the part trees for thirteen creature models as paired static methods, and keeps no state.
 * Each createX builds a tree of named nodes under one mesh root, giving every node its boxes plus
 * a pivot and rotation relative to its parent. It returns that tree with the model's texture width
 * and height. The matching bindX takes the root part of a tree built from that layout and walks it
 * from parent to child. It returns a map from each node name, plus "root", to its part. The two
 * halves are tied only by the name strings, so any node added, renamed or given a new parent in
 * createX has to be changed in bindX too.
 */
package com.galvavo.signallost.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.minecraft.class_5605;

/*
 * Mesh builders for the host and hollow models, plus the helper that maps named part keys
 * to their model parts.
 */
public final class ModelDefs {

    /**
     * Private, so the class is used only through its static builders and binders.
     */
    private ModelDefs() {}

    // ───────── Host: 64×32 texture ──────────
    public static class_5607 createHost() {
        // Each call makes a new mesh, and the finished tree goes back through method_32110
        // together with the texture size, so repeated calls build separate trees.
        class_5609 mesh = new class_5609();
        // Nodes added to r form the top level of the model; in this builder that is hips alone.
        class_5610 r = mesh.method_32111();

        // Hips pivots at y 8.5 and carries the body and both legs, so a pose on hips moves the
        // whole figure. Its box spans y -1.5 to 1.5 around the pivot, and the legs hang from 0.5
        // below it, at y 9.
        class_5610 hips = r.method_32117("hips",
                class_5606.method_32108().method_32101(50, 20).method_32097(-2.5f, -1.5f, -1.0f, 5.0f, 3.0f, 2.0f),
                class_5603.method_32091(0.0f, 8.5f, 0.0f, 0.0f, 0.0f, 0.0f));
        // Body's pivot sits 1.5 above the hips pivot, at the top face of the hips box. Its own box
        // rises 4 from there, and chest pivots at that box's top.
        class_5610 body = hips.method_32117("body",
                class_5606.method_32108().method_32101(32, 11).method_32097(-1.5f, -4.0f, -1.0f, 3.0f, 4.0f, 2.0f),
                class_5603.method_32091(0.0f, -1.5f, 0.0f, 0.0f, 0.0f, 0.0f));
        // Chest holds two boxes from one builder: a 5-wide block from y -3 to 0 and a 6-wide
        // shoulder block from -6 to -3. Its pitch 0.13 and roll 0.035 lean both boxes, and the
        // neck and both arms, which hang from chest, take on the same lean.
        class_5610 chest = body.method_32117("chest",
                class_5606.method_32108().method_32101(42, 11).method_32097(-2.5f, -3.0f, -1.5f, 5.0f, 3.0f, 3.0f)
                        .method_32101(0, 20).method_32097(-3.0f, -6.0f, -1.5f, 6.0f, 3.0f, 3.0f),
                class_5603.method_32091(0.0f, -4.0f, 0.0f, 0.13f, 0.0f, 0.035f));

        // The neck pivot at y -6 is the top of the shoulder block, set 0.2 toward -z, with its own
        // pitch 0.2. gaze sits at the top of the 3-tall neck box.
        class_5610 neck = chest.method_32117("neck",
                class_5606.method_32108().method_32101(0, 26).method_32097(-1.0f, -3.0f, -1.0f, 2.0f, 3.0f, 2.0f),
                class_5603.method_32091(0.0f, -6.0f, -0.2f, 0.2f, 0.0f, 0.0f));
        // gaze has no boxes. It is an empty joint whose small rest rotation tilts everything under
        // it, so head keeps a zero pose of its own and any rotation set on head adds on top of
        // this tilt.
        class_5610 gaze = neck.method_32117("gaze", class_5606.method_32108(),
                class_5603.method_32091(0.0f, -3.0f, 0.0f, -0.2298f, -0.0113f, -0.0331f));
        // The head box spans x -2 to 2, y -4.2 to -0.2 and z -3 to 2 around the gaze pivot; jaw,
        // throat and eyes are placed against those faces.
        class_5610 head = gaze.method_32117("head",
                class_5606.method_32108().method_32101(32, 0).method_32097(-2.0f, -4.2f, -3.0f, 4.0f, 4.0f, 5.0f),
                class_5603.method_32091(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        // Jaw pivots at y -0.2, the bottom of the head box, and z 0.5. Its box runs 3 toward -z
        // from the pivot, so a pitch on jaw swings it about its back edge.
        head.method_32117("jaw",
                class_5606.method_32108().method_32101(8, 26).method_32097(-1.5f, 0.0f, -3.0f, 3.0f, 2.0f, 3.0f),
                class_5603.method_32091(0.0f, -0.2f, 0.5f, 0.0f, 0.0f, 0.0f));
        // Throat is a zero-depth 3x4 panel hanging from the head bottom at y -0.2. It is level
        // with the jaw pivot but 0.3 nearer -z, at z 0.2.
        head.method_32117("throat",
                class_5606.method_32108().method_32101(20, 26).method_32097(-1.5f, 0.0f, 0.0f, 3.0f, 4.0f, 0.0f),
                class_5603.method_32091(0.0f, -0.2f, 0.2f, 0.0f, 0.0f, 0.0f));
        // Each eye is a zero-depth 1x1 panel centred on its pivot. z -3.15 puts it 0.15 outside
        // the head box's -z face at -3, so panel and face are not coplanar. The two pivots differ
        // in both x (-0.74 and 0.64) and y (-1.78 and -2.08).
        head.method_32117("right_eye",
                class_5606.method_32108().method_32101(26, 26).method_32097(-0.5f, -0.5f, 0.0f, 1.0f, 1.0f, 0.0f),
                class_5603.method_32091(-0.74f, -1.78f, -3.15f, 0.0f, 0.0f, 0.0f));
        head.method_32117("left_eye",
                class_5606.method_32108().method_32101(28, 26).method_32097(-0.5f, -0.5f, 0.0f, 1.0f, 1.0f, 0.0f),
                class_5603.method_32091(0.64f, -2.08f, -3.15f, 0.0f, 0.0f, 0.0f));

        // The right leg pivots at x -1.35, 0.5 below the hips pivot. Its 7-long box hangs from
        // that pivot, and pitch 0.1558 with roll 0.0214 set its rest angle.
        class_5610 rightLeg = hips.method_32117("right_leg",
                class_5606.method_32108().method_32101(50, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 7.0f, 2.0f),
                class_5603.method_32091(-1.35f, 0.5f, 0.0f, 0.1558f, 0.0f, 0.0214f));
        // The shin pivot at 7.0875 sits just past the end of the 7-long leg box. Its pitch -0.3094
        // bends it back past vertical, giving a net shin pitch of 0.1558 - 0.3094 = -0.1536. The
        // shin box is 9 long.
        rightLeg.method_32117("right_shin",
                class_5606.method_32108().method_32101(0, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 9.0f, 2.0f),
                class_5603.method_32091(0.0f, 7.0875f, 0.0f, -0.3094f, -0.0015f, -0.0094f));

        // The left leg mirrors the right in x and in roll sign, but its pitch is smaller, 0.1138
        // against 0.1558, and its shin pivots at 7.0472 instead of 7.0875.
        class_5610 leftLeg = hips.method_32117("left_leg",
                class_5606.method_32108().method_32101(0, 11).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 7.0f, 2.0f),
                class_5603.method_32091(1.35f, 0.5f, 0.0f, 0.1138f, 0.0f, -0.0214f));
        // The net left shin pitch is 0.1138 - 0.2322 = -0.1184.
        leftLeg.method_32117("left_shin",
                class_5606.method_32108().method_32101(8, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 9.0f, 2.0f),
                class_5603.method_32091(0.0f, 7.0472f, 0.0f, -0.2322f, 0.0011f, 0.0095f));

        // Arms hang from chest at x ±3.7, just outside the shoulder block's x range of -3 to 3,
        // near its top: y -5.3 on the right and -5.9 on the left.
        class_5610 rightArm = chest.method_32117("right_arm",
                class_5606.method_32108().method_32101(8, 11).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 7.0f, 2.0f),
                class_5603.method_32091(-3.7f, -5.3f, 0.1f, 0.1117f, 0.0134f, 0.1028f));
        // The forearm pivot at 6.2328 lies inside the 7-long arm box, so the two boxes overlap by
        // about 0.77 at the elbow.
        class_5610 rightForearm = rightArm.method_32117("right_forearm",
                class_5606.method_32108().method_32101(16, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 8.0f, 2.0f),
                class_5603.method_32091(0.0f, 6.2328f, 0.0f, -0.3755f, -0.0281f, -0.1147f));
        // The hand pivot at 7.3697 also sits inside the 8-long forearm box. The hand is a 1x3x3
        // box whose z span of -1.5 to 1.5 holds the finger row.
        class_5610 rightHand = rightForearm.method_32117("right_hand",
                class_5606.method_32108().method_32101(18, 20).method_32097(-0.5f, 0.0f, -1.5f, 1.0f, 3.0f, 3.0f),
                class_5603.method_32091(0.0f, 7.3697f, 0.0f, 0.0403f, -0.005f, 0.0367f));
        // Three fingers start at y 2.6, inside the 3-tall hand, at z -1, 0 and 1 across its width.
        // The middle finger is 6 long and the outer two are 5, and their rolls of -0.1, -0.04 and
        // 0.06 spread them slightly.
        rightHand.method_32117("right_finger0",
                class_5606.method_32108().method_32101(26, 20).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 5.0f, 1.0f),
                class_5603.method_32091(0.0f, 2.6f, -1.0f, -0.12f, 0.0f, -0.1f));
        rightHand.method_32117("right_finger1",
                class_5606.method_32108().method_32101(24, 11).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 6.0f, 1.0f),
                class_5603.method_32091(0.0f, 2.6f, 0.0f, 0.0f, 0.0f, -0.04f));
        rightHand.method_32117("right_finger2",
                class_5606.method_32108().method_32101(30, 20).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 5.0f, 1.0f),
                class_5603.method_32091(0.0f, 2.6f, 1.0f, 0.1f, 0.0f, 0.06f));

        // The left arm box is 6 long against the right's 7 and sits at y -5.9, so its forearm
        // pivot at 5.9248 is measured against that shorter box.
        class_5610 leftArm = chest.method_32117("left_arm",
                class_5606.method_32108().method_32101(16, 11).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 6.0f, 2.0f),
                class_5603.method_32091(3.7f, -5.9f, 0.1f, 0.1206f, -0.0124f, -0.0947f));
        class_5610 leftForearm = leftArm.method_32117("left_forearm",
                class_5606.method_32108().method_32101(24, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 8.0f, 2.0f),
                class_5603.method_32091(0.0f, 5.9248f, 0.0f, -0.3575f, 0.01f, 0.039f));
        class_5610 leftHand = leftForearm.method_32117("left_hand",
                class_5606.method_32108().method_32101(34, 20).method_32097(-0.5f, 0.0f, -1.5f, 1.0f, 3.0f, 3.0f),
                class_5603.method_32091(0.0f, 7.4446f, 0.0f, 0.0119f, 0.004f, -0.0371f));
        // The left finger rolls are the right ones with the signs flipped (0.1, 0.04, -0.06), so
        // the two hands fan out as mirror images.
        leftHand.method_32117("left_finger0",
                class_5606.method_32108().method_32101(42, 20).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 5.0f, 1.0f),
                class_5603.method_32091(0.0f, 2.6f, -1.0f, -0.12f, 0.0f, 0.1f));
        leftHand.method_32117("left_finger1",
                class_5606.method_32108().method_32101(28, 11).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 6.0f, 1.0f),
                class_5603.method_32091(0.0f, 2.6f, 0.0f, 0.0f, 0.0f, 0.04f));
        leftHand.method_32117("left_finger2",
                class_5606.method_32108().method_32101(46, 20).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 5.0f, 1.0f),
                class_5603.method_32091(0.0f, 2.6f, 1.0f, 0.1f, 0.0f, -0.06f));

        // 64x32 must match the host texture that the offsets above are laid out for.
        return class_5607.method_32110(mesh, 64, 32);
    }

    /**
     * Mirrors the tree built by createHost, key for key, so every name here must match a child
     * name there. The hollow tree has its own binder, bindHollow, and uses different names
     * (finger1 to finger3 plus a thumb, not finger0 to finger2). r must be the root of the
     * createHost layout; a null r throws at the "hips" lookup.
     */
    public static Map<String, class_630> bindHost(class_630 r) {
        // A new map on each call, keyed by the node names used in createHost plus "root".
        Map<String, class_630> m = new HashMap<>();
        m.put("root", r);
        // Every lookup reads its parent back out of m, so each line has to come after the put of
        // its parent; if moved above it, m.get returns null and the call throws.
        m.put("hips", m.get("root").method_32086("hips"));
        m.put("body", m.get("hips").method_32086("body"));
        m.put("chest", m.get("body").method_32086("chest"));
        m.put("neck", m.get("chest").method_32086("neck"));
        // gaze must be bound before head, because head is a child of gaze and not of neck.
        m.put("gaze", m.get("neck").method_32086("gaze"));
        m.put("head", m.get("gaze").method_32086("head"));
        // jaw, throat and both eyes are direct children of head.
        m.put("jaw", m.get("head").method_32086("jaw"));
        m.put("throat", m.get("head").method_32086("throat"));
        m.put("right_eye", m.get("head").method_32086("right_eye"));
        m.put("left_eye", m.get("head").method_32086("left_eye"));
        // The legs are read from hips, not from body or chest, matching where createHost attaches
        // them.
        m.put("right_leg", m.get("hips").method_32086("right_leg"));
        m.put("right_shin", m.get("right_leg").method_32086("right_shin"));
        m.put("left_leg", m.get("hips").method_32086("left_leg"));
        m.put("left_shin", m.get("left_leg").method_32086("left_shin"));
        // The arms come from chest, two levels below hips.
        m.put("right_arm", m.get("chest").method_32086("right_arm"));
        m.put("right_forearm", m.get("right_arm").method_32086("right_forearm"));
        m.put("right_hand", m.get("right_forearm").method_32086("right_hand"));
        // Each finger is read from its hand, not from another finger, since the three fingers are
        // siblings.
        m.put("right_finger0", m.get("right_hand").method_32086("right_finger0"));
        m.put("right_finger1", m.get("right_hand").method_32086("right_finger1"));
        m.put("right_finger2", m.get("right_hand").method_32086("right_finger2"));
        m.put("left_arm", m.get("chest").method_32086("left_arm"));
        m.put("left_forearm", m.get("left_arm").method_32086("left_forearm"));
        m.put("left_hand", m.get("left_forearm").method_32086("left_hand"));
        m.put("left_finger0", m.get("left_hand").method_32086("left_finger0"));
        m.put("left_finger1", m.get("left_hand").method_32086("left_finger1"));
        m.put("left_finger2", m.get("left_hand").method_32086("left_finger2"));
        // The map holds 27 entries: root and the 26 nodes of createHost.
        return m;
    }

    // ───────── Hollow: 96×48 texture ──────────
    public static class_5607 createHollow() {
        // A separate mesh from createHost. The two layouts share some names, such as chest and
        // right_arm, but not the same parents, so each layout needs its own binder.
        class_5609 mesh = new class_5609();
        class_5610 r = mesh.method_32111();

        // There is no hips node. Both legs and the pelvis are root children pivoted at y 1.3 and z
        // 0.3, so a pose on pelvis moves the torso, head and arms but not the legs.
        class_5610 rightLeg = r.method_32117("right_leg",
                class_5606.method_32108().method_32101(0, 0).method_32097(-1.0f, -1.0f, -1.5f, 2.0f, 12.0f, 3.0f),
                class_5603.method_32091(-1.35f, 1.3f, 0.3f, 0.16f, 0.0f, -0.03f));
        // The shin pivot at 11 is the bottom of the leg box, which runs from y -1 to 11. Tracing
        // heights from the leg pivot: 1.3 + 11 × cos(0.16) ≈ 12.16 at the knee. The shin's net
        // pitch of 0.16 - 0.34 = -0.18 then gives 11 × cos(0.18) ≈ 10.82, so the ankle sits near y
        // 22.98.
        class_5610 rightShin = rightLeg.method_32117("right_shin",
                class_5606.method_32108().method_32101(52, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 11.0f, 2.0f),
                class_5603.method_32091(0.0f, 11.0f, 0.0f, -0.34f, 0.0f, 0.06f));
        // The foot carries two boxes: a 2x2x2 ankle around its pivot and a 1-tall sole from y 0 to
        // 1 reaching toward z -4.5. Its pitch of 0.18 brings the net pitch back to 0.16 - 0.34 +
        // 0.18 = 0, so the sole lies level with its underside near y 23.98, about 24.
        rightShin.method_32117("right_foot",
                class_5606.method_32108().method_32101(0, 32).method_32097(-1.0f, -1.0f, -0.5f, 2.0f, 2.0f, 2.0f)
                        .method_32101(20, 26).method_32097(-1.0f, 0.0f, -4.5f, 2.0f, 1.0f, 4.0f),
                class_5603.method_32091(0.0f, 11.0f, 0.0f, 0.18f, 0.0f, -0.03f));

        // The left leg mirrors the right: same pivot height and pitches, with the signs of x and
        // roll flipped.
        class_5610 leftLeg = r.method_32117("left_leg",
                class_5606.method_32108().method_32101(10, 0).method_32097(-1.0f, -1.0f, -1.5f, 2.0f, 12.0f, 3.0f),
                class_5603.method_32091(1.35f, 1.3f, 0.3f, 0.16f, 0.0f, 0.03f));
        class_5610 leftShin = leftLeg.method_32117("left_shin",
                class_5606.method_32108().method_32101(60, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 11.0f, 2.0f),
                class_5603.method_32091(0.0f, 11.0f, 0.0f, -0.34f, 0.0f, -0.06f));
        leftShin.method_32117("left_foot",
                class_5606.method_32108().method_32101(8, 32).method_32097(-1.0f, -1.0f, -0.5f, 2.0f, 2.0f, 2.0f)
                        .method_32101(32, 26).method_32097(-1.0f, 0.0f, -4.5f, 2.0f, 1.0f, 4.0f),
                class_5603.method_32091(0.0f, 11.0f, 0.0f, 0.18f, 0.0f, 0.03f));

        // The pelvis box spans y -3 to 1 around its pivot, and belly pivots at its top face.
        class_5610 pelvis = r.method_32117("pelvis",
                class_5606.method_32108().method_32101(60, 15).method_32097(-2.0f, -3.0f, -1.5f, 4.0f, 4.0f, 3.0f),
                class_5603.method_32091(0.0f, 1.3f, 0.3f, 0.0f, 0.0f, 0.0f));
        // The belly pivot at -3 is the top of the pelvis box. The belly box rises 5 from there,
        // and chest pivots at its top, at -5.
        class_5610 belly = pelvis.method_32117("belly",
                class_5606.method_32108().method_32101(24, 15).method_32097(-2.0f, -5.0f, -1.5f, 4.0f, 5.0f, 3.0f),
                class_5603.method_32091(0.0f, -3.0f, 0.0f, 0.05f, 0.0f, 0.0f));
        // Chest is 7 wide and 9 tall, from y -9 to 0. It carries the neck, both scapulae and both
        // arms, so its pitch 0.15 and roll 0.03 lean all of them.
        class_5610 chest = belly.method_32117("chest",
                class_5606.method_32108().method_32101(68, 0).method_32097(-3.5f, -9.0f, -2.0f, 7.0f, 9.0f, 4.0f),
                class_5603.method_32091(0.0f, -5.0f, 0.0f, 0.15f, 0.0f, 0.03f));

        // neck1 pivots at -8.6, 0.4 inside the top of the chest box, moved 0.5 toward -z, with
        // pitch 0.26.
        class_5610 neck1 = chest.method_32117("neck1",
                class_5606.method_32108().method_32101(82, 15).method_32097(-1.5f, -3.0f, -1.5f, 3.0f, 3.0f, 3.0f),
                class_5603.method_32091(0.0f, -8.6f, -0.5f, 0.26f, 0.0f, 0.0f));
        // neck2 sits 2.8 up neck1, 0.2 below the top of neck1's 3-tall box, so the two short
        // segments overlap slightly.
        class_5610 neck2 = neck1.method_32117("neck2",
                class_5606.method_32108().method_32101(44, 26).method_32097(-1.5f, -2.4f, -1.0f, 3.0f, 3.0f, 2.0f),
                class_5603.method_32091(0.0f, -2.8f, 0.0f, 0.1f, 0.0f, 0.0f));
        // The head holds three boxes: a 5x6x5 skull, a 5x4x1 plate on its +z side from z 1.5 to
        // 2.5, and a 4x5x3 block inside the front. Its pitch -0.4 and roll -0.24 tilt all three
        // together.
        class_5610 head = neck2.method_32117("head",
                class_5606.method_32108().method_32101(0, 15).method_32097(-2.5f, -6.0f, -3.5f, 5.0f, 6.0f, 5.0f)
                        .method_32101(54, 26).method_32097(-2.5f, -5.6f, 1.5f, 5.0f, 4.0f, 1.0f)
                        .method_32101(38, 15).method_32097(-2.0f, -5.1f, -3.5f, 4.0f, 5.0f, 3.0f),
                class_5603.method_32091(0.0f, -2.7f, 0.2f, -0.4f, 0.0f, -0.24f));
        // head_flap is two zero-depth 2x3 panels, offset 0.1 from each other in z. It is pivoted
        // near the head's upper +x, -z corner (x 2.45, z -3.45) and turned by yaw -0.75.
        head.method_32117("head_flap",
                class_5606.method_32108().method_32101(16, 32).method_32097(0.0f, 0.0f, 0.0f, 2.0f, 3.0f, 0.0f)
                        .method_32101(20, 32).method_32097(0.0f, 0.0f, 0.1f, 2.0f, 3.0f, 0.0f),
                class_5603.method_32091(2.45f, -4.3f, -3.45f, 0.15f, -0.75f, 0.2f));

        // The scapulae hang from chest, not from the arms, so arm poses leave them in place. The
        // pair flips the sign of x (±2.1), yaw (±0.35) and roll (±0.08) together.
        chest.method_32117("right_scapula",
                class_5606.method_32108().method_32101(66, 26).method_32097(-1.5f, 0.0f, -0.5f, 3.0f, 4.0f, 1.0f),
                class_5603.method_32091(-2.1f, -8.3f, 1.45f, 0.3f, -0.35f, -0.08f));
        chest.method_32117("left_scapula",
                class_5606.method_32108().method_32101(74, 26).method_32097(-1.5f, 0.0f, -0.5f, 3.0f, 4.0f, 1.0f),
                class_5603.method_32091(2.1f, -8.3f, 1.45f, 0.3f, 0.35f, 0.08f));

        // The right arm pivots at y -7.4 and the left at -8.1. Each arm box runs from -1 to 11
        // below its pivot, and the two take pitches of -0.3 and -0.24.
        class_5610 rightArm = chest.method_32117("right_arm",
                class_5606.method_32108().method_32101(28, 0).method_32097(-1.0f, -1.0f, -1.0f, 2.0f, 12.0f, 2.0f),
                class_5603.method_32091(-4.0f, -7.4f, -0.2f, -0.3f, 0.0f, 0.1f));
        // The forearm pivot at 10.6 sits 0.4 inside the arm box end at 11. The right forearm is 13
        // long and the left one 12.
        class_5610 rightForearm = rightArm.method_32117("right_forearm",
                class_5606.method_32108().method_32101(20, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 13.0f, 2.0f),
                class_5603.method_32091(0.0f, 10.6f, 0.0f, 0.14f, 0.0f, -0.07f));
        // The hand pivot, 12.7 here and 11.7 on the left, sits 0.3 short of the forearm box end on
        // both sides, so the overlap is the same on each.
        class_5610 rightHand = rightForearm.method_32117("right_hand",
                class_5606.method_32108().method_32101(0, 26).method_32097(-0.5f, 0.0f, -1.5f, 1.0f, 3.0f, 3.0f),
                class_5603.method_32091(0.0f, 12.7f, 0.0f, 0.0f, 0.0f, 0.0f));
        // Three fingers at z -1, 0 and 1 start at y 2.6 in the 3-tall hand. The right fingers are
        // 7, 8 and 6 long, the left ones 6, 7 and 5.
        rightHand.method_32117("right_finger1",
                class_5606.method_32108().method_32101(52, 15).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 7.0f, 1.0f),
                class_5603.method_32091(0.0f, 2.6f, -1.0f, 0.0f, 0.0f, 0.0f));
        rightHand.method_32117("right_finger2",
                class_5606.method_32108().method_32101(20, 15).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 8.0f, 1.0f),
                class_5603.method_32091(0.0f, 2.6f, 0.0f, 0.0f, 0.0f, 0.0f));
        rightHand.method_32117("right_finger3",
                class_5606.method_32108().method_32101(74, 15).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 6.0f, 1.0f),
                class_5603.method_32091(0.0f, 2.6f, 1.0f, 0.0f, 0.0f, 0.0f));
        // The thumb starts higher than the fingers, at y 1 and z -1.3 near the hand's -z edge. Its
        // pitch -0.5 and roll 0.25 angle it off the finger row; the left thumb flips the roll.
        rightHand.method_32117("right_thumb",
                class_5606.method_32108().method_32101(82, 26).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 4.0f, 1.0f),
                class_5603.method_32091(0.0f, 1.0f, -1.3f, -0.5f, 0.0f, 0.25f));

        class_5610 leftArm = chest.method_32117("left_arm",
                class_5606.method_32108().method_32101(36, 0).method_32097(-1.0f, -1.0f, -1.0f, 2.0f, 12.0f, 2.0f),
                class_5603.method_32091(4.0f, -8.1f, -0.2f, -0.24f, 0.0f, -0.06f));
        class_5610 leftForearm = leftArm.method_32117("left_forearm",
                class_5606.method_32108().method_32101(44, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 12.0f, 2.0f),
                class_5603.method_32091(0.0f, 10.6f, 0.0f, 0.14f, 0.0f, 0.07f));
        class_5610 leftHand = leftForearm.method_32117("left_hand",
                class_5606.method_32108().method_32101(8, 26).method_32097(-0.5f, 0.0f, -1.5f, 1.0f, 3.0f, 3.0f),
                class_5603.method_32091(0.0f, 11.7f, 0.0f, 0.0f, 0.0f, 0.0f));
        leftHand.method_32117("left_finger1",
                class_5606.method_32108().method_32101(78, 15).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 6.0f, 1.0f),
                class_5603.method_32091(0.0f, 2.6f, -1.0f, 0.0f, 0.0f, 0.0f));
        leftHand.method_32117("left_finger2",
                class_5606.method_32108().method_32101(56, 15).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 7.0f, 1.0f),
                class_5603.method_32091(0.0f, 2.6f, 0.0f, 0.0f, 0.0f, 0.0f));
        leftHand.method_32117("left_finger3",
                class_5606.method_32108().method_32101(16, 26).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 5.0f, 1.0f),
                class_5603.method_32091(0.0f, 2.6f, 1.0f, 0.0f, 0.0f, 0.0f));
        leftHand.method_32117("left_thumb",
                class_5606.method_32108().method_32101(86, 26).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 4.0f, 1.0f),
                class_5603.method_32091(0.0f, 1.0f, -1.3f, -0.5f, 0.0f, -0.25f));

        // 96x48 must match the hollow texture that the offsets above are laid out for.
        return class_5607.method_32110(mesh, 96, 48);
    }

    /**
     * Mirrors the tree built by createHollow, key for key; parents are put before their children.
     */
    public static Map<String, class_630> bindHollow(class_630 r) {
        // A new map on each call. As in the other binders, each put reads its parent from m, so
        // the order below must keep parents first.
        Map<String, class_630> m = new HashMap<>();
        m.put("root", r);
        // Legs and pelvis are read from root, since createHollow attaches them there instead of
        // under a hips node.
        m.put("right_leg", m.get("root").method_32086("right_leg"));
        m.put("right_shin", m.get("right_leg").method_32086("right_shin"));
        m.put("right_foot", m.get("right_shin").method_32086("right_foot"));
        m.put("left_leg", m.get("root").method_32086("left_leg"));
        m.put("left_shin", m.get("left_leg").method_32086("left_shin"));
        m.put("left_foot", m.get("left_shin").method_32086("left_foot"));
        m.put("pelvis", m.get("root").method_32086("pelvis"));
        m.put("belly", m.get("pelvis").method_32086("belly"));
        m.put("chest", m.get("belly").method_32086("chest"));
        // neck1 and neck2 form a chain, so neck2 is read from neck1, not from chest.
        m.put("neck1", m.get("chest").method_32086("neck1"));
        m.put("neck2", m.get("neck1").method_32086("neck2"));
        m.put("head", m.get("neck2").method_32086("head"));
        m.put("head_flap", m.get("head").method_32086("head_flap"));
        // The scapulae are chest children like the arms and are bound separately from them.
        m.put("right_scapula", m.get("chest").method_32086("right_scapula"));
        m.put("left_scapula", m.get("chest").method_32086("left_scapula"));
        m.put("right_arm", m.get("chest").method_32086("right_arm"));
        m.put("right_forearm", m.get("right_arm").method_32086("right_forearm"));
        m.put("right_hand", m.get("right_forearm").method_32086("right_hand"));
        // The finger keys here are finger1 to finger3 plus a thumb, all siblings under the hand.
        m.put("right_finger1", m.get("right_hand").method_32086("right_finger1"));
        m.put("right_finger2", m.get("right_hand").method_32086("right_finger2"));
        m.put("right_finger3", m.get("right_hand").method_32086("right_finger3"));
        m.put("right_thumb", m.get("right_hand").method_32086("right_thumb"));
        m.put("left_arm", m.get("chest").method_32086("left_arm"));
        m.put("left_forearm", m.get("left_arm").method_32086("left_forearm"));
        m.put("left_hand", m.get("left_forearm").method_32086("left_hand"));
        m.put("left_finger1", m.get("left_hand").method_32086("left_finger1"));
        m.put("left_finger2", m.get("left_hand").method_32086("left_finger2"));
        m.put("left_finger3", m.get("left_hand").method_32086("left_finger3"));
        m.put("left_thumb", m.get("left_hand").method_32086("left_thumb"));
        // 30 entries: root plus the 29 nodes of createHollow.
        return m;
    }

    // ───────── Crawler: 64×64 texture ──────────
    public static class_5607 createCrawler() {
        // Low on all fours: the body lies along z at y 12, the front legs hang from the chest and
        // the hind legs from the body, so each foot reaches the ground near y 24. -z is the front.
        class_5609 mesh = new class_5609();
        // The crawler root carries only body; chest, head, legs and rags all descend from it.
        class_5610 r = mesh.method_32111();

        // The body box is 7 wide, 4 tall and 6 deep around a pivot at y 12, z 4, so its faces lie
        // at y -2 and 2 and at z -3 and 3 in body coordinates. The rags and hind legs are placed
        // on those faces.
        class_5610 body = r.method_32117("body",
                class_5606.method_32108().method_32101(0, 0).method_32097(-3.5f, -2.0f, -3.0f, 7.0f, 4.0f, 6.0f),
                class_5603.method_32091(0.0f, 12.0f, 4.0f, 0.0f, 0.0f, 0.0f));
        // Chest pivots 3 toward -z from body, at the body box's front face, and its box reaches 7
        // further. Chest therefore spans z 1 down to -6 in model space.
        class_5610 chest = body.method_32117("chest",
                class_5606.method_32108().method_32101(26, 0).method_32097(-4.0f, -2.5f, -7.0f, 8.0f, 5.0f, 7.0f),
                class_5603.method_32091(0.0f, 0.0f, -3.0f, 0.0f, 0.0f, 0.0f));
        // The neck's pitch and yaw are set outright every frame, so its rest rotation stays zero.
        class_5610 neck = chest.method_32117("neck",
                class_5606.method_32108().method_32101(36, 12).method_32097(-1.0f, -1.0f, -3.0f, 2.0f, 2.0f, 3.0f),
                class_5603.method_32091(0.0f, -1.0f, -7.0f, 0.0f, 0.0f, 0.0f));
        // With body at z 4, chest at z 1 and the neck 7 further along, the neck pivot is at z -6
        // and y 11. The head adds another -3, putting its pivot at z -9.
        class_5610 head = neck.method_32117("head",
                class_5606.method_32108().method_32101(0, 12).method_32097(-2.5f, -3.0f, -5.0f, 5.0f, 4.0f, 5.0f),
                class_5603.method_32091(0.0f, 0.0f, -3.0f, 0.0f, 0.0f, 0.0f));
        // The jaw pivots 1 below the head pivot, at the bottom of the head box, and 0.5 toward -z.
        // From there it reaches 4 further toward -z.
        head.method_32117("jaw",
                class_5606.method_32108().method_32101(20, 12).method_32097(-2.0f, 0.0f, -4.5f, 4.0f, 1.5f, 4.0f),
                class_5603.method_32091(0.0f, 1.0f, -0.5f, 0.0f, 0.0f, 0.0f));
        // Flat hair panels hang from the top of the head to the ground in front of the face and at
        // its sides; the pool lies flat where they end.
        class_5610 hair = head.method_32117("hair",
                class_5606.method_32108().method_32101(20, 36).method_32097(-2.6f, 0.0f, -2.7f, 5.2f, 16.0f, 0.0f)
                        .method_32101(31, 36).method_32097(-2.6f, 0.0f, -2.5f, 0.0f, 14.0f, 5.0f)
                        .method_32101(41, 36).method_32097(2.6f, 0.0f, -2.5f, 0.0f, 14.0f, 5.0f),
                class_5603.method_32091(0.0f, -3.0f, -2.5f, 0.0f, 0.0f, 0.0f));
        // The numbers behind the note above: the head pivot is at y 11 and the hair pivot 3
        // higher, at y 8, so the 16-tall front panel ends at 8 + 16 = 24. hair_pool, 16 below the
        // hair pivot and at the same z -2.7 as the front panel, also lies at y 24. The 14-tall
        // side panels stop at y 22.
        hair.method_32117("hair_pool",
                class_5606.method_32108().method_32101(0, 56).method_32097(-4.0f, 0.0f, -5.0f, 8.0f, 0.0f, 8.0f),
                class_5603.method_32091(0.0f, 16.0f, -2.7f, 0.0f, 0.0f, 0.0f));

        // The rags are zero-depth strips hanging under the chest, under the hip and off the back.
        chest.method_32117("rag_chest",
                class_5606.method_32108().method_32101(46, 12).method_32097(-3.0f, 0.0f, 0.0f, 6.0f, 5.0f, 0.0f),
                class_5603.method_32091(0.0f, 2.5f, -3.5f, 0.0f, 0.0f, 0.0f));
        // rag_chest, above, hangs from chest at y 2.5, the bottom of the chest box. rag_hip hangs
        // from body at y 2, the bottom of the body box, so each follows a different parent.
        body.method_32117("rag_hip",
                class_5606.method_32108().method_32101(46, 17).method_32097(-3.5f, 0.0f, 0.0f, 7.0f, 4.0f, 0.0f),
                class_5603.method_32091(0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        // rag_back starts at the body box's top (y -2) and back face (z 3) and hangs 6 down along
        // that face.
        body.method_32117("rag_back",
                class_5606.method_32108().method_32101(52, 36).method_32097(-3.0f, 0.0f, 0.0f, 6.0f, 6.0f, 0.0f),
                class_5603.method_32091(0.0f, -2.0f, 3.0f, 0.0f, 0.0f, 0.0f));

        // Front legs: the upper arm splays out by 0.6 and the lower arm turns back to vertical.
        // The front-left forearm is broken in two, with fl_break as the kinked lower half.
        class_5610 flRoot = chest.method_32117("fl_root",
                class_5606.method_32108().method_32101(0, 21).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 7.0f, 2.0f),
                class_5603.method_32091(4.0f, -1.5f, -5.0f, 0.0f, 0.0f, -0.6f));
        // Worked height for the front-left leg: chest sits at y 12, so fl_root's pivot is at 12 -
        // 1.5 = 10.5. The 7-long upper arm, rolled 0.6, drops 7 × cos(0.6) ≈ 5.78, which puts
        // fl_lower at about 16.28. fl_lower's roll of 0.6 cancels its parent's, so the 4-long
        // lower arm hangs straight.
        class_5610 flLower = flRoot.method_32117("fl_lower",
                class_5606.method_32108().method_32101(40, 21).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 4.0f, 2.0f),
                class_5603.method_32091(0.0f, 7.0f, 0.0f, 0.0f, 0.0f, 0.6f));
        // fl_break pivots at the end of the 4-long lower arm and adds pitch 0.3 and roll 0.25. Its
        // 3-long box drops about 3 × cos(0.3) × cos(0.25) ≈ 2.78, to about y 23.06.
        class_5610 flBreak = flLower.method_32117("fl_break",
                class_5606.method_32108().method_32101(48, 21).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 3.0f, 2.0f),
                class_5603.method_32091(0.0f, 4.0f, 0.0f, 0.3f, 0.0f, 0.25f));
        // fl_hand's pitch -0.3 and roll -0.25 undo most of fl_break's bend, so the hand lies about
        // flat and its 1-tall box ends near y 24.06.
        class_5610 flHand = flBreak.method_32117("fl_hand",
                class_5606.method_32108().method_32101(8, 30).method_32097(-2.0f, 0.0f, -3.0f, 4.0f, 1.0f, 4.0f),
                class_5603.method_32091(0.0f, 3.0f, 0.0f, -0.3f, 0.0f, -0.25f));
        // The front-right leg mirrors fl_root in x and roll but has no break joint; its lower arm
        // is 7 long in one piece instead of 4 + 3.
        class_5610 frRoot = chest.method_32117("fr_root",
                class_5606.method_32108().method_32101(8, 21).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 7.0f, 2.0f),
                class_5603.method_32091(-4.0f, -1.5f, -5.0f, 0.0f, 0.0f, 0.6f));
        // Front-right height: 10.5 + 5.78 at the elbow, then 7 straight down to y 23.28 at the
        // hand pivot.
        class_5610 frLower = frRoot.method_32117("fr_lower",
                class_5606.method_32108().method_32101(32, 21).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 7.0f, 2.0f),
                class_5603.method_32091(0.0f, 7.0f, 0.0f, 0.0f, 0.0f, -0.6f));
        // fr_hand has no rotation, and its 1-tall box ends near y 24.28.
        class_5610 frHand = frLower.method_32117("fr_hand",
                class_5606.method_32108().method_32101(24, 30).method_32097(-2.0f, 0.0f, -3.0f, 4.0f, 1.0f, 4.0f),
                class_5603.method_32091(0.0f, 7.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        // Four fingers lie flat along the front edge of each hand, pointing forward.
        for (int i = 0; i < 4; i++) {
            // i from 0 to 3 gives x offsets -1.5, -0.5, 0.5 and 1.5, so the four 1-wide fingers
            // sit edge to edge across the 4-wide hand (x -2 to 2). Each starts at the hand's front
            // edge, z -3, and reaches 4 further toward -z.
            flHand.method_32117("fl_f" + i,
                    class_5606.method_32108().method_32101(0, 36).method_32097(-0.5f, -0.5f, -4.0f, 1.0f, 1.0f, 4.0f),
                    class_5603.method_32091(-1.5f + i, 0.5f, -3.0f, 0.0f, 0.0f, 0.0f));
            // The right-hand fingers reuse the same offsets under fr_hand. Their names run fr_f0
            // to fr_f3, and bindCrawler loops over the same 0 to 3 range to find them.
            frHand.method_32117("fr_f" + i,
                    class_5606.method_32108().method_32101(10, 36).method_32097(-0.5f, -0.5f, -4.0f, 1.0f, 1.0f, 4.0f),
                    class_5603.method_32091(-1.5f + i, 0.5f, -3.0f, 0.0f, 0.0f, 0.0f));
        }

        // Hind legs: the thigh splays out by 0.5 from the hip and the shin turns back to vertical.
        class_5610 blRoot = body.method_32117("bl_root",
                class_5606.method_32108().method_32101(16, 21).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 7.0f, 2.0f),
                class_5603.method_32091(3.0f, 1.0f, 2.0f, 0.0f, 0.0f, -0.5f));
        // Hind-left height: body at y 12, bl_root 1 lower at 13. The 7-long thigh, rolled 0.5,
        // drops 7 × cos(0.5) ≈ 6.14, so bl_lower sits near 19.14. Its roll of 0.5 cancels the
        // thigh's, so it hangs 4 straight down to 23.14.
        class_5610 blLower = blRoot.method_32117("bl_lower",
                class_5606.method_32108().method_32101(56, 21).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 4.0f, 2.0f),
                class_5603.method_32091(0.0f, 7.0f, 0.0f, 0.0f, 0.0f, 0.5f));
        // The foot has no rotation and is 1 tall, ending near y 24.14. It reaches 3 toward -z and
        // 1 toward +z from its pivot.
        blLower.method_32117("bl_foot",
                class_5606.method_32108().method_32101(40, 30).method_32097(-1.0f, 0.0f, -3.0f, 2.0f, 1.0f, 4.0f),
                class_5603.method_32091(0.0f, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        // The hind-right leg mirrors bl_root: x is -3 instead of 3 and the roll signs are flipped.
        class_5610 brRoot = body.method_32117("br_root",
                class_5606.method_32108().method_32101(24, 21).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 7.0f, 2.0f),
                class_5603.method_32091(-3.0f, 1.0f, 2.0f, 0.0f, 0.0f, 0.5f));
        class_5610 brLower = brRoot.method_32117("br_lower",
                class_5606.method_32108().method_32101(0, 30).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 4.0f, 2.0f),
                class_5603.method_32091(0.0f, 7.0f, 0.0f, 0.0f, 0.0f, -0.5f));
        brLower.method_32117("br_foot",
                class_5606.method_32108().method_32101(52, 30).method_32097(-1.0f, 0.0f, -3.0f, 2.0f, 1.0f, 4.0f),
                class_5603.method_32091(0.0f, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f));

        // 64×64 must match the section heading and the texture in use.
        return class_5607.method_32110(mesh, 64, 64);
    }

    /**
     * Mirrors the tree built by createCrawler, key for key; parents are put before their children.
     */
    public static Map<String, class_630> bindCrawler(class_630 r) {
        // The map keys match createCrawler's node names, with each parent put before its children.
        Map<String, class_630> m = new HashMap<>();
        m.put("root", r);
        // body is the only root child in createCrawler, so every other lookup goes through it.
        m.put("body", m.get("root").method_32086("body"));
        m.put("chest", m.get("body").method_32086("chest"));
        m.put("neck", m.get("chest").method_32086("neck"));
        m.put("head", m.get("neck").method_32086("head"));
        m.put("jaw", m.get("head").method_32086("jaw"));
        // hair and jaw both hang from head, and hair_pool hangs from hair, as in createCrawler.
        m.put("hair", m.get("head").method_32086("hair"));
        m.put("hair_pool", m.get("hair").method_32086("hair_pool"));
        // rag_chest comes from chest, while rag_hip and rag_back come from body.
        m.put("rag_chest", m.get("chest").method_32086("rag_chest"));
        m.put("rag_hip", m.get("body").method_32086("rag_hip"));
        m.put("rag_back", m.get("body").method_32086("rag_back"));
        // The front-left chain has four links (root, lower, break, hand) and the front-right has
        // three, so fl_hand must be read from fl_break.
        m.put("fl_root", m.get("chest").method_32086("fl_root"));
        m.put("fl_lower", m.get("fl_root").method_32086("fl_lower"));
        m.put("fl_break", m.get("fl_lower").method_32086("fl_break"));
        m.put("fl_hand", m.get("fl_break").method_32086("fl_hand"));
        m.put("fr_root", m.get("chest").method_32086("fr_root"));
        m.put("fr_lower", m.get("fr_root").method_32086("fr_lower"));
        m.put("fr_hand", m.get("fr_lower").method_32086("fr_hand"));
        // This loop must cover the same range as the finger loop in createCrawler. Both hands are
        // already in m, so each finger finds its parent.
        for (int i = 0; i < 4; i++) {
            m.put("fl_f" + i, m.get("fl_hand").method_32086("fl_f" + i));
            m.put("fr_f" + i, m.get("fr_hand").method_32086("fr_f" + i));
        }
        // The hind legs hang from body, not from chest.
        m.put("bl_root", m.get("body").method_32086("bl_root"));
        m.put("bl_lower", m.get("bl_root").method_32086("bl_lower"));
        m.put("bl_foot", m.get("bl_lower").method_32086("bl_foot"));
        m.put("br_root", m.get("body").method_32086("br_root"));
        m.put("br_lower", m.get("br_root").method_32086("br_lower"));
        m.put("br_foot", m.get("br_lower").method_32086("br_foot"));
        // 32 entries: root, 23 named nodes and the 8 fingers added in the loop.
        return m;
    }

    /**
     * Body model with lengthened limbs, on a 96x48 texture.
     *
     * Pivots are in model coordinates; rotations are in radians.
     */
    public static class_5607 createLengthened() {
        // Here the mesh object is named body. It is not a model part, and it is what method_32110
        // receives at the end.
        class_5609 body = new class_5609();
        // The legs and torso are direct children of this root, so a torso pose leaves the legs in
        // place.
        class_5610 root = body.method_32111();

        // ── Right leg ────────────────────────────────────────────────────────
        class_5610 rightLeg = root.method_32117("right_leg",
                class_5606.method_32108().method_32101(8, 0)
                        .method_32097(-1f, 0f, -1f, 2f, 19f, 2f),
                class_5603.method_32091(-1.5f, -17f, -0.3f, 0.1922f, 0.0f, -0.0316f));
        // The shin pivot at 19.3662 lies just past the end of the 19-long leg box. The shin has
        // two boxes: a thin 1x16 rod and a 2x2x2 knob centred on the pivot, covering the joint.
        class_5610 rightShin = rightLeg.method_32117("right_shin",
                class_5606.method_32108()
                        .method_32101(48, 0).method_32097(-0.5f, 0f, -0.5f, 1f, 16f, 1f)
                        .method_32101(16, 40).method_32097(-1f, -1f, -1f, 2f, 2f, 2f),
                class_5603.method_32091(0f, 19.3662f, 0f, -0.4514f, 0.0187f, 0.0963f));
        // Worked height for the right leg from its pivot at y -17: 19.3662 × cos(0.1922) ≈ 19.01
        // to the knee. Then 15.5563 × cos(0.1922 - 0.4514) ≈ 15.04 to the ankle. Then 7 ×
        // cos(0.2778) ≈ 6.73 down the foot, whose net pitch is 0.1922 - 0.4514 - 0.0186 = -0.2778.
        // The foot ends near y 23.78.
        rightShin.method_32117("right_foot",
                class_5606.method_32108().method_32101(64, 22)
                        .method_32097(-1f, 0f, -0.5f, 2f, 7f, 1f),
                class_5603.method_32091(0f, 15.5563f, 0f, -0.0186f, 0.0134f, -0.0505f));

        // ── Left leg ─────────────────────────────────────────────────────────
        class_5610 leftLeg = root.method_32117("left_leg",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-1f, 0f, -1f, 2f, 20f, 2f),
                class_5603.method_32091(1.5f, -17f, -0.3f, 0.2324f, 0.0f, 0.0316f));
        // The left leg uses a different pitch (0.2324) and longer pivot distances, yet the same
        // trace gives 19.5348 × cos(0.2324) ≈ 19.01 and 15.781 × cos(0.308) ≈ 15.04. Its ankle
        // therefore lands at the same height as the right one. Changing one pitch means adjusting
        // the matching pivot distance to keep the feet level.
        class_5610 leftShin = leftLeg.method_32117("left_shin",
                class_5606.method_32108()
                        .method_32101(52, 0).method_32097(-0.5f, 0f, -0.5f, 1f, 16f, 1f)
                        .method_32101(24, 40).method_32097(-1f, -1f, -1f, 2f, 2f, 2f),
                class_5603.method_32091(0f, 19.5348f, 0f, -0.5404f, -0.0226f, -0.0955f));
        // The left foot's net pitch is 0.2324 - 0.5404 + 0.0304 = -0.2776, almost the right foot's
        // -0.2778, so both soles end near y 23.78.
        leftShin.method_32117("left_foot",
                class_5606.method_32108().method_32101(70, 22)
                        .method_32097(-1f, 0f, -0.5f, 2f, 7f, 1f),
                class_5603.method_32091(0f, 15.781f, 0f, 0.0304f, -0.0159f, 0.0498f));

        // ── Torso ────────────────────────────────────────────────────────────
        class_5610 torso = root.method_32117("torso",
                class_5606.method_32108().method_32101(34, 33)
                        .method_32097(-2.5f, -3f, -1.5f, 5f, 3f, 3f)
                        .method_32101(86, 22).method_32097(-1.5f, -8f, -1.0f, 3f, 5f, 2f)
                        .method_32101(6, 22).method_32097(-0.5f, -14f, -0.5f, 1f, 9f, 1f)
                        .method_32101(34, 22).method_32097(-2.5f, -2f, -1.6f, 5f, 9f, 0f)
                        .method_32101(0, 33).method_32097(-2f, -2f, 1.6f, 4f, 7f, 0f),
                class_5603.method_32091(0f, -17f, 0f, 0f, 0f, 0f));

        // Torso pivots at y -17, the same height as the legs, and chest sits 8 above it, at -25.
        // Chest stacks three boxes from y 0 up to -17, plus two 3x1x1 bars at x -5.3 and 2.3 near
        // the top.
        class_5610 chest = torso.method_32117("chest",
                class_5606.method_32108().method_32101(8, 33)
                        .method_32097(-1.5f, -5f, -1f, 3f, 5f, 2f)
                        .method_32101(44, 22).method_32097(-2.5f, -11f, -1.5f, 5f, 6f, 3f)
                        .method_32101(10, 22).method_32097(-3f, -17f, -2f, 6f, 6f, 4f)
                        .method_32101(88, 40).method_32097(-5.3f, -18.2f, -0.5f, 3f, 1f, 1f)
                        .method_32101(0, 45).method_32097(2.3f, -17.2f, -0.5f, 3f, 1f, 1f),
                class_5603.method_32091(0f, -8f, 0f, 0f, 0f, 0f));

        // The neck pivots at -16.8, 0.2 inside the top of the chest's upper box (about y -41.8 in
        // model space), with pitch 0.5.
        class_5610 neck = chest.method_32117("neck",
                class_5606.method_32108().method_32101(18, 33)
                        .method_32097(-1f, -5f, -1f, 2f, 5f, 2f),
                class_5603.method_32091(0f, -16.8f, -0.3f, 0.5f, 0.0f, 0.0f));
        // neck2 pivots at -5, the top of the neck box. Besides its 2x5x2 segment, it carries a
        // 1x9x1 rod and a 1x8x1 rod hanging down from near its pivot.
        class_5610 neck2 = neck.method_32117("neck2",
                class_5606.method_32108().method_32101(26, 33)
                        .method_32097(-1f, -5f, -1f, 2f, 5f, 2f)
                        .method_32101(30, 22).method_32097(-0.95f, -1f, -0.2f, 1f, 9f, 1f)
                        .method_32101(60, 22).method_32097(0f, 0f, -0.8f, 1f, 8f, 1f),
                class_5603.method_32091(0f, -5f, 0f, 0f, 0f, 0f));
        // The head pitch of -0.44 nearly cancels the neck's 0.5, leaving a net pitch of 0.06. With
        // torso, chest, neck, neck2 and head pivots at -17, -8, -16.8, -5 and -5, the head pivot
        // sits near y -51.8 before rotation.
        class_5610 head = neck2.method_32117("head",
                class_5606.method_32108().method_32101(80, 0)
                        .method_32097(-2f, -9f, -3f, 4f, 7f, 4f),
                class_5603.method_32091(0f, -5f, 0f, -0.44f, 0.0f, 0.0f));

        // The hair is three zero-thickness panels. The side panels at x -2.15 and 2.15 sit 0.15
        // outside the head box's sides at ±2. The back panel is at z 2.15 from a pivot 1 toward
        // -z, so it lands at z 1.15, 0.15 behind the head box's back face at 1.
        head.method_32117("hair",
                class_5606.method_32108().method_32101(64, 0)
                        .method_32098(-2.15f, 0f, -2f, 0f, 11f, 4f, new class_5605(0.02f))
                        .method_32101(0, 22).method_32098(2.15f, 0f, -0.9f, 0f, 8f, 3f, new class_5605(0.02f))
                        .method_32101(72, 0).method_32098(-2.1f, 0f, 2.15f, 4f, 12f, 0f, new class_5605(0.02f)),
                class_5603.method_32091(0f, -9f, -1f, 0f, 0f, 0f));
        // The jaw pivots at y -2, the bottom face of the head box. It holds a 3x3x3 block below
        // the pivot and a 3x6x2 block rising 5.5 above it.
        head.method_32117("jaw",
                class_5606.method_32108().method_32101(50, 33)
                        .method_32097(-1.5f, 0f, -1.95f, 3f, 3f, 3f)
                        .method_32101(76, 22).method_32097(-1.5f, -5.5f, -1.5f, 3f, 6f, 2f),
                class_5603.method_32091(0f, -2f, -1f, 0f, 0f, 0f));

        // ── Right arm ────────────────────────────────────────────────────────
        class_5610 rightArm = chest.method_32117("right_arm",
                class_5606.method_32108().method_32101(16, 0)
                        .method_32097(-1f, 0f, -1f, 2f, 19f, 2f),
                class_5603.method_32091(-4.4f, -17.5f, 0.2f, 0.0432f, 0.0f, 0.0486f));
        // The forearm pivot at 18.5391 sits inside the 19-long arm, and the forearm adds a 2x2x2
        // elbow knob centred on that pivot.
        class_5610 rightForearm = rightArm.method_32117("right_forearm",
                class_5606.method_32108().method_32101(32, 0)
                        .method_32097(-1f, 0f, -1f, 2f, 17f, 2f)
                        .method_32101(32, 40).method_32097(-1f, -1f, -1f, 2f, 2f, 2f),
                class_5603.method_32091(0f, 18.5391f, 0f, -0.1194f, -0.0008f, -0.0192f));
        // The wrist is a third long segment, a 1x15x1 rod with its own knob. It is pivoted at
        // 17.057, just past the end of the 17-long forearm.
        class_5610 rightWrist = rightForearm.method_32117("right_wrist",
                class_5606.method_32108().method_32101(56, 0)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 15f, 1f)
                        .method_32101(40, 40).method_32097(-1f, -1f, -1f, 2f, 2f, 2f),
                class_5603.method_32091(0f, 17.057f, 0f, 0.1428f, 0.0033f, -0.0426f));
        // Unrotated reach of the right arm from its shoulder: 18.5391 + 17.057 + 15.0346 = 50.63
        // to the hand pivot, and 53.63 to the end of the 3-tall hand. The shoulder is at y -25 -
        // 17.5 = -42.5, so the hand ends near y 11, before the fingers.
        class_5610 rightHand = rightWrist.method_32117("right_hand",
                class_5606.method_32108().method_32101(48, 40)
                        .method_32097(-1.5f, 0f, -0.5f, 3f, 3f, 1f),
                class_5603.method_32091(0f, 15.0346f, 0f, -0.0999f, 0.0009f, 0.0133f));

        // Each finger has two segments, the second pivoted at the end of the first (4, 5 and 4
        // along). The fingers start at 2.7017, inside the 3-tall hand, at x -1, 0 and 1 on the
        // right.
        class_5610 rightFinger0 = rightHand.method_32117("right_finger0",
                class_5606.method_32108().method_32101(70, 33)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 4f, 1f),
                class_5603.method_32091(-1f, 2.7017f, 0f, 0.1f, 0.0f, 0.0f));
        rightFinger0.method_32117("right_finger0b",
                class_5606.method_32108().method_32101(74, 33)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 4f, 1f),
                class_5603.method_32091(0f, 4f, 0f, 0.2f, 0.0f, 0.0f));
        class_5610 rightFinger1 = rightHand.method_32117("right_finger1",
                class_5606.method_32108().method_32101(62, 33)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 5f, 1f),
                class_5603.method_32091(0f, 2.7017f, 0f, 0.04f, 0.0f, 0.0f));
        rightFinger1.method_32117("right_finger1b",
                class_5606.method_32108().method_32101(78, 33)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 4f, 1f),
                class_5603.method_32091(0f, 5f, 0f, 0.1f, 0.0f, 0.0f));
        class_5610 rightFinger2 = rightHand.method_32117("right_finger2",
                class_5606.method_32108().method_32101(82, 33)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 4f, 1f),
                class_5603.method_32091(1f, 2.7017f, 0f, 0.16f, 0.0f, 0.0f));
        rightFinger2.method_32117("right_finger2b",
                class_5606.method_32108().method_32101(56, 40)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 3f, 1f),
                class_5603.method_32091(0f, 4f, 0f, 0.3f, 0.0f, 0.0f));

        // The thumb pivots at x 1.2, y 1.5, just past finger2's x of 1, and is angled by pitch
        // -0.25 and roll -0.35.
        rightHand.method_32117("right_thumb",
                class_5606.method_32108().method_32101(86, 33)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 4f, 1f),
                class_5603.method_32091(1.2f, 1.5f, -0.2f, -0.25f, 0.0f, -0.35f));

        // ── Left arm ─────────────────────────────────────────────────────────
        class_5610 leftArm = chest.method_32117("left_arm",
                class_5606.method_32108().method_32101(24, 0)
                        .method_32097(-1f, 0f, -1f, 2f, 19f, 2f),
                class_5603.method_32091(4.4f, -16.5f, 0.2f, 0.0432f, 0.0f, -0.0486f));
        // The left arm pivots at y -16.5, against the right's -17.5, and keeps the same 19, 17 and
        // 15 segment lengths.
        class_5610 leftForearm = leftArm.method_32117("left_forearm",
                class_5606.method_32108().method_32101(40, 0)
                        .method_32097(-1f, 0f, -1f, 2f, 17f, 2f)
                        .method_32101(60, 40).method_32097(-1f, -1f, -1f, 2f, 2f, 2f),
                class_5603.method_32091(0f, 18.5391f, 0f, -0.1776f, 0.0008f, 0.0192f));
        // The left wrist pivot at 17.1622 sits a little further past the 17-long forearm than the
        // right one at 17.057.
        class_5610 leftWrist = leftForearm.method_32117("left_wrist",
                class_5606.method_32108().method_32101(60, 0)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 15f, 1f)
                        .method_32101(68, 40).method_32097(-1f, -1f, -1f, 2f, 2f, 2f),
                class_5603.method_32091(0f, 17.1622f, 0f, 0.2433f, -0.0141f, 0.1042f));
        class_5610 leftHand = leftWrist.method_32117("left_hand",
                class_5606.method_32108().method_32101(76, 40)
                        .method_32097(-1.5f, 0f, -0.5f, 3f, 3f, 1f),
                class_5603.method_32091(0f, 14.6294f, 0f, -0.209f, -0.001f, -0.0091f));

        // The left fingers reverse the x order, with finger0 at x 1 and finger2 at -1, and they
        // pivot at 2.7216 instead of 2.7017.
        class_5610 leftFinger0 = leftHand.method_32117("left_finger0",
                class_5606.method_32108().method_32101(90, 33)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 4f, 1f),
                class_5603.method_32091(1f, 2.7216f, 0f, 0.06f, 0.0f, 0.0f));
        leftFinger0.method_32117("left_finger0b",
                class_5606.method_32108().method_32101(0, 40)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 4f, 1f),
                class_5603.method_32091(0f, 4f, 0f, 0.16f, 0.0f, 0.0f));
        class_5610 leftFinger1 = leftHand.method_32117("left_finger1",
                class_5606.method_32108().method_32101(66, 33)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 5f, 1f),
                class_5603.method_32091(0f, 2.7216f, 0f, 0.12f, 0.0f, 0.0f));
        leftFinger1.method_32117("left_finger1b",
                class_5606.method_32108().method_32101(4, 40)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 4f, 1f),
                class_5603.method_32091(0f, 5f, 0f, 0.08f, 0.0f, 0.0f));
        class_5610 leftFinger2 = leftHand.method_32117("left_finger2",
                class_5606.method_32108().method_32101(8, 40)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 4f, 1f),
                class_5603.method_32091(-1f, 2.7216f, 0f, 0.2f, 0.0f, 0.0f));
        leftFinger2.method_32117("left_finger2b",
                class_5606.method_32108().method_32101(84, 40)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 2f, 1f),
                class_5603.method_32091(0f, 4f, 0f, 0.34f, 0.0f, 0.0f));
        // The left thumb mirrors the right one: x -1.2 and roll 0.35.
        leftHand.method_32117("left_thumb",
                class_5606.method_32108().method_32101(12, 40)
                        .method_32097(-0.5f, 0f, -0.5f, 1f, 4f, 1f),
                class_5603.method_32091(-1.2f, 1.5f, -0.2f, -0.25f, 0.0f, 0.35f));

        // 96x48 must match the lengthened texture that the offsets above use.
        return class_5607.method_32110(body, 96, 48);
    }

    /**
     * Maps each part name of the lengthened model to its bone, walking the part tree
     * from the given root.
     */
    public static Map<String, class_630> bindLengthened(class_630 root) {
        // The keys follow createLengthened's tree, parents first. The wrist sits between forearm
        // and hand in this layout, so the hand lookups must come after the wrist.
        Map<String, class_630> m = new HashMap<>();
        m.put("root", root);
        // The legs and torso are read straight from root.
        m.put("right_leg", m.get("root").method_32086("right_leg"));
        m.put("right_shin", m.get("right_leg").method_32086("right_shin"));
        m.put("right_foot", m.get("right_shin").method_32086("right_foot"));
        m.put("left_leg", m.get("root").method_32086("left_leg"));
        m.put("left_shin", m.get("left_leg").method_32086("left_shin"));
        m.put("left_foot", m.get("left_shin").method_32086("left_foot"));
        m.put("torso", m.get("root").method_32086("torso"));
        m.put("chest", m.get("torso").method_32086("chest"));
        m.put("neck", m.get("chest").method_32086("neck"));
        m.put("neck2", m.get("neck").method_32086("neck2"));
        m.put("head", m.get("neck2").method_32086("head"));
        m.put("hair", m.get("head").method_32086("hair"));
        m.put("jaw", m.get("head").method_32086("jaw"));
        m.put("right_arm", m.get("chest").method_32086("right_arm"));
        m.put("right_forearm", m.get("right_arm").method_32086("right_forearm"));
        m.put("right_wrist", m.get("right_forearm").method_32086("right_wrist"));
        m.put("right_hand", m.get("right_wrist").method_32086("right_hand"));
        m.put("right_finger0", m.get("right_hand").method_32086("right_finger0"));
        // Each second finger segment (the b keys) is read from its first segment, not from the
        // hand.
        m.put("right_finger0b", m.get("right_finger0").method_32086("right_finger0b"));
        m.put("right_finger1", m.get("right_hand").method_32086("right_finger1"));
        m.put("right_finger1b", m.get("right_finger1").method_32086("right_finger1b"));
        m.put("right_finger2", m.get("right_hand").method_32086("right_finger2"));
        m.put("right_finger2b", m.get("right_finger2").method_32086("right_finger2b"));
        m.put("right_thumb", m.get("right_hand").method_32086("right_thumb"));
        m.put("left_arm", m.get("chest").method_32086("left_arm"));
        m.put("left_forearm", m.get("left_arm").method_32086("left_forearm"));
        m.put("left_wrist", m.get("left_forearm").method_32086("left_wrist"));
        m.put("left_hand", m.get("left_wrist").method_32086("left_hand"));
        m.put("left_finger0", m.get("left_hand").method_32086("left_finger0"));
        m.put("left_finger0b", m.get("left_finger0").method_32086("left_finger0b"));
        m.put("left_finger1", m.get("left_hand").method_32086("left_finger1"));
        m.put("left_finger1b", m.get("left_finger1").method_32086("left_finger1b"));
        m.put("left_finger2", m.get("left_hand").method_32086("left_finger2"));
        m.put("left_finger2b", m.get("left_finger2").method_32086("left_finger2b"));
        m.put("left_thumb", m.get("left_hand").method_32086("left_thumb"));
        // 36 entries: root and the 35 nodes of createLengthened.
        return m;
    }

    // Builds the grinner model's mesh layout, with its head, jaw, arms, grips and finger chains,
    // and maps each named bone to its model part.
	// ================================================================
	//  GRINNER  (64×64)
	// ================================================================

	public static class_5607 createGrinner() {
		// One mesh per call, returned at the end with a 64x64 size.
		class_5609 mesh = new class_5609();
		// head is the only root child, so every other node, the arms included, moves with it.
		class_5610 root = mesh.method_32111();

		// The head pivot at y 17, z 2 carries five boxes: a 1-tall slab at y -13, the 9x10x11 main
		// block from -12 to -2, a 10x3x6 block below it, a 10x3x3 block from y 1 to 4, and a
		// 4x11x4 column from -2 down to 9.
		class_5610 head = root.method_32117("head",
			class_5606.method_32108()
				.method_32101(8, 21).method_32097(-4, -13, -6, 8, 1,  10)
				.method_32101(0,  0).method_32097(-4.5F, -12, -6.5F, 9, 10, 11)
				.method_32101(0,  36).method_32097(-5, -2, -7, 10, 3,  6)
				.method_32101(28, 45).method_32097(-5,  1, -5.5F, 10, 3, 3)
				.method_32101(40,  0).method_32097(-2, -2, -0.5F, 4, 11, 4),
			class_5603.method_32091(0, 17, 2, 0, 0, 0));

		// The jaw pivots 0.4 below the head pivot and 1.5 toward -z. Both of its boxes lie below
		// that pivot, so a pitch on jaw swings them about it.
		head.method_32117("jaw",
			class_5606.method_32108()
				.method_32101(0, 45).method_32097(-4.5F, 0.6F, -5.1F,  9, 3, 5)
				.method_32101(0, 53).method_32097(-3.5F, 3.6F, -4.8F,  7, 1, 4),
			class_5603.method_32091(0, 0.4F, -1.5F, 0, 0, 0));

		// ---- Right arm ----
		head.method_32117("r_arm",
			class_5606.method_32108().method_32101(56, 0).method_32097(-1, 0, -1, 2, 13, 2),
			class_5603.method_32091(-5.35F, -3.2F, 0.4F, 1.292F, 0, 2.8335F));

		// r_grip shares r_arm's pivot but none of its rotation (pitch 1.292, roll 2.8335), and it
		// is r_arm's sibling under head, not its child. The hand and all four finger chains hang
		// from r_grip, so a pose set on r_arm does not carry them.
		class_5610 r_grip = head.method_32117("r_grip",
			class_5606.method_32108(),
			class_5603.method_32091(-5.35F, -3.2F, 0.4F, 0, 0, 0));

		// The hand's roll of -3.1416, about a half turn, and its pitch of -1.5363 turn its 1x6x3
		// box over at the grip pivot.
		r_grip.method_32117("r_hand",
			class_5606.method_32108().method_32101(32, 36)
				.method_32098(-0.5F, -0.05F, -1.5F, 1, 6, 3, new class_5605(-0.05F)),
			class_5603.method_32091(0, 0, 0, -1.5363F, 0, -3.1416F));

		// r_k0 to r_k3 are empty nodes, each at x 0.05 and z -6 from the grip, stacked at y -1.7,
		// -0.8, 0.2 and 1.15. Each one is the root of one three-segment finger.
		class_5610 r_k0 = r_grip.method_32117("r_k0",
			class_5606.method_32108(),
			class_5603.method_32091(0.05F, -1.7F, -6, 0, 0, 0));

		// Each finger has segments a, b and c in a chain, and every segment box starts at y -0.2,
		// so it overlaps the end of its parent. Each segment is built with class_5605(-0.2F). The
		// a segments take rolls of -1.9196, -1.5708, -1.222 and -0.838 across the four k nodes,
		// fanning the fingers.
		class_5610 r_f0a = r_k0.method_32117("r_f0a",
			class_5606.method_32108().method_32101(22, 53)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 0, 0, -1.1478F, 0, -1.9196F));

		// b pivots at 1.4257, inside the end of a's box at 1.8, and its pitch of 1.1448 bends the
		// finger.
		class_5610 r_f0b = r_f0a.method_32117("r_f0b",
			class_5606.method_32108().method_32101(26, 53)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 1.4257F, 0, 1.1448F, -0.3714F, 0.1762F));

		// c is a 1-tall tip on this finger. Finger f1 has a 2-tall c, while f0, f2 and f3 use 1.
		r_f0b.method_32117("r_f0c",
			class_5606.method_32108().method_32101(32, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 1, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 1.6538F, 0, -0.1392F, 0.0119F, 0.403F));

		// The k nodes are spaced 0.9, 1.0 and 0.95 apart in y.
		class_5610 r_k1 = r_grip.method_32117("r_k1",
			class_5606.method_32108(),
			class_5603.method_32091(0.05F, -0.8F, -6, 0, 0, 0));

		// f1a's roll of -1.5708, a quarter turn, falls between f0a's -1.9196 and f2a's -1.222.
		class_5610 r_f1a = r_k1.method_32117("r_f1a",
			class_5606.method_32108().method_32101(30, 53)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 0, 0, -1.1706F, 0, -1.5708F));

		class_5610 r_f1b = r_f1a.method_32117("r_f1b",
			class_5606.method_32108().method_32101(34, 53)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 1.4116F, 0, 1.1814F, -0.2467F, 0.1067F));

		r_f1b.method_32117("r_f1c",
			class_5606.method_32108().method_32101(38, 53)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 2.0748F, 0, -0.2123F, 0.0142F, 0.6276F));

		class_5610 r_k2 = r_grip.method_32117("r_k2",
			class_5606.method_32108(),
			class_5603.method_32091(0.05F, 0.2F, -6, 0, 0, 0));

		class_5610 r_f2a = r_k2.method_32117("r_f2a",
			class_5606.method_32108().method_32101(42, 53)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 0, 0, -1.1617F, 0, -1.222F));

		class_5610 r_f2b = r_f2a.method_32117("r_f2b",
			class_5606.method_32108().method_32101(46, 53)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 1.4714F, 0, 0.9605F, -0.1562F, 0.0683F));

		r_f2b.method_32117("r_f2c",
			class_5606.method_32108().method_32101(36, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 1, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 2.0549F, 0, 0.0574F, -0.1155F, 0.6242F));

		class_5610 r_k3 = r_grip.method_32117("r_k3",
			class_5606.method_32108(),
			class_5603.method_32091(0.05F, 1.15F, -6, 0, 0, 0));

		// f3b pivots at 1.8748, just past the end of a's box at 1.8, and its c tip pivots at
		// 1.2816, well inside b.
		class_5610 r_f3a = r_k3.method_32117("r_f3a",
			class_5606.method_32108().method_32101(50, 53)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 0, 0, -1.2038F, 0, -0.838F));

		class_5610 r_f3b = r_f3a.method_32117("r_f3b",
			class_5606.method_32108().method_32101(54, 53)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 1.8748F, 0, 1.1642F, 0.0542F, -0.0209F));

		r_f3b.method_32117("r_f3c",
			class_5606.method_32108().method_32101(40, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 1, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 1.2816F, 0, 0.8643F, -0.0226F, 0.6174F));

		// ---- Left arm ----
		head.method_32117("l_arm",
			class_5606.method_32108().method_32101(0, 21).method_32097(-1, 0, -1, 2, 13, 2),
			class_5603.method_32091(5.35F, -3.4F, 0.3F, 1.3554F, 0, -2.8256F));

		// The left grip mirrors the right one in x (5.35) but sits at y -3.4 and z 0.3 instead of
		// -3.2 and 0.4. Like the right grip, it is l_arm's sibling and has no rotation.
		class_5610 l_grip = head.method_32117("l_grip",
			class_5606.method_32108(),
			class_5603.method_32091(5.35F, -3.4F, 0.3F, 0, 0, 0));

		// l_hand's pitch is -1.5182, against the right's -1.5363, with the same half-turn roll.
		l_grip.method_32117("l_hand",
			class_5606.method_32108().method_32101(40, 36)
				.method_32098(-0.5F, -0.05F, -1.5F, 1, 6, 3, new class_5605(-0.05F)),
			class_5603.method_32091(0, 0, 0, -1.5182F, 0, -3.1416F));

		// The left k nodes sit at x -0.05 and z -5.9, against the right's 0.05 and -6, at y -1.8,
		// -0.85, 0.15 and 1.1.
		class_5610 l_k0 = l_grip.method_32117("l_k0",
			class_5606.method_32108(),
			class_5603.method_32091(-0.05F, -1.8F, -5.9F, 0, 0, 0));

		// The left a segments take positive rolls (1.9196, 1.4801, 1.222, 0.838) where the right
		// ones are negative, so the left fingers fan the other way.
		class_5610 l_f0a = l_k0.method_32117("l_f0a",
			class_5606.method_32108().method_32101(58, 53)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 0, 0, -1.1478F, 0, 1.9196F));

		class_5610 l_f0b = l_f0a.method_32117("l_f0b",
			class_5606.method_32108().method_32101(0, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 1.4257F, 0, 1.1166F, 0.5122F, -0.2559F));

		l_f0b.method_32117("l_f0c",
			class_5606.method_32108().method_32101(44, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 1, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 1.3838F, 0, -0.1584F, -0.0194F, -0.5664F));

		class_5610 l_k1 = l_grip.method_32117("l_k1",
			class_5606.method_32108(),
			class_5603.method_32091(-0.05F, -0.85F, -5.9F, 0, 0, 0));

		class_5610 l_f1a = l_k1.method_32117("l_f1a",
			class_5606.method_32108().method_32101(4, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 0, 0, -1.1691F, 0, 1.4801F));

		class_5610 l_f1b = l_f1a.method_32117("l_f1b",
			class_5606.method_32108().method_32101(8, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 1.4124F, 0, 1.1811F, 0.241F, -0.1046F));

		l_f1b.method_32117("l_f1c",
			class_5606.method_32108().method_32101(12, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 2.0255F, 0, -0.2223F, -0.0141F, -0.6069F));

		class_5610 l_k2 = l_grip.method_32117("l_k2",
			class_5606.method_32108(),
			class_5603.method_32091(-0.05F, 0.15F, -5.9F, 0, 0, 0));

		class_5610 l_f2a = l_k2.method_32117("l_f2a",
			class_5606.method_32108().method_32101(16, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 0, 0, -1.1617F, 0, 1.222F));

		class_5610 l_f2b = l_f2a.method_32117("l_f2b",
			class_5606.method_32108().method_32101(20, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 1.4714F, 0, 0.9528F, 0.238F, -0.1054F));

		l_f2b.method_32117("l_f2c",
			class_5606.method_32108().method_32101(48, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 1, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 2.0506F, 0, 0.0454F, 0.1247F, -0.6817F));

		class_5610 l_k3 = l_grip.method_32117("l_k3",
			class_5606.method_32108(),
			class_5603.method_32091(-0.05F, 1.1F, -5.9F, 0, 0, 0));

		class_5610 l_f3a = l_k3.method_32117("l_f3a",
			class_5606.method_32108().method_32101(24, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 0, 0, -1.2038F, 0, 0.838F));

		class_5610 l_f3b = l_f3a.method_32117("l_f3b",
			class_5606.method_32108().method_32101(28, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 2, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 1.8748F, 0, 1.1623F, -0.0058F, 0.0022F));

		l_f3b.method_32117("l_f3c",
			class_5606.method_32108().method_32101(52, 58)
				.method_32098(-0.5F, -0.2F, -0.5F, 1, 1, 1, new class_5605(-0.2F)),
			class_5603.method_32091(0, 1.2052F, 0, 0.7431F, 0.0254F, -0.6584F));

		// 64x64 must match the grinner texture.
		return class_5607.method_32110(mesh, 64, 64);
	}

	// ================================================================
	//  GRINNER BONE MAP
	// ================================================================

	public static Map<String, class_630> bindGrinner(class_630 root) {
		// Each side adds 19 keys: arm, grip, hand, four k nodes and twelve finger segments.
		Map<String, class_630> m = new HashMap<>();
		m.put("root", root);
		m.put("head",   m.get("root").method_32086("head"));
		m.put("jaw",    m.get("head").method_32086("jaw"));

		m.put("r_arm",  m.get("head").method_32086("r_arm"));
		// r_grip is read from head, not from r_arm, because createGrinner makes them siblings.
		m.put("r_grip", m.get("head").method_32086("r_grip"));
		m.put("r_hand", m.get("r_grip").method_32086("r_hand"));
		// Each finger chain is read k, then a, then b, then c, since each segment is the child of
		// the one before it.
		m.put("r_k0",   m.get("r_grip").method_32086("r_k0"));
		m.put("r_f0a",  m.get("r_k0").method_32086("r_f0a"));
		m.put("r_f0b",  m.get("r_f0a").method_32086("r_f0b"));
		m.put("r_f0c",  m.get("r_f0b").method_32086("r_f0c"));
		m.put("r_k1",   m.get("r_grip").method_32086("r_k1"));
		m.put("r_f1a",  m.get("r_k1").method_32086("r_f1a"));
		m.put("r_f1b",  m.get("r_f1a").method_32086("r_f1b"));
		m.put("r_f1c",  m.get("r_f1b").method_32086("r_f1c"));
		m.put("r_k2",   m.get("r_grip").method_32086("r_k2"));
		m.put("r_f2a",  m.get("r_k2").method_32086("r_f2a"));
		m.put("r_f2b",  m.get("r_f2a").method_32086("r_f2b"));
		m.put("r_f2c",  m.get("r_f2b").method_32086("r_f2c"));
		m.put("r_k3",   m.get("r_grip").method_32086("r_k3"));
		m.put("r_f3a",  m.get("r_k3").method_32086("r_f3a"));
		m.put("r_f3b",  m.get("r_f3a").method_32086("r_f3b"));
		m.put("r_f3c",  m.get("r_f3b").method_32086("r_f3c"));

		m.put("l_arm",  m.get("head").method_32086("l_arm"));
		m.put("l_grip", m.get("head").method_32086("l_grip"));
		m.put("l_hand", m.get("l_grip").method_32086("l_hand"));
		m.put("l_k0",   m.get("l_grip").method_32086("l_k0"));
		m.put("l_f0a",  m.get("l_k0").method_32086("l_f0a"));
		m.put("l_f0b",  m.get("l_f0a").method_32086("l_f0b"));
		m.put("l_f0c",  m.get("l_f0b").method_32086("l_f0c"));
		m.put("l_k1",   m.get("l_grip").method_32086("l_k1"));
		m.put("l_f1a",  m.get("l_k1").method_32086("l_f1a"));
		m.put("l_f1b",  m.get("l_f1a").method_32086("l_f1b"));
		m.put("l_f1c",  m.get("l_f1b").method_32086("l_f1c"));
		m.put("l_k2",   m.get("l_grip").method_32086("l_k2"));
		m.put("l_f2a",  m.get("l_k2").method_32086("l_f2a"));
		m.put("l_f2b",  m.get("l_f2a").method_32086("l_f2b"));
		m.put("l_f2c",  m.get("l_f2b").method_32086("l_f2c"));
		m.put("l_k3",   m.get("l_grip").method_32086("l_k3"));
		m.put("l_f3a",  m.get("l_k3").method_32086("l_f3a"));
		m.put("l_f3b",  m.get("l_f3a").method_32086("l_f3b"));
		m.put("l_f3c",  m.get("l_f3b").method_32086("l_f3c"));

		// 41 entries: root, head, jaw and 19 per side.
		return m;
	}

    /** Builds the dangler model's part tree on a 64x48 texture. */
    public static class_5607 createDangler() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // Model root: an empty node every other part hangs from.
        class_5610 anchor = root.method_32117("anchor", class_5606.method_32108(),
                class_5603.method_32091(-1.5F, 23.2F, 0.5F, 0.0F, 0.0F, 0.0F));

        // Body
        class_5610 body = anchor.method_32117("body", class_5606.method_32108(),
                class_5603.method_32091(1.5F, 0.8F, -0.5F, 0.0F, 0.0F, 0.0F));

        // Tracing the pivots: anchor at (-1.5, 23.2, 0.5) plus body's (1.5, 0.8, -0.5) puts body
        // at (0, 24, 0). Pelvis is 14 higher, at y 10 and z 0.5, and its box spans y -1 to 2
        // around that pivot.
        class_5610 pelvis = body.method_32117("pelvis",
                class_5606.method_32108().method_32101(12, 23).method_32097(-2.5F, -1.0F, -1.5F, 5.0F, 3.0F, 3.0F),
                class_5603.method_32091(0.0F, -14.0F, 0.5F, 0.0F, 0.0F, 0.0F));

        // Legs
        class_5610 rthigh = pelvis.method_32117("right_thigh",
                class_5606.method_32108().method_32101(18, 14).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32091(-1.5F, 0.5F, 0.0F, -0.0831F, 0.0F, 0.0167F));
        // The shin pivot at 6.0216 sits just past the end of the 6-long thigh box, and the net
        // shin pitch is -0.0831 + 0.1827 = 0.0996.
        class_5610 rshin = rthigh.method_32117("right_shin",
                class_5606.method_32108().method_32101(26, 14).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32091(0.0F, 6.0216F, 0.0F, 0.1827F, 0.0028F, -0.0332F));
        // Worked foot height: the thigh pivot is at 10 + 0.5 = 10.5, and thigh and shin add about
        // 6.0 each, putting the ankle near 22.5. The foot's net pitch of -0.0831 + 0.1827 - 1.1549
        // ≈ -1.055 tips its 3-long box, so it drops only 3 × cos(1.055) ≈ 1.48 and ends near y 24.
        rshin.method_32117("right_foot",
                class_5606.method_32108().method_32101(28, 30).method_32097(-1.0F, 0.0F, -0.5F, 2.0F, 3.0F, 1.0F),
                class_5603.method_32091(0.0F, 6.0308F, 0.0F, -1.1549F, 0.0017F, 0.0166F));

        // The left leg mirrors the right: x is 1.5, and the signs of yaw and roll are flipped at
        // each joint.
        class_5610 lthigh = pelvis.method_32117("left_thigh",
                class_5606.method_32108().method_32101(34, 14).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32091(1.5F, 0.5F, 0.0F, -0.0831F, 0.0F, -0.0167F));
        class_5610 lshin = lthigh.method_32117("left_shin",
                class_5606.method_32108().method_32101(42, 14).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32091(0.0F, 6.0216F, 0.0F, 0.1827F, -0.0028F, 0.0332F));
        lshin.method_32117("left_foot",
                class_5606.method_32108().method_32101(34, 30).method_32097(-1.0F, 0.0F, -0.5F, 2.0F, 3.0F, 1.0F),
                class_5603.method_32091(0.0F, 6.0308F, 0.0F, -1.1549F, -0.0017F, -0.0166F));

        // Torso
        class_5610 abdomen = pelvis.method_32117("abdomen",
                class_5606.method_32108().method_32101(50, 14).method_32097(-2.0F, -6.0F, -1.0F, 4.0F, 6.0F, 2.0F),
                class_5603.method_32091(0.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Chest pivots at -6, the top of the abdomen box. The abdomen box rises 6 from its pivot,
        // which is 1 above the pelvis pivot.
        class_5610 chest = abdomen.method_32117("chest",
                class_5606.method_32108().method_32101(4, 0).method_32097(-3.0F, -7.0F, -2.0F, 6.0F, 7.0F, 4.0F),
                class_5603.method_32091(0.0F, -6.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // The neck's pitch of 0.28 is undone by the head node's -0.28, so the skull below sits at
        // a net pitch of 0, with only its own roll of 0.06.
        class_5610 neck = chest.method_32117("neck",
                class_5606.method_32108().method_32101(0, 23).method_32097(-1.0F, -5.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32091(0.0F, -7.0F, -0.3F, 0.28F, 0.0F, 0.0F));

        // Head: an empty pivot node carrying the skull, jaw and threads
        class_5610 head = neck.method_32117("head",
                class_5606.method_32108(),
                class_5603.method_32091(0.0F, -4.6F, 0.0F, -0.28F, 0.0F, 0.0F));
        // skull carries the visible head boxes under the empty head node: a 4x4x5 block from y -6
        // to -2 and a 4x2x4 block from -2 to 0, whose -z face is at z -2.8.
        class_5610 skull = head.method_32117("skull",
                class_5606.method_32108().method_32101(0, 14).method_32097(-2.0F, -6.0F, -3.0F, 4.0F, 4.0F, 5.0F)
                        .method_32101(28, 23).method_32097(-2.0F, -2.0F, -2.8F, 4.0F, 2.0F, 4.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.06F));
        // The jaw pivots at z 0.9 in skull coordinates, level with the bottom of the skull's lower
        // box at y 0. Its box spans z -2.7 to 1.3 there, so the pivot sits 0.4 in from the jaw's
        // back edge.
        skull.method_32117("jaw",
                class_5606.method_32108().method_32101(44, 23).method_32097(-1.5F, 0.0F, -3.6F, 3.0F, 2.0F, 4.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.9F, 0.0F, 0.0F, 0.0F));
        // threads is a zero-depth 3x1 panel at z -2.86, 0.06 in front of the lower skull block's
        // -z face at -2.8. It spans y -0.3 to 0.7, across the line y 0 where the skull block ends
        // and the jaw begins.
        skull.method_32117("threads",
                class_5606.method_32108().method_32101(24, 36).method_32097(-1.5F, 0.0F, 0.0F, 3.0F, 1.0F, 0.0F),
                class_5603.method_32091(0.0F, -0.3F, -2.86F, 0.0F, 0.0F, 0.0F));

        // Arms
        class_5610 rarm = chest.method_32117("right_arm",
                class_5606.method_32108().method_32101(24, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
                class_5603.method_32091(-3.9F, -6.0F, 0.0F, 0.0748F, 0.0F, 0.05F));
        // The forearm pivots at 8.0324, just past the end of the 8-long arm box.
        class_5610 rforearm = rarm.method_32117("right_forearm",
                class_5606.method_32108().method_32101(32, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
                class_5603.method_32091(0.0F, 8.0324F, 0.0F, -0.2183F, -0.0047F, -0.0629F));
        // The hand pivot at 7.6798 sits inside the 8-long forearm, so the 3x2x1 hand overlaps it
        // by about 0.32.
        class_5610 rhand = rforearm.method_32117("right_hand",
                class_5606.method_32108().method_32101(8, 36).method_32097(-1.5F, 0.0F, -0.5F, 3.0F, 2.0F, 1.0F),
                class_5603.method_32091(0.0F, 7.6798F, 0.0F, 0.044F, -0.0019F, 0.013F));

        // The fingers start at 2.01, 0.01 below the bottom of the 2-tall hand, at x -1, 0 and 1,
        // all with zero rotation.
        class_5610 rf0 = rhand.method_32117("right_finger0",
                class_5606.method_32108().method_32101(40, 30).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                class_5603.method_32091(-1.0F, 2.01F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Each tip pivots at the end of its 3-long finger, and its box starts 0.2 above that
        // pivot, overlapping the finger. The right tips are 3, 5 and 4 long.
        rf0.method_32117("right_tip0",
                class_5606.method_32108().method_32101(44, 30).method_32097(-0.5F, -0.2F, -0.5F, 1.0F, 3.0F, 1.0F),
                class_5603.method_32091(0.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        class_5610 rf1 = rhand.method_32117("right_finger1",
                class_5606.method_32108().method_32101(48, 30).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                class_5603.method_32091(0.0F, 2.01F, 0.0F, 0.0F, 0.0F, 0.0F));
        rf1.method_32117("right_tip1",
                class_5606.method_32108().method_32101(58, 23).method_32097(-0.5F, -0.2F, -0.5F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(0.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        class_5610 rf2 = rhand.method_32117("right_finger2",
                class_5606.method_32108().method_32101(52, 30).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                class_5603.method_32091(1.0F, 2.01F, 0.0F, 0.0F, 0.0F, 0.0F));
        rf2.method_32117("right_tip2",
                class_5606.method_32108().method_32101(8, 30).method_32097(-0.5F, -0.2F, -0.5F, 1.0F, 4.0F, 1.0F),
                class_5603.method_32091(0.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // The left arm pivots at y -5, against -6 for the right, with roll -0.05 mirroring the
        // right's 0.05.
        class_5610 larm = chest.method_32117("left_arm",
                class_5606.method_32108().method_32101(40, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
                class_5603.method_32091(3.9F, -5.0F, 0.0F, 0.0748F, 0.0F, -0.05F));
        class_5610 lforearm = larm.method_32117("left_forearm",
                class_5606.method_32108().method_32101(48, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
                class_5603.method_32091(0.0F, 8.0324F, 0.0F, -0.2183F, 0.0047F, 0.0629F));
        class_5610 lhand = lforearm.method_32117("left_hand",
                class_5606.method_32108().method_32101(16, 36).method_32097(-1.5F, 0.0F, -0.5F, 3.0F, 2.0F, 1.0F),
                class_5603.method_32091(0.0F, 7.6798F, 0.0F, 0.044F, 0.0019F, -0.013F));

        class_5610 lf0 = lhand.method_32117("left_finger0",
                class_5606.method_32108().method_32101(56, 30).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                class_5603.method_32091(-1.0F, 2.01F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The left tips are 4, 5 and 3 long, the reverse order of the right-hand ones.
        lf0.method_32117("left_tip0",
                class_5606.method_32108().method_32101(12, 30).method_32097(-0.5F, -0.2F, -0.5F, 1.0F, 4.0F, 1.0F),
                class_5603.method_32091(0.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        class_5610 lf1 = lhand.method_32117("left_finger1",
                class_5606.method_32108().method_32101(60, 30).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                class_5603.method_32091(0.0F, 2.01F, 0.0F, 0.0F, 0.0F, 0.0F));
        lf1.method_32117("left_tip1",
                class_5606.method_32108().method_32101(0, 30).method_32097(-0.5F, -0.2F, -0.5F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(0.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        class_5610 lf2 = lhand.method_32117("left_finger2",
                class_5606.method_32108().method_32101(0, 36).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                class_5603.method_32091(1.0F, 2.01F, 0.0F, 0.0F, 0.0F, 0.0F));
        lf2.method_32117("left_tip2",
                class_5606.method_32108().method_32101(4, 36).method_32097(-0.5F, -0.2F, -0.5F, 1.0F, 3.0F, 1.0F),
                class_5603.method_32091(0.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Tether, attached to the anchor, with its two strands
        class_5610 tether = anchor.method_32117("tether",
                class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-0.5F, -6.7F, -0.5F, 1.0F, 13.0F, 1.0F)
                        .method_32101(16, 30).method_32098(-1.5F, -7.8F, -1.5F, 3.0F, 2.0F, 3.0F, new class_5605(0.2F)),
                class_5603.method_32091(0.0F, 0.0F, 0.1F, 0.0F, 0.0F, 0.0F));
        // tether, above, hangs from anchor, not from body, so a pose on body or anything below it
        // leaves the tether and its strands where they are, while a pose on anchor moves both. Its
        // two boxes are a 1x13x1 pole from y -6.7 to 6.3 and a 3x2x3 cap at -7.8 built with
        // class_5605(0.2F).
        tether.method_32117("strand_a",
                class_5606.method_32108().method_32101(8, 23).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 6.0F, 1.0F),
                class_5603.method_32091(0.2F, -2.0F, 0.1F, 0.45F, 0.0F, -1.05F));
        // strand_b pivots 0.4 from strand_a in x and 0.6 lower in y. Its pitch of -1.0 and roll of
        // 0.55 are opposite in sign to strand_a's 0.45 and -1.05.
        tether.method_32117("strand_b",
                class_5606.method_32108().method_32101(4, 30).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(-0.2F, -1.4F, -0.1F, -1.0F, 0.0F, 0.55F));

        // 64x48 must match the dangler texture.
        return class_5607.method_32110(mesh, 64, 48);
    }

    /** Maps each dangler part name, plus "root", to its baked part under the given root. */
    public static Map<String, class_630> bindDangler(class_630 root) {
        // The keys follow createDangler, with anchor read first because body and tether both hang
        // from it.
        Map<String, class_630> m = new HashMap<>();
        m.put("root", root);
        m.put("anchor", m.get("root").method_32086("anchor"));
        m.put("body", m.get("anchor").method_32086("body"));
        m.put("pelvis", m.get("body").method_32086("pelvis"));
        m.put("right_thigh", m.get("pelvis").method_32086("right_thigh"));
        m.put("right_shin", m.get("right_thigh").method_32086("right_shin"));
        m.put("right_foot", m.get("right_shin").method_32086("right_foot"));
        m.put("left_thigh", m.get("pelvis").method_32086("left_thigh"));
        m.put("left_shin", m.get("left_thigh").method_32086("left_shin"));
        m.put("left_foot", m.get("left_shin").method_32086("left_foot"));
        m.put("abdomen", m.get("pelvis").method_32086("abdomen"));
        m.put("chest", m.get("abdomen").method_32086("chest"));
        m.put("neck", m.get("chest").method_32086("neck"));
        m.put("head", m.get("neck").method_32086("head"));
        // head here is the empty pivot node; skull is read under it, and then jaw and threads
        // under skull.
        m.put("skull", m.get("head").method_32086("skull"));
        m.put("jaw", m.get("skull").method_32086("jaw"));
        m.put("threads", m.get("skull").method_32086("threads"));
        m.put("right_arm", m.get("chest").method_32086("right_arm"));
        m.put("right_forearm", m.get("right_arm").method_32086("right_forearm"));
        m.put("right_hand", m.get("right_forearm").method_32086("right_hand"));
        m.put("right_finger0", m.get("right_hand").method_32086("right_finger0"));
        // Each tip is read from its finger, right after that finger's own put.
        m.put("right_tip0", m.get("right_finger0").method_32086("right_tip0"));
        m.put("right_finger1", m.get("right_hand").method_32086("right_finger1"));
        m.put("right_tip1", m.get("right_finger1").method_32086("right_tip1"));
        m.put("right_finger2", m.get("right_hand").method_32086("right_finger2"));
        m.put("right_tip2", m.get("right_finger2").method_32086("right_tip2"));
        m.put("left_arm", m.get("chest").method_32086("left_arm"));
        m.put("left_forearm", m.get("left_arm").method_32086("left_forearm"));
        m.put("left_hand", m.get("left_forearm").method_32086("left_hand"));
        m.put("left_finger0", m.get("left_hand").method_32086("left_finger0"));
        m.put("left_tip0", m.get("left_finger0").method_32086("left_tip0"));
        m.put("left_finger1", m.get("left_hand").method_32086("left_finger1"));
        m.put("left_tip1", m.get("left_finger1").method_32086("left_tip1"));
        m.put("left_finger2", m.get("left_hand").method_32086("left_finger2"));
        m.put("left_tip2", m.get("left_finger2").method_32086("left_tip2"));
        // tether is read from anchor, as in createDangler, and its two strands from tether.
        m.put("tether", m.get("anchor").method_32086("tether"));
        m.put("strand_a", m.get("tether").method_32086("strand_a"));
        m.put("strand_b", m.get("tether").method_32086("strand_b"));
        // 38 entries: root plus the 37 nodes of createDangler.
        return m;
    }

    /*
     * Builds the weeper model's part hierarchy and maps each named part to its model piece.
     */
    public static class_5607 createWeeper() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // The hips node is not kept because nothing hangs from it. The thighs and torso_low are
        // root children too, so a pose on hips moves only this 6x4x6 box.
        root.method_32117("hips", class_5606.method_32108()
                        .method_32101(0, 15).method_32097(-3.0F, -2.4F, -3.0F, 6.0F, 4.0F, 6.0F),
                class_5603.method_32091(0.0F, 19.9F, 2.6F, 0.0F, 0.0F, 0.0F));

        // The thighs pivot at x ±1.7, y 19.6. Pitch -1.1396 swings the 8-long box well off
        // vertical, and roll 0.4498 spreads it outward.
        class_5610 right_thigh = root.method_32117("right_thigh", class_5606.method_32108()
                        .method_32101(28, 0).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                class_5603.method_32091(-1.7F, 19.6F, 1.2F, -1.1396F, 0.0F, 0.4498F));

        // The shin's roll of 3.1148, close to a half turn, folds its 12-long box back over the
        // thigh. Its pivot at 7.7052 lies inside the thigh box.
        class_5610 right_shin = right_thigh.method_32117("right_shin", class_5606.method_32108()
                        .method_32101(6, 0).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F, new class_5605(-0.2F)),
                class_5603.method_32091(0.0001F, 7.7052F, -0.0002F, 0.1449F, -0.0581F, 3.1148F));

        // The foot pivots at 12.1992, just past the end of the shin box, and adds pitch 1.4771 and
        // roll 3.0564, another near half turn.
        right_shin.method_32117("right_foot", class_5606.method_32108()
                        .method_32101(42, 43).method_32098(-1.0F, 0.0F, -0.5F, 2.0F, 4.0F, 1.0F, new class_5605(0.05F)),
                class_5603.method_32091(-0.0005F, 12.1992F, 0.0002F, 1.4771F, 0.2808F, 3.0564F));

        // The left thigh mirrors the right in x and roll. The left shin and foot rotations below
        // differ slightly from the right ones, not only in sign.
        class_5610 left_thigh = root.method_32117("left_thigh", class_5606.method_32108()
                        .method_32101(40, 0).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                class_5603.method_32091(1.7F, 19.6F, 1.2F, -1.1396F, 0.0F, -0.4498F));

        class_5610 left_shin = left_thigh.method_32117("left_shin", class_5606.method_32108()
                        .method_32101(14, 0).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F, new class_5605(-0.2F)),
                class_5603.method_32091(-0.0001F, 7.7052F, -0.0002F, 0.1613F, 0.0681F, -3.1102F));

        left_shin.method_32117("left_foot", class_5606.method_32108()
                        .method_32101(48, 43).method_32098(-1.0F, 0.0F, -0.5F, 2.0F, 4.0F, 1.0F, new class_5605(0.05F)),
                class_5603.method_32091(0.0002F, 12.2467F, 0.0004F, 1.55F, -0.1776F, -3.0917F));

        // torso_low is a root child at y 18, z 2.8. It carries torso_up and hair_tail, so
        // everything above the waist hangs from it.
        class_5610 torso_low = root.method_32117("torso_low", class_5606.method_32108()
                        .method_32101(26, 25).method_32097(-2.0F, -5.0F, -2.0F, 4.0F, 5.0F, 4.0F),
                class_5603.method_32091(0.0F, 18.0F, 2.8F, 0.08F, 0.0F, 0.0F));

        // torso_up pivots at -4.8, 0.2 inside the top of torso_low's 5-tall box, and adds two
        // small bars on its +z side at z 1.6. Its pitch of 0.24 stacks on torso_low's 0.08.
        class_5610 torso_up = torso_low.method_32117("torso_up", class_5606.method_32108()
                        .method_32101(24, 15).method_32097(-3.0F, -6.0F, -2.0F, 6.0F, 6.0F, 4.0F)
                        .method_32101(18, 55).method_32098(-1.1F, -2.2F, 1.6F, 2.0F, 1.0F, 1.0F, new class_5605(-0.22F))
                        .method_32101(24, 55).method_32098(-0.9F, -4.1F, 1.62F, 2.0F, 1.0F, 1.0F, new class_5605(-0.22F)),
                class_5603.method_32091(0.0F, -4.8F, 0.1F, 0.24F, 0.0F, 0.0F));

        // The neck box runs from y -2.3 down to 4.7 around a pivot at the top of torso_up's box
        // (-6), so most of it sits inside the torso. It also carries three small bars on its +z
        // side.
        class_5610 neck = torso_up.method_32117("neck", class_5606.method_32108()
                        .method_32101(42, 25).method_32098(-1.0F, -2.3F, -1.0F, 2.0F, 7.0F, 2.0F, new class_5605(-0.1F))
                        .method_32101(30, 55).method_32098(-1.05F, -1.5F, 0.5F, 2.0F, 1.0F, 1.0F, new class_5605(-0.22F))
                        .method_32101(36, 55).method_32098(-0.9F, 0.9F, 0.5F, 2.0F, 1.0F, 1.0F, new class_5605(-0.24F))
                        .method_32101(42, 55).method_32098(-1.1F, 2.4F, 0.5F, 2.0F, 1.0F, 1.0F, new class_5605(-0.2F)),
                class_5603.method_32091(0.0F, -6.0F, -0.5F, 0.12F, 0.0F, 0.0F));

        // Summing the pitches down the chain, 0.08 + 0.24 + 0.12 + 0.3, gives the head a net pitch
        // of 0.74 radians, about 42 degrees, before any animation. The head holds four boxes.
        class_5610 head = neck.method_32117("head", class_5606.method_32108()
                        .method_32101(44, 15).method_32097(-2.5F, -7.0F, -3.2F, 5.0F, 5.0F, 5.0F)
                        .method_32101(0, 35).method_32098(-2.5F, -7.55F, -3.4F, 5.0F, 2.0F, 6.0F, new class_5605(0.1F))
                        .method_32101(36, 35).method_32097(-3.0F, -6.3F, 1.75F, 6.0F, 6.0F, 1.0F)
                        .method_32101(50, 35).method_32098(-2.0F, -4.0F, -3.0F, 4.0F, 4.0F, 3.0F, new class_5605(-0.1F)),
                class_5603.method_32091(0.0F, -2.0F, 0.1F, 0.3F, 0.0F, 0.12F));

        // The jaw pivots at y -2, the bottom of the head's main box, at z 0.6, and reaches 3.8
        // toward -z.
        head.method_32117("jaw", class_5606.method_32108()
                        .method_32101(8, 43).method_32097(-2.0F, 0.0F, -3.8F, 4.0F, 2.0F, 4.0F)
                        .method_32101(24, 43).method_32098(-2.0F, -2.2F, -2.8F, 4.0F, 3.0F, 3.0F, new class_5605(-0.1F)),
                class_5603.method_32091(0.0F, -2.0F, 0.6F, 0.0F, 0.0F, 0.0F));

        // hair_right and hair_left pivot at x -2.75 and 2.75, 0.25 outside the main head box's
        // sides at ±2.5. They are 12 and 13 long, with nearly equal pitches of about -0.74.
        head.method_32117("hair_right", class_5606.method_32108()
                        .method_32101(22, 0).method_32097(-0.5F, 0.0F, -1.0F, 1.0F, 12.0F, 2.0F),
                class_5603.method_32091(-2.75F, -6.6F, -1.2F, -0.736F, -0.069F, -0.1518F));

        head.method_32117("hair_left", class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-0.5F, 0.0F, -1.0F, 1.0F, 13.0F, 2.0F),
                class_5603.method_32091(2.75F, -6.6F, -1.2F, -0.7387F, -0.0017F, -0.0777F));

        // hair_nape hangs from the head's +z side at z 2.6.
        head.method_32117("hair_nape", class_5606.method_32108()
                        .method_32101(0, 25).method_32097(-2.0F, 0.0F, -0.5F, 4.0F, 9.0F, 1.0F),
                class_5603.method_32091(0.0F, -2.4F, 2.6F, -0.1865F, -0.0016F, -0.0775F));

        // hair_back is a torso_up child, not a head child, so head poses leave it in place. It
        // holds three strips, 7, 10 and 8 long.
        torso_up.method_32117("hair_back", class_5606.method_32108()
                        .method_32101(22, 35).method_32097(-2.95F, 0.6F, -0.55F, 2.0F, 7.0F, 1.0F)
                        .method_32101(52, 0).method_32097(-0.75F, -0.2F, -0.4F, 2.0F, 10.0F, 1.0F)
                        .method_32101(50, 25).method_32097(1.5F, 0.3F, -0.6F, 1.0F, 8.0F, 1.0F),
                class_5603.method_32091(0.0F, -4.8F, 2.4F, -0.06F, 0.0F, 0.0F));

        // hair_tail hangs from torso_low on its +z side and carries hair_pool at its far end.
        class_5610 hair_tail = torso_low.method_32117("hair_tail", class_5606.method_32108()
                        .method_32101(58, 0).method_32097(-0.9F, 0.0F, -0.5F, 2.0F, 10.0F, 1.0F)
                        .method_32101(38, 43).method_32097(-2.6F, -0.4F, -0.6F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(0.0F, -3.6F, 1.9F, 0.2F, 0.0F, 0.0F));

        // The pool pivots at 9.2, inside the 10-long tail strip, and its pitch of 1.25 turns its
        // 3x4x1 box toward horizontal.
        hair_tail.method_32117("hair_pool", class_5606.method_32108()
                        .method_32101(54, 43).method_32097(-1.5F, 0.0F, -0.5F, 3.0F, 4.0F, 1.0F),
                class_5603.method_32091(0.1F, 9.2F, 0.1F, 1.25F, 0.0F, 0.1F));

        // Each arm has a limb box and a 2x2x2 shoulder block that starts 0.7 above the pivot. The
        // right limb is 5 long and the left 6.
        class_5610 right_arm = torso_up.method_32117("right_arm", class_5606.method_32108()
                        .method_32101(0, 43).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F, new class_5605(-0.2F))
                        .method_32101(24, 50).method_32098(-1.0F, -0.7F, -1.0F, 2.0F, 2.0F, 2.0F, new class_5605(-0.05F)),
                class_5603.method_32091(-3.2F, -5.3F, 0.2F, -0.4602F, 0.2761F, 1.0259F));

        // The right forearm pivot at 4.584 lies inside the 5-long arm, and its roll of 2.6535
        // folds it sharply back.
        class_5610 right_forearm = right_arm.method_32117("right_forearm", class_5606.method_32108()
                        .method_32101(10, 25).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F, new class_5605(-0.32F))
                        .method_32101(32, 50).method_32098(-1.0F, -0.6F, -1.0F, 2.0F, 2.0F, 2.0F, new class_5605(-0.15F)),
                class_5603.method_32091(0.0001F, 4.584F, 0.0003F, -0.3524F, -0.1423F, 2.6535F));

        // The hand pivots at 7.5049, inside the 8-long forearm.
        class_5610 right_hand = right_forearm.method_32117("right_hand", class_5606.method_32108()
                        .method_32101(40, 50).method_32098(-1.0F, 0.0F, -0.5F, 2.0F, 3.0F, 1.0F, new class_5605(-0.05F)),
                class_5603.method_32091(0.0F, 7.5049F, 0.0001F, 0.5114F, -0.8215F, -0.5039F));

        // Each of the four fingers has its own pivot and three-axis rotation. finger3 is 3 long
        // and built with class_5605(-0.2F); the other three are 4 long and built with -0.14.
        right_hand.method_32117("right_finger0", class_5606.method_32108()
                        .method_32101(0, 50).method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F, new class_5605(-0.14F)),
                class_5603.method_32091(-0.4654F, 3.202F, 0.3364F, -0.705F, 0.9241F, 0.334F));

        right_hand.method_32117("right_finger1", class_5606.method_32108()
                        .method_32101(4, 50).method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F, new class_5605(-0.14F)),
                class_5603.method_32091(-0.0554F, 2.9373F, 0.1087F, -1.0633F, 0.8901F, -0.0566F));

        right_hand.method_32117("right_finger2", class_5606.method_32108()
                        .method_32101(8, 50).method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F, new class_5605(-0.14F)),
                class_5603.method_32091(0.3248F, 2.6332F, -0.1268F, -1.2803F, 0.8226F, -0.3073F));

        right_hand.method_32117("right_finger3", class_5606.method_32108()
                        .method_32101(46, 50).method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F, new class_5605(-0.2F)),
                class_5603.method_32091(0.5546F, 2.2426F, -0.3131F, -1.4765F, 0.7408F, -0.4949F));

        // The left forearm pivot at 5.9222 fits the left's 6-long arm box, where the right uses
        // 4.584 for its 5-long one.
        class_5610 left_arm = torso_up.method_32117("left_arm", class_5606.method_32108()
                        .method_32101(28, 35).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, new class_5605(-0.2F))
                        .method_32101(50, 50).method_32098(-1.0F, -0.7F, -1.0F, 2.0F, 2.0F, 2.0F, new class_5605(-0.05F)),
                class_5603.method_32091(3.2F, -5.3F, 0.2F, -0.52F, -0.2616F, -0.9404F));

        class_5610 left_forearm = left_arm.method_32117("left_forearm", class_5606.method_32108()
                        .method_32101(18, 25).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F, new class_5605(-0.32F))
                        .method_32101(0, 55).method_32098(-1.0F, -0.6F, -1.0F, 2.0F, 2.0F, 2.0F, new class_5605(-0.15F)),
                class_5603.method_32091(-0.0003F, 5.9222F, -0.0001F, -0.2448F, 0.118F, -2.7922F));

        class_5610 left_hand = left_forearm.method_32117("left_hand", class_5606.method_32108()
                        .method_32101(8, 55).method_32098(-1.0F, 0.0F, -0.5F, 2.0F, 3.0F, 1.0F, new class_5605(-0.05F)),
                class_5603.method_32091(-0.0003F, 7.7371F, 0.0001F, 0.2489F, 0.9091F, 0.554F));

        // The left finger pivots mirror the right ones in x and in yaw sign, with close but not
        // identical magnitudes.
        left_hand.method_32117("left_finger0", class_5606.method_32108()
                        .method_32101(12, 50).method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F, new class_5605(-0.14F)),
                class_5603.method_32091(0.4963F, 3.202F, 0.2887F, -0.8853F, -0.9131F, -0.127F));

        left_hand.method_32117("left_finger1", class_5606.method_32108()
                        .method_32101(16, 50).method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F, new class_5605(-0.14F)),
                class_5603.method_32091(0.0658F, 2.9373F, 0.1026F, -1.199F, -0.8485F, 0.2485F));

        left_hand.method_32117("left_finger2", class_5606.method_32108()
                        .method_32101(20, 50).method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 1.0F, new class_5605(-0.14F)),
                class_5603.method_32091(-0.3357F, 2.6332F, -0.0942F, -1.3704F, -0.7651F, 0.4743F));

        left_hand.method_32117("left_finger3", class_5606.method_32108()
                        .method_32101(14, 55).method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F, new class_5605(-0.2F)),
                class_5603.method_32091(-0.5828F, 2.2426F, -0.2568F, -1.5272F, -0.6717F, 0.6453F));

        // 64x64 must match the weeper texture.
        return class_5607.method_32110(mesh, 64, 64);
    }

    /**
     * Binds every createWeeper node under the same names. hips, both thighs and torso_low are read
     * from root because createWeeper attaches them there.
     */
    public static Map<String, class_630> bindWeeper(class_630 root) {
        // The same parent-first rule applies here, since each lookup reads its parent back out of
        // the map.
        Map<String, class_630> parts = new HashMap<>();
        parts.put("root", root);
        parts.put("hips", parts.get("root").method_32086("hips"));
        parts.put("right_thigh", parts.get("root").method_32086("right_thigh"));
        parts.put("right_shin", parts.get("right_thigh").method_32086("right_shin"));
        parts.put("right_foot", parts.get("right_shin").method_32086("right_foot"));
        parts.put("left_thigh", parts.get("root").method_32086("left_thigh"));
        parts.put("left_shin", parts.get("left_thigh").method_32086("left_shin"));
        parts.put("left_foot", parts.get("left_shin").method_32086("left_foot"));
        parts.put("torso_low", parts.get("root").method_32086("torso_low"));
        parts.put("torso_up", parts.get("torso_low").method_32086("torso_up"));
        parts.put("neck", parts.get("torso_up").method_32086("neck"));
        parts.put("head", parts.get("neck").method_32086("head"));
        parts.put("jaw", parts.get("head").method_32086("jaw"));
        parts.put("hair_right", parts.get("head").method_32086("hair_right"));
        parts.put("hair_left", parts.get("head").method_32086("hair_left"));
        parts.put("hair_nape", parts.get("head").method_32086("hair_nape"));
        // hair_back is read from torso_up and hair_tail from torso_low, not from head.
        parts.put("hair_back", parts.get("torso_up").method_32086("hair_back"));
        parts.put("hair_tail", parts.get("torso_low").method_32086("hair_tail"));
        parts.put("hair_pool", parts.get("hair_tail").method_32086("hair_pool"));
        parts.put("right_arm", parts.get("torso_up").method_32086("right_arm"));
        parts.put("right_forearm", parts.get("right_arm").method_32086("right_forearm"));
        parts.put("right_hand", parts.get("right_forearm").method_32086("right_hand"));
        parts.put("right_finger0", parts.get("right_hand").method_32086("right_finger0"));
        parts.put("right_finger1", parts.get("right_hand").method_32086("right_finger1"));
        parts.put("right_finger2", parts.get("right_hand").method_32086("right_finger2"));
        parts.put("right_finger3", parts.get("right_hand").method_32086("right_finger3"));
        parts.put("left_arm", parts.get("torso_up").method_32086("left_arm"));
        parts.put("left_forearm", parts.get("left_arm").method_32086("left_forearm"));
        parts.put("left_hand", parts.get("left_forearm").method_32086("left_hand"));
        parts.put("left_finger0", parts.get("left_hand").method_32086("left_finger0"));
        parts.put("left_finger1", parts.get("left_hand").method_32086("left_finger1"));
        parts.put("left_finger2", parts.get("left_hand").method_32086("left_finger2"));
        parts.put("left_finger3", parts.get("left_hand").method_32086("left_finger3"));
        // 33 entries: root and the 32 nodes of createWeeper.
        return parts;
    }

    /**
     * Builds a standing figure on a 64x48 texture. Body and both legs are root children at y 9,
     * torso and arms stack on body, and most joints keep a zero pose.
     */
    public static class_5607 createStaticFigure() {
        class_5609 mesh = new class_5609();
        class_5610 r = mesh.method_32111();
        // Body pivots at y 9 with two boxes: a 5x2x3 block from y -1.5 to 0.5 and a 4x3x2 block
        // from -4.5 to -1.5.
        class_5610 body = r.method_32117("body", class_5606.method_32108()
                .method_32101(22, 26).method_32097(-2.5F, -1.5F, -1.5F, 5, 2, 3)
                .method_32101(38, 26).method_32097(-2, -4.5F, -1, 4, 3, 2),
                class_5603.method_32091(0, 9, 0, 0, 0, 0));
        // Torso pivots 4 above body, 0.5 inside the top of body's upper block, and its box rises 6
        // from there.
        class_5610 torso = body.method_32117("torso", class_5606.method_32108()
                .method_32101(8, 11).method_32097(-2, -6, -1, 4, 6, 2),
                class_5603.method_32091(0, -4, 0, 0, 0, 0));
        // ribs and chest are zero-pose children of torso, so they sit exactly where torso boxes
        // would and follow every torso pose, but each gets its own key in bindStaticFigure.
        torso.method_32117("ribs", class_5606.method_32108().method_32101(0, 20).method_32097(-2.5F, -3, -1.5F, 5, 3, 3),
                class_5603.method_32091(0, 0, 0, 0, 0, 0));
        torso.method_32117("chest", class_5606.method_32108().method_32101(16, 20).method_32097(-3, -6, -1.5F, 6, 3, 3),
                class_5603.method_32091(0, 0, 0, 0, 0, 0));
        // The neck's pitch of 0.6 is almost undone by the head's -0.55, leaving the head at a net
        // pitch of 0.05.
        class_5610 neck = torso.method_32117("neck", class_5606.method_32108()
                .method_32101(34, 20).method_32097(-1, -4, -1, 2, 4, 2),
                class_5603.method_32091(0, -5.6F, 0.4F, 0.6F, 0, 0));
        class_5610 head = neck.method_32117("head", class_5606.method_32108()
                .method_32101(20, 11).method_32097(-1.5F, -5.5F, -1.5F, 3, 5, 3),
                class_5603.method_32091(0, -3.6F, 0, -0.55F, 0, 0));
        // head_top and head_mid are zero-pose children of head, like ribs and chest under torso.
        head.method_32117("head_top", class_5606.method_32108().method_32101(32, 11).method_32097(-2, -6, -2, 4, 2, 5),
                class_5603.method_32091(0, 0, 0, 0, 0, 0));
        head.method_32117("head_mid", class_5606.method_32108().method_32101(42, 20).method_32097(-2, -4, -2, 4, 2, 4),
                class_5603.method_32091(0, 0, 0, 0, 0, 0));
        // The jaw pivots at y -2, z 1.5, and reaches 3.5 toward -z from there.
        head.method_32117("jaw", class_5606.method_32108().method_32101(0, 26).method_32097(-1.5F, 0, -3.5F, 3, 2, 4),
                class_5603.method_32091(0, -2, 1.5F, 0, 0, 0));
        // Each arm joint pivots at the end of the box before it: the arm box runs to 8, where the
        // forearm pivots, and the forearm box to 6.5, where the hand pivots.
        class_5610 rArm = torso.method_32117("right_arm", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-1, -1, -1, 2, 9, 2),
                class_5603.method_32091(-4.5F, -5.3F, 0, 0, 0, 0));
        class_5610 rFore = rArm.method_32117("right_forearm", class_5606.method_32108()
                .method_32101(56, 0).method_32097(-1, -0.5F, -1, 2, 7, 2),
                class_5603.method_32091(0, 8, 0, 0, 0, 0));
        class_5610 rHand = rFore.method_32117("right_hand", class_5606.method_32108()
                .method_32101(58, 26).method_32097(-0.5F, -0.5F, -1, 1, 2, 2),
                class_5603.method_32091(0, 6.5F, 0, 0, 0, 0));
        // Three fingers start at y 1.3, inside the 2-tall hand, at z -0.9, 0 and 0.9, with lengths
        // 5, 6 and 4. The right fingers roll 0.06 and the left ones -0.06.
        rHand.method_32117("right_finger0", class_5606.method_32108()
                .method_32101(14, 26).method_32097(-0.5F, 0, -0.5F, 1, 5, 1),
                class_5603.method_32091(0, 1.3F, -0.9F, -0.12F, 0, 0.06F));
        rHand.method_32117("right_finger1", class_5606.method_32108()
                .method_32101(50, 11).method_32097(-0.5F, 0, -0.5F, 1, 6, 1),
                class_5603.method_32091(0, 1.3F, 0, 0.02F, 0, 0.06F));
        rHand.method_32117("right_finger2", class_5606.method_32108()
                .method_32101(50, 26).method_32097(-0.5F, 0, -0.5F, 1, 4, 1),
                class_5603.method_32091(0, 1.3F, 0.9F, 0.2F, 0, 0.06F));
        // Worked height: the leg pivots at y 9, its box ends at 7.5 where the shin pivots, and the
        // shin box ends 7.5 below that. With zero rotations the sole reaches 9 + 7.5 + 7.5 = 24.
        class_5610 rLeg = r.method_32117("right_leg", class_5606.method_32108()
                .method_32101(8, 0).method_32097(-1.5F, -0.5F, -1.5F, 3, 8, 3),
                class_5603.method_32091(-1.7F, 9, 0, 0, 0, 0));
        // The shin's second box is a 2x1x2 foot block at y 6.5 to 7.5, set toward -z from -3 to
        // -1.
        rLeg.method_32117("right_shin",
                class_5606.method_32108()
                        .method_32101(40, 0).method_32097(-1, -0.5F, -1, 2, 8, 2)
                        .method_32101(6, 32).method_32097(-1, 6.5F, -3, 2, 1, 2),
                class_5603.method_32091(0, 7.5F, 0, 0, 0, 0));
        // The left arm pivots at y -5.8, against -5.3 for the right.
        class_5610 lArm = torso.method_32117("left_arm", class_5606.method_32108()
                .method_32101(20, 0).method_32097(-1, -1, -1, 2, 9, 2),
                class_5603.method_32091(4.5F, -5.8F, 0, 0, 0, 0));
        class_5610 lFore = lArm.method_32117("left_forearm", class_5606.method_32108()
                .method_32101(0, 11).method_32097(-1, -0.5F, -1, 2, 7, 2),
                class_5603.method_32091(0, 8, 0, 0, 0, 0));
        class_5610 lHand = lFore.method_32117("left_hand", class_5606.method_32108()
                .method_32101(0, 32).method_32097(-0.5F, -0.5F, -1, 1, 2, 2),
                class_5603.method_32091(0, 6.5F, 0, 0, 0, 0));
        lHand.method_32117("left_finger0", class_5606.method_32108()
                .method_32101(18, 26).method_32097(-0.5F, 0, -0.5F, 1, 5, 1),
                class_5603.method_32091(0, 1.3F, -0.9F, -0.12F, 0, -0.06F));
        lHand.method_32117("left_finger1", class_5606.method_32108()
                .method_32101(54, 11).method_32097(-0.5F, 0, -0.5F, 1, 6, 1),
                class_5603.method_32091(0, 1.3F, 0, 0.02F, 0, -0.06F));
        lHand.method_32117("left_finger2", class_5606.method_32108()
                .method_32101(54, 26).method_32097(-0.5F, 0, -0.5F, 1, 4, 1),
                class_5603.method_32091(0, 1.3F, 0.9F, 0.2F, 0, -0.06F));
        // The left leg mirrors the right at x 1.7.
        class_5610 lLeg = r.method_32117("left_leg", class_5606.method_32108()
                .method_32101(28, 0).method_32097(-1.5F, -0.5F, -1.5F, 3, 8, 3),
                class_5603.method_32091(1.7F, 9, 0, 0, 0, 0));
        lLeg.method_32117("left_shin",
                class_5606.method_32108()
                        .method_32101(48, 0).method_32097(-1, -0.5F, -1, 2, 8, 2)
                        .method_32101(14, 32).method_32097(-1, 6.5F, -3, 2, 1, 2),
                class_5603.method_32091(0, 7.5F, 0, 0, 0, 0));
        // 64x48 must match this figure's texture.
        return class_5607.method_32110(mesh, 64, 48);
    }

    /**
     * Binds createStaticFigure's nodes. Body and both legs are read straight from root, which is
     * the same part that m holds under "root".
     */
    public static Map<String, class_630> bindStaticFigure(class_630 root) {
        Map<String, class_630> m = new HashMap<>();
        m.put("root", root);
        m.put("body", root.method_32086("body"));
        m.put("torso", m.get("body").method_32086("torso"));
        m.put("ribs", m.get("torso").method_32086("ribs"));
        m.put("chest", m.get("torso").method_32086("chest"));
        m.put("neck", m.get("torso").method_32086("neck"));
        m.put("head", m.get("neck").method_32086("head"));
        m.put("head_top", m.get("head").method_32086("head_top"));
        m.put("head_mid", m.get("head").method_32086("head_mid"));
        m.put("jaw", m.get("head").method_32086("jaw"));
        m.put("right_arm", m.get("torso").method_32086("right_arm"));
        m.put("right_forearm", m.get("right_arm").method_32086("right_forearm"));
        m.put("right_hand", m.get("right_forearm").method_32086("right_hand"));
        m.put("right_finger0", m.get("right_hand").method_32086("right_finger0"));
        m.put("right_finger1", m.get("right_hand").method_32086("right_finger1"));
        m.put("right_finger2", m.get("right_hand").method_32086("right_finger2"));
        // The legs are root children in createStaticFigure, so they are read from root, not from
        // body.
        m.put("right_leg", root.method_32086("right_leg"));
        m.put("right_shin", m.get("right_leg").method_32086("right_shin"));
        m.put("left_arm", m.get("torso").method_32086("left_arm"));
        m.put("left_forearm", m.get("left_arm").method_32086("left_forearm"));
        m.put("left_hand", m.get("left_forearm").method_32086("left_hand"));
        m.put("left_finger0", m.get("left_hand").method_32086("left_finger0"));
        m.put("left_finger1", m.get("left_hand").method_32086("left_finger1"));
        m.put("left_finger2", m.get("left_hand").method_32086("left_finger2"));
        m.put("left_leg", root.method_32086("left_leg"));
        m.put("left_shin", m.get("left_leg").method_32086("left_shin"));
        // 26 entries: root and the 25 nodes of createStaticFigure.
        return m;
    }

    /*
     * Builds the layered part definitions for this mod's creature models. Each part is a named child
     * whose pivot and rotation are relative to its parent, so moving a parent carries every descendant
     * with it.
     */
    // ---------------------------------------------------------------------
    // Wrong Deer
    // ---------------------------------------------------------------------

    public static class_5607 createWrongDeer() {
        // One mesh per call, returned at the end with a 96x80 size.
        class_5609 data = new class_5609();
        // Only body hangs from this root; every other node descends from it.
        class_5610 root = data.method_32111();

        // Body
        class_5610 body = root.method_32117("body",
                class_5606.method_32108()
                        .method_32101(18, 21).method_32097(-2.5f, -5.0f, -11.0f, 5.0f, 7.0f, 8.0f)
                        .method_32101(52, 0).method_32097(-3.0f, -5.5f, -4.0f, 6.0f, 9.0f, 8.0f)
                        .method_32101(12, 65).method_32097(-3.7f, -6.2f, -2.5f, 1.0f, 1.0f, 2.0f)
                        .method_32101(18, 65).method_32097(2.7f, -6.2f, -2.5f, 1.0f, 1.0f, 2.0f)
                        .method_32101(36, 65).method_32097(-0.5f, -6.8f, -10.5f, 1.0f, 1.0f, 1.0f)
                        .method_32101(40, 65).method_32097(-0.5f, -6.8f, -8.0f, 1.0f, 1.0f, 1.0f)
                        .method_32101(44, 65).method_32097(-0.5f, -6.8f, -5.5f, 1.0f, 1.0f, 1.0f)
                        .method_32101(48, 65).method_32097(-0.5f, -6.8f, -3.0f, 1.0f, 1.0f, 1.0f)
                        .method_32101(52, 65).method_32097(-0.5f, -6.8f, -0.5f, 1.0f, 1.0f, 1.0f)
                        .method_32101(56, 65).method_32097(-0.5f, -6.8f, 2.0f, 1.0f, 1.0f, 1.0f),
                class_5603.method_32091(0.0f, -6.0f, 9.0f, 0.0f, 0.0f, 0.0f));

        // The chest pivots at (0, -5.5, -15) from body. It carries a 7x10x11 block plus five small
        // bars on top, from z -5.5 to 2.5, 2 apart. Body itself carries six 1x1x1 knobs at y -6.8,
        // running from z -10.5 to 2 at steps of 2.5.
        body.method_32117("chest",
                class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-3.5f, 0.0f, -6.0f, 7.0f, 10.0f, 11.0f)
                        .method_32101(24, 65).method_32097(-0.5f, -2.0f, -5.5f, 1.0f, 2.0f, 1.0f)
                        .method_32101(28, 65).method_32097(-0.5f, -2.2f, -3.5f, 1.0f, 2.0f, 1.0f)
                        .method_32101(32, 65).method_32097(-0.5f, -1.6f, -1.5f, 1.0f, 2.0f, 1.0f)
                        .method_32101(60, 65).method_32097(-0.5f, -1.2f, 0.5f, 1.0f, 1.0f, 1.0f)
                        .method_32101(64, 65).method_32097(-0.5f, -1.0f, 2.5f, 1.0f, 1.0f, 1.0f),
                class_5603.method_32091(0.0f, -5.5f, -15.0f, 0.0f, 0.0f, 0.0f));

        // Neck
        class_5610 neck_lower = body.method_32117("neck_lower",
                class_5606.method_32108()
                        .method_32101(0, 21).method_32097(-2.0f, -10.0f, -2.5f, 4.0f, 11.0f, 5.0f),
                class_5603.method_32091(0.0f, -3.5f, -20.0f, 0.6f, 0.0f, 0.0f));


        // neck_upper is an empty joint at the top of neck_lower's 11-tall box. The pitches along
        // the chain, 0.6 on neck_lower, -0.35 here and -0.25 on atlas, sum to 0, so head and skull
        // sit level unless animated.
        class_5610 neck_upper = neck_lower.method_32117("neck_upper",
                class_5606.method_32108(),
                class_5603.method_32091(0.0f, -10.0f, 0.0f, -0.35f, 0.0f, 0.0f));


        // neck_skin is a zero-pose child that holds neck_upper's visible box, so neck_upper itself
        // stays empty.
        neck_upper.method_32117("neck_skin",
                class_5606.method_32108()
                        .method_32101(84, 21).method_32097(-1.5f, -9.5f, -1.5f, 3.0f, 10.0f, 3.0f),
                class_5603.method_32091(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));


        // atlas sits 9 up neck_upper, within the 10-tall skin box.
        class_5610 atlas = neck_upper.method_32117("atlas",
                class_5606.method_32108(),
                class_5603.method_32091(0.0f, -9.0f, 0.0f, -0.25f, 0.0f, 0.0f));


        // head is another empty zero-pose node between atlas and skull, so rotations set on head
        // and on skull add together.
        class_5610 head = atlas.method_32117("head",
                class_5606.method_32108(),
                class_5603.method_32091(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));

        // skull carries eight boxes: the main 6x4x5 block, a 4x2x4 block on top, two 2x1x1 bars
        // near the front at z -3.8, two 1x1x4 side bars, and two 2x3x1 blocks at z -2.4.
        class_5610 skull = head.method_32117("skull",
                class_5606.method_32108()
                        .method_32101(56, 37).method_32097(-3.0f, -4.0f, -3.0f, 6.0f, 4.0f, 5.0f)
                        .method_32101(62, 50).method_32097(-2.0f, -5.5f, -2.5f, 4.0f, 2.0f, 4.0f)
                        .method_32101(68, 65).method_32097(-3.3f, -4.1f, -3.8f, 2.0f, 1.0f, 1.0f)
                        .method_32101(74, 65).method_32097(1.3f, -3.8f, -3.8f, 2.0f, 1.0f, 1.0f)
                        .method_32101(8, 59).method_32097(-3.3f, -1.9f, -3.4f, 1.0f, 1.0f, 4.0f)
                        .method_32101(18, 59).method_32097(2.3f, -1.7f, -3.4f, 1.0f, 1.0f, 4.0f)
                        .method_32101(80, 59).method_32097(-2.9f, -3.9f, -2.4f, 2.0f, 3.0f, 1.0f)
                        .method_32101(86, 59).method_32097(0.9f, -3.9f, -2.4f, 2.0f, 3.0f, 1.0f),
                class_5603.method_32091(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));

        // snout and jaw share the same rest pitch of 0.28. The jaw pivots at y -0.07, z -2.5,
        // about 1.7 below the snout's pivot at y -1.8.
        skull.method_32117("snout",
                class_5606.method_32108()
                        .method_32101(36, 37).method_32097(-1.5f, -1.2f, -6.0f, 3.0f, 3.0f, 7.0f)
                        .method_32101(0, 65).method_32097(-1.0f, -0.8f, -8.0f, 2.0f, 2.0f, 2.0f),
                class_5603.method_32091(0.0f, -1.8f, -3.0f, 0.28f, 0.0f, 0.0f));

        skull.method_32117("jaw",
                class_5606.method_32108().method_32101(0, 50).method_32097(-1.5f, 0.0f, -7.0f, 3.0f, 1.0f, 8.0f),
                class_5603.method_32091(0.0f, -0.07f, -2.5f, 0.28f, 0.0f, 0.0f));


        // The right antler beam is a three-link chain. beam1 starts from the skull top at (-2, -5)
        // with roll 2.6779, and beam2 and beam3 each pivot at 5.9372, just inside the 6-long box
        // of the link before.
        class_5610 right_beam1 = skull.method_32117("right_beam1", class_5606.method_32108().method_32101(22, 50).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 6.0f, 2.0f), class_5603.method_32091(-2.0f, -5.0f, 0.0f, 0.3436f, 0.0f, 2.6779f));
        class_5610 right_beam2 = right_beam1.method_32117("right_beam2", class_5606.method_32108().method_32101(46, 50).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 6.0f, 1.0f), class_5603.method_32091(0.0f, 5.9372f, 0.0f, -0.5107f, 0.0386f, 0.1082f));
        right_beam2.method_32117("right_beam3", class_5606.method_32108().method_32101(50, 50).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 6.0f, 1.0f), class_5603.method_32091(0.0f, 5.9372f, 0.0f, -0.5061f, -0.0748f, 0.4537f));

        // right_brow, both tines and right_drop are skull children placed only by their pivots,
        // not hung from the beam chain. A pose on right_beam1 bends the beam but leaves these four
        // where they are.
        skull.method_32117("right_brow", class_5606.method_32108().method_32101(28, 59).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 4.0f, 1.0f), class_5603.method_32091(-2.8f, -6.5f, 0.5f, -1.0949f, 0.0f, 2.8966f));
        skull.method_32117("right_tine1", class_5606.method_32108().method_32101(78, 50).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 5.0f, 1.0f), class_5603.method_32091(-4.5f, -10.0f, 2.0f, 0.5062f, 0.0f, -3.075f));
        // beam1's roll of 2.6779, about 153 degrees, turns its box up and toward -x. The loose
        // pieces' pivots, such as right_tine1 at (-4.5, -10, 2) and right_tine2 at (-6.5, -15.5,
        // 1), sit out along that path, well away from the skull box.
        skull.method_32117("right_tine2", class_5606.method_32108().method_32101(32, 59).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 4.0f, 1.0f), class_5603.method_32091(-6.5f, -15.5f, 1.0f, 0.1173f, 0.0f, 2.3562f));
        skull.method_32117("right_drop", class_5606.method_32108().method_32101(82, 50).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 5.0f, 1.0f), class_5603.method_32091(-4.3f, -9.5f, 1.8f, -0.2414f, 0.0f, 0.3277f));


        // The left side has only beam1, a 3-long stump and a brow. Its beam1 uses roll -2.715 and
        // pitch 0.2434, against the right's 2.6779 and 0.3436.
        class_5610 left_beam1 = skull.method_32117("left_beam1", class_5606.method_32108().method_32101(30, 50).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 6.0f, 2.0f), class_5603.method_32091(2.0f, -5.0f, 0.0f, 0.2434f, 0.0f, -2.7150f));


        // The stump pivots at 6.2249, just past the end of left_beam1's 6-long box.
        left_beam1.method_32117("left_stump", class_5606.method_32108().method_32101(8, 65).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 3.0f, 1.0f), class_5603.method_32091(0.0f, 6.2249f, 0.0f, -0.43f, -0.0281f, -0.1135f));

        skull.method_32117("left_brow", class_5606.method_32108().method_32101(36, 59).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 4.0f, 1.0f), class_5603.method_32091(2.8f, -6.5f, 0.5f, -1.0532f, 0.0f, -2.7018f));

        // Legs
        class_5610 front_right_upper = body.method_32117("front_right_upper",
                class_5606.method_32108().method_32101(44, 21).method_32097(-1.5f, 0.0f, -1.5f, 3.0f, 11.0f, 3.0f),
                class_5603.method_32091(-3.3f, -2.0f, -16.5f, 0.2783f, 0.0f, 0.0f));

        // The front legs hang from body at z -16.5. The lower segment pivots at 10.9202, inside
        // the 11-long upper box, and its pitch of -0.4813 brings the net pitch to 0.2783 - 0.4813
        // = -0.203.
        class_5610 front_right_lower = front_right_upper.method_32117("front_right_lower",
                class_5606.method_32108().method_32101(36, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 17.0f, 2.0f),
                class_5603.method_32091(0.0f, 10.9202f, 0.0f, -0.4813f, 0.0f, 0.0f));

        // The hand pivots at 17.3566, just past the end of the 17-long lower box, and its pitch of
        // -0.3912 gives a net hand pitch of -0.5942.
        class_5610 front_right_hand = front_right_lower.method_32117("front_right_hand",
                class_5606.method_32108().method_32101(40, 59).method_32097(-1.5f, 0.0f, -0.5f, 3.0f, 4.0f, 1.0f),
                class_5603.method_32091(0.0f, 17.3566f, 0.0f, -0.3912f, 0.0f, 0.0f));

        // Four fingers sit at x 1.5, 0.5, -0.5 and -1.5, at 4.4654, just past the end of the
        // 4-tall hand. The outer pair yaw ±0.3861 and roll ∓0.6456, and the inner pair yaw ±0.1478
        // and roll ∓0.2222, fanning them symmetrically.
        front_right_hand.method_32117("front_right_finger1", class_5606.method_32108().method_32101(86, 50).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 5.0f, 1.0f), class_5603.method_32091(1.5f, 4.4654f, 0.0f, -0.8182f, 0.3861f, -0.6456f));
        front_right_hand.method_32117("front_right_finger2", class_5606.method_32108().method_32101(38, 50).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 7.0f, 1.0f), class_5603.method_32091(0.5f, 4.4654f, 0.0f, -0.8168f, 0.1478f, -0.2222f));
        front_right_hand.method_32117("front_right_finger3", class_5606.method_32108().method_32101(54, 50).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 6.0f, 1.0f), class_5603.method_32091(-0.5f, 4.4654f, 0.0f, -0.8053f, -0.1478f, 0.2222f));
        front_right_hand.method_32117("front_right_finger4", class_5606.method_32108().method_32101(90, 50).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 5.0f, 1.0f), class_5603.method_32091(-1.5f, 4.4654f, 0.0f, -0.7946f, -0.3861f, 0.6456f));

        // The thumb pivots higher, at 2.456 on the hand, and 0.5 toward +z.
        front_right_hand.method_32117("front_right_thumb", class_5606.method_32108().method_32101(48, 59).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 4.0f, 1.0f), class_5603.method_32091(1.2f, 2.4560f, 0.5f, -0.2362f, 0.3333f, -0.5379f));

        // Right Hind Leg
        class_5610 hind_right_thigh = body.method_32117("hind_right_thigh",
                class_5606.method_32108().method_32101(0, 37).method_32097(-1.5f, 0.0f, -1.5f, 3.0f, 10.0f, 3.0f),
                class_5603.method_32091(-3.0f, 0.0f, 0.0f, -0.3709f, 0.0f, 0.0f));

        // Net hind-leg pitch by segment: thigh -0.3709, shank -0.3709 + 1.0392 = 0.6683, cannon
        // 0.6683 - 0.7814 = -0.1131, hoof -0.1131 - 0.2416 = -0.3547. The shank and hoof pivots
        // (9.6566 of 10, 8.8566 of 9) sit inside their parents' boxes, and the cannon's (12.1037)
        // just past the end of 12.
        class_5610 hind_right_shank = hind_right_thigh.method_32117("hind_right_shank",
                class_5606.method_32108().method_32101(56, 21).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 12.0f, 2.0f),
                class_5603.method_32091(0.0f, 9.6566f, 0.0f, 1.0392f, 0.0f, 0.0f));

        class_5610 hind_right_cannon = hind_right_shank.method_32117("hind_right_cannon",
                class_5606.method_32108().method_32101(24, 37).method_32097(-0.5f, 0.0f, -1.0f, 1.0f, 9.0f, 2.0f),
                class_5603.method_32091(0.0f, 12.1037f, 0.0f, -0.7814f, 0.0f, 0.0f));

        // The hoof is a 2x3x2 box at the cannon's end.
        hind_right_cannon.method_32117("hind_right_hoof",
                class_5606.method_32108().method_32101(52, 59).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 3.0f, 2.0f),
                class_5603.method_32091(0.0f, 8.8566f, 0.0f, -0.2416f, 0.0f, 0.0f));

        // Left Front Leg
        class_5610 front_left_upper = body.method_32117("front_left_upper",
                class_5606.method_32108().method_32101(64, 21).method_32097(-1.5f, 0.0f, -1.5f, 3.0f, 11.0f, 3.0f),
                class_5603.method_32091(3.3f, -2.0f, -16.5f, 0.2783f, 0.0f, 0.0f));

        // The left front leg repeats the right's pivots and pitches, with x mirrored to 3.3.
        class_5610 front_left_lower = front_left_upper.method_32117("front_left_lower",
                class_5606.method_32108().method_32101(44, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 17.0f, 2.0f),
                class_5603.method_32091(0.0f, 10.9202f, 0.0f, -0.4813f, 0.0f, 0.0f));

        class_5610 front_left_hand = front_left_lower.method_32117("front_left_hand",
                class_5606.method_32108().method_32101(60, 59).method_32097(-1.5f, 0.0f, -0.5f, 3.0f, 4.0f, 1.0f),
                class_5603.method_32091(0.0f, 17.3566f, 0.0f, -0.3912f, 0.0f, 0.0f));

        // The left fingers mirror the right ones: the x positions and the signs of yaw and roll
        // are flipped.
        front_left_hand.method_32117("front_left_finger1", class_5606.method_32108().method_32101(0, 59).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 5.0f, 1.0f), class_5603.method_32091(-1.5f, 4.4654f, 0.0f, -0.8182f, -0.3861f, 0.6456f));
        front_left_hand.method_32117("front_left_finger2", class_5606.method_32108().method_32101(42, 50).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 7.0f, 1.0f), class_5603.method_32091(-0.5f, 4.4654f, 0.0f, -0.8168f, -0.1478f, 0.2222f));
        front_left_hand.method_32117("front_left_finger3", class_5606.method_32108().method_32101(58, 50).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 6.0f, 1.0f), class_5603.method_32091(0.5f, 4.4654f, 0.0f, -0.8053f, 0.1478f, -0.2222f));
        front_left_hand.method_32117("front_left_finger4", class_5606.method_32108().method_32101(4, 59).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 5.0f, 1.0f), class_5603.method_32091(1.5f, 4.4654f, 0.0f, -0.7946f, 0.3861f, -0.6456f));

        front_left_hand.method_32117("front_left_thumb", class_5606.method_32108().method_32101(68, 59).method_32097(-0.5f, 0.0f, -0.5f, 1.0f, 4.0f, 1.0f), class_5603.method_32091(-1.2f, 2.4560f, 0.5f, -0.2362f, -0.3333f, 0.5379f));

        // Left Hind Leg
        class_5610 hind_left_thigh = body.method_32117("hind_left_thigh",
                class_5606.method_32108().method_32101(12, 37).method_32097(-1.5f, 0.0f, -1.5f, 3.0f, 10.0f, 3.0f),
                class_5603.method_32091(3.0f, 0.0f, 0.0f, -0.3709f, 0.0f, 0.0f));

        // The left hind leg repeats the right's pitches exactly and is mirrored only in x.
        class_5610 hind_left_shank = hind_left_thigh.method_32117("hind_left_shank",
                class_5606.method_32108().method_32101(76, 21).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 12.0f, 2.0f),
                class_5603.method_32091(0.0f, 9.6566f, 0.0f, 1.0392f, 0.0f, 0.0f));

        class_5610 hind_left_cannon = hind_left_shank.method_32117("hind_left_cannon",
                class_5606.method_32108().method_32101(30, 37).method_32097(-0.5f, 0.0f, -1.0f, 1.0f, 9.0f, 2.0f),
                class_5603.method_32091(0.0f, 12.1037f, 0.0f, -0.7814f, 0.0f, 0.0f));

        hind_left_cannon.method_32117("hind_left_hoof",
                class_5606.method_32108().method_32101(72, 59).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 3.0f, 2.0f),
                class_5603.method_32091(0.0f, 8.8566f, 0.0f, -0.2416f, 0.0f, 0.0f));

        // 96x80 must match the wrong deer texture.
        return class_5607.method_32110(data, 96, 80);
    }

    /*
     * Builds model definitions and binds named bones. Covers the wrong-deer bone
     * lookup, the mimic jaw mesh construction, and the mimic jaw bone lookup.
     */
	// ----- Wrong Deer ---------------------------------------------------
	// Looks up each bone by name from its parent and keys it by that name.

	public static Map<String, class_630> bindWrongDeer(class_630 root) {
		// The keys match createWrongDeer's names, parents first.
		Map<String, class_630> m = new HashMap<>();
		m.put("root", root);
		m.put("body", m.get("root").method_32086("body"));
		m.put("chest", m.get("body").method_32086("chest"));
		// neck_lower is a body child, a sibling of chest rather than its child.
		m.put("neck_lower", m.get("body").method_32086("neck_lower"));
		m.put("neck_upper", m.get("neck_lower").method_32086("neck_upper"));
		// neck_skin and atlas are both read from neck_upper, their shared parent.
		m.put("neck_skin", m.get("neck_upper").method_32086("neck_skin"));
		m.put("atlas", m.get("neck_upper").method_32086("atlas"));
		// head is read from atlas and skull from head, and every lookup below skull depends on
		// both being in m first.
		m.put("head", m.get("atlas").method_32086("head"));
		m.put("skull", m.get("head").method_32086("skull"));
		m.put("snout", m.get("skull").method_32086("snout"));
		m.put("jaw", m.get("skull").method_32086("jaw"));
		// Apart from beam2, beam3 and the stump, all the antler pieces are read straight from
		// skull.
		m.put("right_beam1", m.get("skull").method_32086("right_beam1"));
		m.put("right_beam2", m.get("right_beam1").method_32086("right_beam2"));
		m.put("right_beam3", m.get("right_beam2").method_32086("right_beam3"));
		m.put("right_brow", m.get("skull").method_32086("right_brow"));
		m.put("right_tine1", m.get("skull").method_32086("right_tine1"));
		m.put("right_tine2", m.get("skull").method_32086("right_tine2"));
		m.put("right_drop", m.get("skull").method_32086("right_drop"));
		m.put("left_beam1", m.get("skull").method_32086("left_beam1"));
		m.put("left_stump", m.get("left_beam1").method_32086("left_stump"));
		m.put("left_brow", m.get("skull").method_32086("left_brow"));
		// All four leg roots are body children.
		m.put("front_right_upper", m.get("body").method_32086("front_right_upper"));
		m.put("front_right_lower", m.get("front_right_upper").method_32086("front_right_lower"));
		m.put("front_right_hand", m.get("front_right_lower").method_32086("front_right_hand"));
		m.put("front_right_finger1", m.get("front_right_hand").method_32086("front_right_finger1"));
		m.put("front_right_finger2", m.get("front_right_hand").method_32086("front_right_finger2"));
		m.put("front_right_finger3", m.get("front_right_hand").method_32086("front_right_finger3"));
		m.put("front_right_finger4", m.get("front_right_hand").method_32086("front_right_finger4"));
		m.put("front_right_thumb", m.get("front_right_hand").method_32086("front_right_thumb"));
		m.put("hind_right_thigh", m.get("body").method_32086("hind_right_thigh"));
		m.put("hind_right_shank", m.get("hind_right_thigh").method_32086("hind_right_shank"));
		m.put("hind_right_cannon", m.get("hind_right_shank").method_32086("hind_right_cannon"));
		m.put("hind_right_hoof", m.get("hind_right_cannon").method_32086("hind_right_hoof"));
		m.put("front_left_upper", m.get("body").method_32086("front_left_upper"));
		m.put("front_left_lower", m.get("front_left_upper").method_32086("front_left_lower"));
		m.put("front_left_hand", m.get("front_left_lower").method_32086("front_left_hand"));
		m.put("front_left_finger1", m.get("front_left_hand").method_32086("front_left_finger1"));
		m.put("front_left_finger2", m.get("front_left_hand").method_32086("front_left_finger2"));
		m.put("front_left_finger3", m.get("front_left_hand").method_32086("front_left_finger3"));
		m.put("front_left_finger4", m.get("front_left_hand").method_32086("front_left_finger4"));
		m.put("front_left_thumb", m.get("front_left_hand").method_32086("front_left_thumb"));
		m.put("hind_left_thigh", m.get("body").method_32086("hind_left_thigh"));
		m.put("hind_left_shank", m.get("hind_left_thigh").method_32086("hind_left_shank"));
		m.put("hind_left_cannon", m.get("hind_left_shank").method_32086("hind_left_cannon"));
		m.put("hind_left_hoof", m.get("hind_left_cannon").method_32086("hind_left_hoof"));
		// 45 entries: root and the 44 nodes of createWrongDeer.
		return m;
	}

	// ----- Mimic Jaw ----------------------------------------------------
	// Head rig, neck and collar, and two hands of three fingers and a thumb,
	// each with a tip.

	public static class_5607 createMimicJaw() {
		class_5609 mesh = new class_5609();
		class_5610 root = mesh.method_32111();
		// head_rig is a zero-pose root child with its own thin 5x1x1 bar. Jaw, gullet and both
		// cheeks hang from it, so posing head_rig moves all of them together.
		class_5610 head = root.method_32117("head_rig",
			class_5606.method_32108()
				.method_32101(32, 17)
				.method_32098(-2.5f, 0f, -3.3f, 5f, 1f, 1f, new class_5605(-0.1f)),
			class_5603.method_32091(0f, 0f, 0f, 0f, 0f, 0f));
		// The jaw pivots 2 above head_rig and 2 toward +z. Its 8x2x6 plate reaches 6 toward -z
		// from there, so a pitch on jaw swings the plate about its back edge.
		head.method_32117("jaw", class_5606.method_32108()
			.method_32101(24, 0)
			.method_32098(-4f, 0f, -6f, 8f, 2f, 6f, new class_5605(-0.06f))
			.method_32101(44, 17)
			.method_32098(-2.5f, -1f, -5.4f, 5f, 1f, 1f, new class_5605(-0.1f)),
			class_5603.method_32091(0f, -2f, 2f, 0f, 0f, 0f));
		// The gullet is a 4x4x1 panel hanging 4 down from y -1, z 0.8 on head_rig.
		head.method_32117("gullet", class_5606.method_32108()
			.method_32101(8, 9)
			.method_32097(-2f, 0f, -0.5f, 4f, 4f, 1f),
			class_5603.method_32091(0f, -1f, 0.8f, 0f, 0f, 0f));
		// The cheeks sit at x -3.35 and 3.35, inside the jaw plate's x range of -4 to 4, and hang
		// 4 down.
		head.method_32117("cheek_r", class_5606.method_32108()
			.method_32101(0, 0)
			.method_32097(-0.5f, 0f, -2.5f, 1f, 4f, 5f),
			class_5603.method_32091(-3.35f, -1f, -1f, 0f, 0f, 0f));
		head.method_32117("cheek_l", class_5606.method_32108()
			.method_32101(12, 0)
			.method_32097(-0.5f, 0f, -2.5f, 1f, 4f, 5f),
			class_5603.method_32091(3.35f, -1f, -1f, 0f, 0f, 0f));
		// neck_lo, neck_hi and collar are root children, not a chain, so a pose on one does not
		// move the others. neck_hi's pivot at y -4 lines up with the top of neck_lo's box (-4 to
		// 1) only while neck_lo is unrotated.
		root.method_32117("neck_lo",
			class_5606.method_32108().method_32101(52, 0)
				.method_32098(-1.5f, -4f, -1.5f, 3f, 5f, 3f, new class_5605(-0.2f)),
			class_5603.method_32091(0f, 0f, 0f, 0f, 0f, 0f));
		root.method_32117("neck_hi",
			class_5606.method_32108().method_32101(0, 9)
				.method_32098(-1f, -5f, -1f, 2f, 6f, 2f, new class_5605(-0.25f)),
			class_5603.method_32091(0f, -4f, 0f, 0f, 0f, 0f));
		// collar sits at the origin with a 4x2x3 box from y -1.5 to 0.5.
		root.method_32117("collar",
			class_5606.method_32108().method_32101(18, 9)
				.method_32097(-2f, -1.5f, -1.5f, 4f, 2f, 3f),
			class_5603.method_32091(0f, 0f, 0f, 0f, 0f, 0f));
		// Right hand.
		class_5610 handR = root.method_32117("hand_r",
			class_5606.method_32108(),
			class_5603.method_32091(-1f, 10f, 0f, 0f, 0f, 0f));
		// Worked tip offsets: each tip pivots 0.35 short of its finger's box length, at 3.65 on a
		// 4-long finger, 2.65 on a 3-long one and 1.65 on the 2-long thumb, so every tip overlaps
		// the end of its finger.
		class_5610 prRight0 = handR.method_32117("finger_r0",
			class_5606.method_32108().method_32101(32, 9)
				.method_32098(-0.5f, 0f, -0.5f, 1f, 4f, 1f, new class_5605(-0.14f)),
			class_5603.method_32091(-0.3f, -0.5f, -1.3f, 0f, 0f, 0.1f));
		prRight0.method_32117("tip_r0", class_5606.method_32108()
			.method_32101(56, 9)
			.method_32098(-0.5f, 0f, -0.5f, 1f, 3f, 1f, new class_5605(-0.2f)),
			class_5603.method_32091(0f, 3.65f, 0f, 0f, 0f, 0f));
		// hand_r, above, is an empty root child at (-1, 10, 0). Its three fingers sit at z -1.3, 0
		// and 1.3, with x at -0.3, -0.7 and -1 and rolls of 0.1, 0 and -0.1.
		class_5610 prRight1 = handR.method_32117("finger_r1",
			class_5606.method_32108().method_32101(36, 9)
				.method_32098(-0.5f, 0f, -0.5f, 1f, 4f, 1f, new class_5605(-0.14f)),
			class_5603.method_32091(-0.7f, -0.5f, 0f, 0f, 0f, 0f));
		prRight1.method_32117("tip_r1", class_5606.method_32108()
			.method_32101(40, 9)
			.method_32098(-0.5f, 0f, -0.5f, 1f, 4f, 1f, new class_5605(-0.2f)),
			class_5603.method_32091(0f, 3.65f, 0f, 0f, 0f, 0f));
		class_5610 prRight2 = handR.method_32117("finger_r2",
			class_5606.method_32108().method_32101(60, 9)
				.method_32098(-0.5f, 0f, -0.5f, 1f, 3f, 1f, new class_5605(-0.14f)),
			class_5603.method_32091(-1f, -0.5f, 1.3f, 0f, 0f, -0.1f));
		prRight2.method_32117("tip_r2", class_5606.method_32108()
			.method_32101(0, 17)
			.method_32098(-0.5f, 0f, -0.5f, 1f, 3f, 1f, new class_5605(-0.2f)),
			class_5603.method_32091(0f, 2.65f, 0f, 0f, 0f, 0f));
		// The thumb sits on the +x side (0.7), near the front at z -1.2, with roll 0.3.
		class_5610 prRightThumb = handR.method_32117("finger_rt",
			class_5606.method_32108().method_32101(24, 17)
				.method_32098(-0.5f, 0f, -0.5f, 1f, 2f, 1f, new class_5605(-0.14f)),
			class_5603.method_32091(0.7f, -0.5f, -1.2f, 0f, 0f, 0.3f));
		prRightThumb.method_32117("tip_rt", class_5606.method_32108()
			.method_32101(4, 17)
			.method_32098(-0.5f, 0f, -0.5f, 1f, 3f, 1f, new class_5605(-0.2f)),
			class_5603.method_32091(0f, 1.65f, 0f, 0f, 0f, 0f));
		// Left hand.
		class_5610 handL = root.method_32117("hand_l",
			class_5606.method_32108(),
			class_5603.method_32091(1f, 10f, 0f, 0f, 0f, 0f));
		// The left fingers mirror the right ones in x and roll sign, at x 0.3, 0.7 and 1.
		class_5610 prLeft0 = handL.method_32117("finger_l0",
			class_5606.method_32108().method_32101(44, 9)
				.method_32098(-0.5f, 0f, -0.5f, 1f, 4f, 1f, new class_5605(-0.14f)),
			class_5603.method_32091(0.3f, -0.5f, -1.3f, 0f, 0f, -0.1f));
		prLeft0.method_32117("tip_l0", class_5606.method_32108()
			.method_32101(8, 17)
			.method_32098(-0.5f, 0f, -0.5f, 1f, 3f, 1f, new class_5605(-0.2f)),
			class_5603.method_32091(0f, 3.65f, 0f, 0f, 0f, 0f));
		class_5610 prLeft1 = handL.method_32117("finger_l1",
			class_5606.method_32108().method_32101(48, 9)
				.method_32098(-0.5f, 0f, -0.5f, 1f, 4f, 1f, new class_5605(-0.14f)),
			class_5603.method_32091(0.7f, -0.5f, 0f, 0f, 0f, 0f));
		prLeft1.method_32117("tip_l1", class_5606.method_32108()
			.method_32101(52, 9)
			.method_32098(-0.5f, 0f, -0.5f, 1f, 4f, 1f, new class_5605(-0.2f)),
			class_5603.method_32091(0f, 3.65f, 0f, 0f, 0f, 0f));
		class_5610 prLeft2 = handL.method_32117("finger_l2",
			class_5606.method_32108().method_32101(12, 17)
				.method_32098(-0.5f, 0f, -0.5f, 1f, 3f, 1f, new class_5605(-0.14f)),
			class_5603.method_32091(1f, -0.5f, 1.3f, 0f, 0f, 0.1f));
		prLeft2.method_32117("tip_l2", class_5606.method_32108()
			.method_32101(16, 17)
			.method_32098(-0.5f, 0f, -0.5f, 1f, 3f, 1f, new class_5605(-0.2f)),
			class_5603.method_32091(0f, 2.65f, 0f, 0f, 0f, 0f));
		// The left thumb mirrors the right one: x -0.7 and roll -0.3.
		class_5610 prLeftThumb = handL.method_32117("finger_lt",
			class_5606.method_32108().method_32101(28, 17)
				.method_32098(-0.5f, 0f, -0.5f, 1f, 2f, 1f, new class_5605(-0.14f)),
			class_5603.method_32091(-0.7f, -0.5f, -1.2f, 0f, 0f, -0.3f));
		prLeftThumb.method_32117("tip_lt", class_5606.method_32108()
			.method_32101(20, 17)
			.method_32098(-0.5f, 0f, -0.5f, 1f, 3f, 1f, new class_5605(-0.2f)),
			class_5603.method_32091(0f, 1.65f, 0f, 0f, 0f, 0f));
		// 64x32 must match the mimic jaw texture.
		return class_5607.method_32110(mesh, 64, 32);
	}

	/**
	 * Binds createMimicJaw's nodes. neck_lo, neck_hi, collar and both hands are read from root
	 * because they are root children there.
	 */
	public static Map<String, class_630> bindMimicJaw(class_630 root) {
		Map<String, class_630> m = new HashMap<>();
		m.put("root", root);
		m.put("head_rig", m.get("root").method_32086("head_rig"));
		// Jaw, gullet and both cheeks come from head_rig, not from root.
		m.put("jaw", m.get("head_rig").method_32086("jaw"));
		m.put("gullet", m.get("head_rig").method_32086("gullet"));
		m.put("cheek_r", m.get("head_rig").method_32086("cheek_r"));
		m.put("cheek_l", m.get("head_rig").method_32086("cheek_l"));
		m.put("neck_lo", m.get("root").method_32086("neck_lo"));
		m.put("neck_hi", m.get("root").method_32086("neck_hi"));
		m.put("collar", m.get("root").method_32086("collar"));
		m.put("hand_r", m.get("root").method_32086("hand_r"));
		m.put("finger_r0", m.get("hand_r").method_32086("finger_r0"));
		// Each tip is read from its finger, right after the finger's own put.
		m.put("tip_r0", m.get("finger_r0").method_32086("tip_r0"));
		m.put("finger_r1", m.get("hand_r").method_32086("finger_r1"));
		m.put("tip_r1", m.get("finger_r1").method_32086("tip_r1"));
		m.put("finger_r2", m.get("hand_r").method_32086("finger_r2"));
		m.put("tip_r2", m.get("finger_r2").method_32086("tip_r2"));
		m.put("finger_rt", m.get("hand_r").method_32086("finger_rt"));
		m.put("tip_rt", m.get("finger_rt").method_32086("tip_rt"));
		m.put("hand_l", m.get("root").method_32086("hand_l"));
		m.put("finger_l0", m.get("hand_l").method_32086("finger_l0"));
		m.put("tip_l0", m.get("finger_l0").method_32086("tip_l0"));
		m.put("finger_l1", m.get("hand_l").method_32086("finger_l1"));
		m.put("tip_l1", m.get("finger_l1").method_32086("tip_l1"));
		m.put("finger_l2", m.get("hand_l").method_32086("finger_l2"));
		m.put("tip_l2", m.get("finger_l2").method_32086("tip_l2"));
		m.put("finger_lt", m.get("hand_l").method_32086("finger_lt"));
		m.put("tip_lt", m.get("finger_lt").method_32086("tip_lt"));
		// 27 entries: root and the 26 nodes of createMimicJaw.
		return m;
	}

    // Builds the mesh definitions for the sunken and reacher models and maps their named bones to model parts.
    // ------------------------------------------------------------------
    // Sunken — 人形，texture 64×64
    // ------------------------------------------------------------------

    public static class_5607 createSunken() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // body is an empty node at y 24, and tail and torso hang from it, so posing body moves the
        // whole figure.
        class_5610 body = root.method_32117("body", class_5606.method_32108(),
                class_5603.method_32091(0, 24, 0, 0, 0, 0));
        // The tail box runs from y -8 to 0 above the body pivot, which is y 16 to 24 in model
        // space.
        body.method_32117("tail",
                class_5606.method_32108().method_32101(8, 29).method_32097(-2.5f, -8, -1.5f, 5, 8, 3),
                class_5603.method_32091(0, 0, 0, 0, 0, 0));
        // Torso pivots 8 above body, at y 16, the top of the tail box, and its 8x9x5 box rises to
        // y 7. Its pitch of 0.12 leans everything above it.
        class_5610 torso = body.method_32117("torso",
                class_5606.method_32108().method_32101(28, 0).method_32097(-4, -9, -2.5f, 8, 9, 5),
                class_5603.method_32091(0, -8, 0, 0.12f, 0, 0));
        // The neck pivots at -9, the top of the torso box, with pitch 0.25. The head pivots 2
        // above it with pitch -0.1, for a net head pitch of 0.12 + 0.25 - 0.1 = 0.27.
        class_5610 neck = torso.method_32117("neck",
                class_5606.method_32108().method_32101(52, 42).method_32097(-1.5f, -2, -1.5f, 3, 2, 3),
                class_5603.method_32091(0, -9, -0.5f, 0.25f, 0, 0));
        class_5610 head = neck.method_32117("head",
                class_5606.method_32108().method_32101(0, 16).method_32097(-3, -7, -3, 6, 7, 6),
                class_5603.method_32091(0, -2, 0, -0.1f, 0, 0));
        // hair is a zero-pose head child with five boxes: a 7x1x7 cap at y -7.5, a 7x12x1 back
        // panel at z 3 reaching down to y 5, two 1x10x6 sides at x -3.6 and 2.6, and a zero-depth
        // 7x9 front panel at z -3.6. The front panel is 0.6 in front of the head box's -z face at
        // -3.
        head.method_32117("hair",
                class_5606.method_32108()
                    .method_32101(0, 42).method_32097(-3.5f, -7.5f, -3.5f, 7, 1, 7)
                    .method_32101(24, 16).method_32097(-3.5f, -7, 3, 7, 12, 1)
                    .method_32101(0, 0).method_32097(-3.6f, -7, -3, 1, 10, 6)
                    .method_32101(14, 0).method_32097(2.6f, -7, -3, 1, 10, 6)
                    .method_32101(24, 29).method_32097(-3.5f, -7, -3.6f, 7, 9, 0),
                class_5603.method_32091(0, 0, 0, 0, 0, 0));
        // The arms pivot at x ±4.8, 0.8 outside the sides of the torso box, with pitch 0.15 and
        // rolls of ±0.12.
        class_5610 right_arm = torso.method_32117("right_arm",
                class_5606.method_32108().method_32101(40, 16).method_32097(-1, -1, -1, 2, 11, 2),
                class_5603.method_32091(-4.8f, -8, 0, 0.15f, 0, 0.12f));
        // The forearm pivot at 10 is exactly the end of the arm box, which runs from -1 to 10. The
        // forearm's pitch of -0.2 bends back past the arm's 0.15.
        class_5610 right_forearm = right_arm.method_32117("right_forearm",
                class_5606.method_32108().method_32101(48, 16).method_32097(-1, 0, -1, 2, 11, 2),
                class_5603.method_32091(0, 10, 0, -0.2f, 0, 0));
        // The hand pivots at 10.5, 0.5 short of the end of the 11-long forearm box.
        class_5610 right_hand = right_forearm.method_32117("right_hand",
                class_5606.method_32108().method_32101(0, 50).method_32097(-1.5f, 0, -0.5f, 3, 3, 1),
                class_5603.method_32091(0, 10.5f, 0, 0, 0, 0));
        // Three fingers start at y 2.6 in the 3-tall hand, at x -1, 0 and 1, with lengths 5, 6 and
        // 5. Each has pitch 0.15, and their rolls are -0.1, 0 and 0.12.
        right_hand.method_32117("right_finger0",
                class_5606.method_32108().method_32101(36, 42).method_32097(-0.5f, 0, -0.5f, 1, 5, 1),
                class_5603.method_32091(-1, 2.6f, 0, 0.15f, 0, -0.1f));
        right_hand.method_32117("right_finger1",
                class_5606.method_32108().method_32101(28, 42).method_32097(-0.5f, 0, -0.5f, 1, 6, 1),
                class_5603.method_32091(0, 2.6f, 0, 0.15f, 0, 0));
        right_hand.method_32117("right_finger2",
                class_5606.method_32108().method_32101(40, 42).method_32097(-0.5f, 0, -0.5f, 1, 5, 1),
                class_5603.method_32091(1, 2.6f, 0, 0.15f, 0, 0.12f));
        class_5610 left_arm = torso.method_32117("left_arm",
                class_5606.method_32108().method_32101(56, 16).method_32097(-1, -1, -1, 2, 11, 2),
                class_5603.method_32091(4.8f, -8, 0, 0.15f, 0, -0.12f));
        class_5610 left_forearm = left_arm.method_32117("left_forearm",
                class_5606.method_32108().method_32101(0, 29).method_32097(-1, 0, -1, 2, 11, 2),
                class_5603.method_32091(0, 10, 0, -0.2f, 0, 0));
        class_5610 left_hand = left_forearm.method_32117("left_hand",
                class_5606.method_32108().method_32101(8, 50).method_32097(-1.5f, 0, -0.5f, 3, 3, 1),
                class_5603.method_32091(0, 10.5f, 0, 0, 0, 0));
        // The left hand's finger rolls use the same signs as the right's: -0.1, 0 and 0.12.
        left_hand.method_32117("left_finger0",
                class_5606.method_32108().method_32101(44, 42).method_32097(-0.5f, 0, -0.5f, 1, 5, 1),
                class_5603.method_32091(-1, 2.6f, 0, 0.15f, 0, -0.1f));
        left_hand.method_32117("left_finger1",
                class_5606.method_32108().method_32101(32, 42).method_32097(-0.5f, 0, -0.5f, 1, 6, 1),
                class_5603.method_32091(0, 2.6f, 0, 0.15f, 0, 0));
        left_hand.method_32117("left_finger2",
                class_5606.method_32108().method_32101(48, 42).method_32097(-0.5f, 0, -0.5f, 1, 5, 1),
                class_5603.method_32091(1, 2.6f, 0, 0.15f, 0, 0.12f));
        // 64x64 must match the sunken texture.
        return class_5607.method_32110(mesh, 64, 64);
    }

    /**
     * Binds createSunken's nodes under the same names; tail and torso are both read from body.
     */
    public static Map<String, class_630> bindSunken(class_630 root) {
        Map<String, class_630> m = new HashMap<>();
        m.put("root", root);
        m.put("body", m.get("root").method_32086("body"));
        m.put("tail", m.get("body").method_32086("tail"));
        m.put("torso", m.get("body").method_32086("torso"));
        m.put("neck", m.get("torso").method_32086("neck"));
        m.put("head", m.get("neck").method_32086("head"));
        m.put("hair", m.get("head").method_32086("hair"));
        m.put("right_arm", m.get("torso").method_32086("right_arm"));
        m.put("right_forearm", m.get("right_arm").method_32086("right_forearm"));
        m.put("right_hand", m.get("right_forearm").method_32086("right_hand"));
        m.put("right_finger0", m.get("right_hand").method_32086("right_finger0"));
        m.put("right_finger1", m.get("right_hand").method_32086("right_finger1"));
        m.put("right_finger2", m.get("right_hand").method_32086("right_finger2"));
        m.put("left_arm", m.get("torso").method_32086("left_arm"));
        m.put("left_forearm", m.get("left_arm").method_32086("left_forearm"));
        m.put("left_hand", m.get("left_forearm").method_32086("left_hand"));
        m.put("left_finger0", m.get("left_hand").method_32086("left_finger0"));
        m.put("left_finger1", m.get("left_hand").method_32086("left_finger1"));
        m.put("left_finger2", m.get("left_hand").method_32086("left_finger2"));
        // 19 entries: root and the 18 nodes of createSunken.
        return m;
    }

    // ------------------------------------------------------------------
    // Reacher — texture 64×80
    // ------------------------------------------------------------------

    public static class_5607 createReacher() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // hole is a flat 14x18 panel of zero depth at y 5, z 4.6, spanning y -4 to 14 and x -7 to
        // 7 in model space. It is a root child, so it stays put when the arms move.
        root.method_32117("hole",
                class_5606.method_32108().method_32101(0, 0).method_32097(-7, -9, 0, 14, 18, 0),
                class_5603.method_32091(0, 5, 4.6f, 0, 0, 0));
        // arms is an empty root child at y 5, the height of the hole panel's centre. All three arm
        // chains hang from it, so a pose on arms swings them together.
        class_5610 arms = root.method_32117("arms", class_5606.method_32108(),
                class_5603.method_32091(0, 5, 0, 0, 0, 0));
        // Each arm pivots at z 14, behind the hole, and its 12-long box reaches toward -z, so it
        // passes through the hole plane at z 4.6. arm0 sits at x -2.5, y -2.5 with pitch -0.12 and
        // yaw 0.16.
        class_5610 arm0 = arms.method_32117("arm0",
                class_5606.method_32108().method_32101(28, 0).method_32097(-1, -1, -12, 2, 2, 12),
                class_5603.method_32091(-2.5f, -2.5f, 14, -0.12f, 0.16f, 0));
        // fore0 pivots at -11.5, 0.5 short of the far end of the arm box at -12, so the two boxes
        // overlap.
        class_5610 fore0 = arm0.method_32117("fore0",
                class_5606.method_32108().method_32101(0, 18).method_32097(-1, -1, -12, 2, 2, 12),
                class_5603.method_32091(0, 0, -11.5f, 0, 0, 0));
        // Worked reach without rotations: 14 - 11.5 - 11.5 = -9 at the hand pivot. The 3-deep hand
        // extends to -12, and the fingers pivot 2.7 in at -11.7 and end 5 further, at -16.7.
        class_5610 hand0 = fore0.method_32117("hand0",
                class_5606.method_32108().method_32101(48, 66).method_32097(-1.5f, -0.5f, -3, 3, 1, 3),
                class_5603.method_32091(0, 0, -11.5f, 0, 0, 0));
        // Four fingers sit at x -1.2, -0.4, 0.4 and 1.2, 0.8 apart. Each has pitch 0.1, and their
        // yaws of 0.12, 0.04, -0.04 and -0.12 fan them symmetrically.
        hand0.method_32117("finger0_0",
                class_5606.method_32108().method_32101(28, 46).method_32097(-0.5f, -0.5f, -5, 1, 1, 5),
                class_5603.method_32091(-1.2f, 0, -2.7f, 0.1f, 0.12f, 0));
        hand0.method_32117("finger0_1",
                class_5606.method_32108().method_32101(40, 46).method_32097(-0.5f, -0.5f, -5, 1, 1, 5),
                class_5603.method_32091(-0.4f, 0, -2.7f, 0.1f, 0.04f, 0));
        hand0.method_32117("finger0_2",
                class_5606.method_32108().method_32101(52, 46).method_32097(-0.5f, -0.5f, -5, 1, 1, 5),
                class_5603.method_32091(0.4f, 0, -2.7f, 0.1f, -0.04f, 0));
        hand0.method_32117("finger0_3",
                class_5606.method_32108().method_32101(0, 60).method_32097(-0.5f, -0.5f, -5, 1, 1, 5),
                class_5603.method_32091(1.2f, 0, -2.7f, 0.1f, -0.12f, 0));
        // arm1 enters at x 2.5, y -1, with yaw -0.2 and pitch -0.04.
        class_5610 arm1 = arms.method_32117("arm1",
                class_5606.method_32108().method_32101(28, 18).method_32097(-1, -1, -12, 2, 2, 12),
                class_5603.method_32091(2.5f, -1, 14, -0.04f, -0.2f, 0));
        class_5610 fore1 = arm1.method_32117("fore1",
                class_5606.method_32108().method_32101(0, 32).method_32097(-1, -1, -12, 2, 2, 12),
                class_5603.method_32091(0, 0, -11.5f, 0, 0, 0));
        class_5610 hand1 = fore1.method_32117("hand1",
                class_5606.method_32108().method_32101(0, 72).method_32097(-1.5f, -0.5f, -3, 3, 1, 3),
                class_5603.method_32091(0, 0, -11.5f, 0, 0, 0));
        hand1.method_32117("finger1_0",
                class_5606.method_32108().method_32101(12, 60).method_32097(-0.5f, -0.5f, -5, 1, 1, 5),
                class_5603.method_32091(-1.2f, 0, -2.7f, 0.1f, 0.12f, 0));
        hand1.method_32117("finger1_1",
                class_5606.method_32108().method_32101(24, 60).method_32097(-0.5f, -0.5f, -5, 1, 1, 5),
                class_5603.method_32091(-0.4f, 0, -2.7f, 0.1f, 0.04f, 0));
        hand1.method_32117("finger1_2",
                class_5606.method_32108().method_32101(36, 60).method_32097(-0.5f, -0.5f, -5, 1, 1, 5),
                class_5603.method_32091(0.4f, 0, -2.7f, 0.1f, -0.04f, 0));
        hand1.method_32117("finger1_3",
                class_5606.method_32108().method_32101(48, 60).method_32097(-0.5f, -0.5f, -5, 1, 1, 5),
                class_5603.method_32091(1.2f, 0, -2.7f, 0.1f, -0.12f, 0));
        // arm2 enters lower, at x 0.5, y 3.5, with pitch 0.28; its forearm and hand repeat the
        // same -11.5 offsets.
        class_5610 arm2 = arms.method_32117("arm2",
                class_5606.method_32108().method_32101(28, 32).method_32097(-1, -1, -12, 2, 2, 12),
                class_5603.method_32091(0.5f, 3.5f, 14, 0.28f, 0.04f, 0));
        class_5610 fore2 = arm2.method_32117("fore2",
                class_5606.method_32108().method_32101(0, 46).method_32097(-1, -1, -12, 2, 2, 12),
                class_5603.method_32091(0, 0, -11.5f, 0, 0, 0));
        class_5610 hand2 = fore2.method_32117("hand2",
                class_5606.method_32108().method_32101(12, 72).method_32097(-1.5f, -0.5f, -3, 3, 1, 3),
                class_5603.method_32091(0, 0, -11.5f, 0, 0, 0));
        hand2.method_32117("finger2_0",
                class_5606.method_32108().method_32101(0, 66).method_32097(-0.5f, -0.5f, -5, 1, 1, 5),
                class_5603.method_32091(-1.2f, 0, -2.7f, 0.1f, 0.12f, 0));
        hand2.method_32117("finger2_1",
                class_5606.method_32108().method_32101(12, 66).method_32097(-0.5f, -0.5f, -5, 1, 1, 5),
                class_5603.method_32091(-0.4f, 0, -2.7f, 0.1f, 0.04f, 0));
        hand2.method_32117("finger2_2",
                class_5606.method_32108().method_32101(24, 66).method_32097(-0.5f, -0.5f, -5, 1, 1, 5),
                class_5603.method_32091(0.4f, 0, -2.7f, 0.1f, -0.04f, 0));
        hand2.method_32117("finger2_3",
                class_5606.method_32108().method_32101(36, 66).method_32097(-0.5f, -0.5f, -5, 1, 1, 5),
                class_5603.method_32091(1.2f, 0, -2.7f, 0.1f, -0.12f, 0));
        // 64x80 must match the reacher texture.
        return class_5607.method_32110(mesh, 64, 80);
    }

    /**
     * Binds createReacher's nodes. hole and arms are root children, and each chain is read arm,
     * fore, hand, then fingers.
     */
    public static Map<String, class_630> bindReacher(class_630 root) {
        Map<String, class_630> m = new HashMap<>();
        m.put("root", root);
        m.put("hole", m.get("root").method_32086("hole"));
        m.put("arms", m.get("root").method_32086("arms"));
        m.put("arm0", m.get("arms").method_32086("arm0"));
        m.put("fore0", m.get("arm0").method_32086("fore0"));
        m.put("hand0", m.get("fore0").method_32086("hand0"));
        m.put("finger0_0", m.get("hand0").method_32086("finger0_0"));
        m.put("finger0_1", m.get("hand0").method_32086("finger0_1"));
        m.put("finger0_2", m.get("hand0").method_32086("finger0_2"));
        m.put("finger0_3", m.get("hand0").method_32086("finger0_3"));
        m.put("arm1", m.get("arms").method_32086("arm1"));
        m.put("fore1", m.get("arm1").method_32086("fore1"));
        m.put("hand1", m.get("fore1").method_32086("hand1"));
        m.put("finger1_0", m.get("hand1").method_32086("finger1_0"));
        m.put("finger1_1", m.get("hand1").method_32086("finger1_1"));
        m.put("finger1_2", m.get("hand1").method_32086("finger1_2"));
        m.put("finger1_3", m.get("hand1").method_32086("finger1_3"));
        m.put("arm2", m.get("arms").method_32086("arm2"));
        m.put("fore2", m.get("arm2").method_32086("fore2"));
        m.put("hand2", m.get("fore2").method_32086("hand2"));
        m.put("finger2_0", m.get("hand2").method_32086("finger2_0"));
        m.put("finger2_1", m.get("hand2").method_32086("finger2_1"));
        m.put("finger2_2", m.get("hand2").method_32086("finger2_2"));
        m.put("finger2_3", m.get("hand2").method_32086("finger2_3"));
        // 24 entries: root and the 23 nodes of createReacher.
        return m;
    }

    /**
     * Builds the strung figure on a 96x64 texture. It is a jointed body with separate cube joints
     * at hips, knees, shoulders and elbows, plus three long thin strings: one on the head and one
     * on each forearm.
     */
    public static class_5607 createStrung() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // Limbs extend along +Y, feet face -Z.
        class_5610 pelvis = root.method_32117("pelvis", class_5606.method_32108()
                .method_32101(60, 41).method_32097(-2.5F, -3.0F, -1.5F, 5.0F, 3.0F, 3.0F)
                .method_32101(32, 41).method_32098(-3.0F, -1.0F, -2.0F, 6.0F, 3.0F, 4.0F, new class_5605(0.1F)),
                class_5603.method_32091(0.0F, -3.0F, 0.5F, 0.0F, 0.0F, 0.0F));
        // right leg
        class_5610 rightHip = pelvis.method_32117("right_hip", class_5606.method_32108().method_32101(76, 41).method_32097(-1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F),
                class_5603.method_32091(-1.6F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The hip is a 3x3x3 cube centred on its pivot. The leg box starts 0.5 below that pivot
        // and runs 12 long, to 12.5.
        class_5610 rightLeg = rightHip.method_32117("right_leg", class_5606.method_32108().method_32101(12, 0).method_32097(-1.0F, 0.5F, -1.0F, 2.0F, 12.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.04F, 0.0F, -0.02F));
        // The knee cube is centred on y 13, so it spans 11.5 to 14.5 and covers both the end of
        // the leg box at 12.5 and the start of the shin box at 13.5.
        class_5610 rightKnee = rightLeg.method_32117("right_knee", class_5606.method_32108().method_32101(0, 52).method_32097(-1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F),
                class_5603.method_32091(0.0F, 13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The shin is a zero-offset child of the knee with pitch -0.06; the knee itself has no
        // rotation.
        class_5610 rightShin = rightKnee.method_32117("right_shin", class_5606.method_32108().method_32101(20, 0).method_32097(-1.0F, 0.5F, -1.0F, 2.0F, 12.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, -0.06F, 0.0F, 0.0F));
        // Worked height: the pelvis is at y -3 and the hips at the same height, the knee is 13
        // lower at 10, and the foot pivot 13 lower again at 23. The 1-tall foot therefore ends at
        // 24 before rotations.
        rightShin.method_32117("right_foot", class_5606.method_32108().method_32101(12, 52).method_32097(-1.0F, 0.0F, -4.0F, 2.0F, 1.0F, 5.0F),
                class_5603.method_32091(0.0F, 13.0F, 0.0F, 0.02F, 0.0F, 0.0F));
        // left leg
        class_5610 leftHip = pelvis.method_32117("left_hip", class_5606.method_32108().method_32101(26, 52).method_32097(-1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F),
                class_5603.method_32091(1.6F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The left leg mirrors the right in x and roll.
        class_5610 leftLeg = leftHip.method_32117("left_leg", class_5606.method_32108().method_32101(28, 0).method_32097(-1.0F, 0.5F, -1.0F, 2.0F, 12.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.04F, 0.0F, 0.02F));
        class_5610 leftKnee = leftLeg.method_32117("left_knee", class_5606.method_32108().method_32101(38, 52).method_32097(-1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F),
                class_5603.method_32091(0.0F, 13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        class_5610 leftShin = leftKnee.method_32117("left_shin", class_5606.method_32108().method_32101(36, 0).method_32097(-1.0F, 0.5F, -1.0F, 2.0F, 12.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, -0.06F, 0.0F, 0.0F));
        leftShin.method_32117("left_foot", class_5606.method_32108().method_32101(50, 52).method_32097(-1.0F, 0.0F, -4.0F, 2.0F, 1.0F, 5.0F),
                class_5603.method_32091(0.0F, 13.0F, 0.0F, 0.02F, 0.0F, 0.0F));
        // body
        class_5610 spine = pelvis.method_32117("spine", class_5606.method_32108().method_32101(16, 41).method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32091(0.0F, -3.0F, 0.0F, 0.08F, 0.0F, 0.0F));
        // Chest pivots at -6, the top of the spine box. It has two boxes: the 6x8x4 block and an
        // 8x2x3 shoulder bar across its top.
        class_5610 chest = spine.method_32117("chest", class_5606.method_32108().method_32101(76, 0).method_32097(-3.0F, -8.0F, -2.0F, 6.0F, 8.0F, 4.0F)
                .method_32101(48, 58).method_32097(-4.0F, -8.0F, -1.5F, 8.0F, 2.0F, 3.0F),
                class_5603.method_32091(0.0F, -6.0F, 0.0F, 0.1F, 0.0F, 0.0F));
        // The neck pivots at -8, the top of the chest box, with pitch 0.25.
        class_5610 neck = chest.method_32117("neck", class_5606.method_32108().method_32101(64, 52).method_32097(-1.0F, -4.0F, -1.0F, 2.0F, 4.0F, 2.0F),
                class_5603.method_32091(0.0F, -8.0F, 0.0F, 0.25F, 0.0F, 0.0F));
        // Pivot trace upward: pelvis -3, spine -6, chest -12, neck -20, head -24, and the
        // head_string pivot 7 higher at -31. That string's 40-long box runs up to about -71 before
        // rotations, far above the figure.
        class_5610 head = neck.method_32117("head", class_5606.method_32108().method_32101(0, 41).method_32097(-2.0F, -7.0F, -2.5F, 4.0F, 7.0F, 4.0F),
                class_5603.method_32091(0.0F, -4.0F, 0.0F, -0.2F, 0.0F, 0.05F));
        // string: long thin stick rising from the top of the head
        head.method_32117("head_string", class_5606.method_32108().method_32101(0, 0)
                        .method_32098(-0.5F, -40.0F, -0.5F, 1.0F, 40.0F, 1.0F, new class_5605(-0.35F)),
                class_5603.method_32091(0.0F, -7.0F, -0.5F, -0.23F, 0.0F, -0.05F));
        // right arm
        class_5610 rightShoulder = chest.method_32117("right_shoulder", class_5606.method_32108().method_32101(72, 52).method_32097(-1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F),
                class_5603.method_32091(-4.5F, -7.0F, 0.0F, -0.18F, 0.0F, 0.06F));
        // The arm is a child of the shoulder cube with no offset and no rotation, so the
        // shoulder's pitch -0.18 and roll set the arm's angle.
        class_5610 rightArm = rightShoulder.method_32117("right_arm", class_5606.method_32108().method_32101(44, 0).method_32097(-1.0F, 0.5F, -1.0F, 2.0F, 12.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The elbow cube is centred 13 down the arm, the same layout as the knee.
        class_5610 rightElbow = rightArm.method_32117("right_elbow", class_5606.method_32108().method_32101(84, 52).method_32097(-1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F),
                class_5603.method_32091(0.0F, 13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The forearm's pitch -0.1 and roll -0.04 bend it at the elbow.
        class_5610 rightForearm = rightElbow.method_32117("right_forearm", class_5606.method_32108().method_32101(52, 0).method_32097(-1.0F, 0.5F, -1.0F, 2.0F, 12.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, -0.1F, 0.0F, -0.04F));
        // The hand pivots 13 down the forearm, past the end of its box at 12.5.
        class_5610 rightHand = rightForearm.method_32117("right_hand", class_5606.method_32108().method_32101(0, 58).method_32097(-0.5F, 0.0F, -1.5F, 1.0F, 3.0F, 3.0F),
                class_5603.method_32091(0.0F, 13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // string stick attached near the end of the forearm
        rightForearm.method_32117("right_string", class_5606.method_32108().method_32101(4, 0)
                        .method_32098(-0.5F, -40.0F, -0.5F, 1.0F, 40.0F, 1.0F, new class_5605(-0.35F)),
                class_5603.method_32091(0.0F, 12.0F, 0.0F, 0.1F, 0.0F, -0.02F));
        // right_string, added above, is a child of the forearm, not the hand, pivoted at 12. Its
        // 40-long box runs up from the pivot, so hand poses do not move it. The fingers start at y
        // 2.6 in the 3-tall hand, at z -1, 0 and 1, with lengths 6, 7 and 5.
        rightHand.method_32117("right_finger1", class_5606.method_32108().method_32101(52, 41).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 6.0F, 1.0F),
                class_5603.method_32091(0.0F, 2.6F, -1.0F, 0.0F, 0.0F, 0.0F));
        rightHand.method_32117("right_finger2", class_5606.method_32108().method_32101(24, 41).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 7.0F, 1.0F),
                class_5603.method_32091(0.0F, 2.6F, 0.0F, 0.0F, 0.0F, 0.0F));
        rightHand.method_32117("right_finger3", class_5606.method_32108().method_32101(8, 58).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(0.0F, 2.6F, 1.0F, 0.0F, 0.0F, 0.0F));

        // left arm (mirror)
        class_5610 leftShoulder = chest.method_32117("left_shoulder", class_5606.method_32108().method_32101(12, 58).method_32097(-1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F),
                class_5603.method_32091(4.5F, -7.0F, 0.0F, -0.18F, 0.0F, -0.06F));
        // The left shoulder mirrors the right at x 4.5, with roll -0.06.
        class_5610 leftArm = leftShoulder.method_32117("left_arm", class_5606.method_32108().method_32101(60, 0).method_32097(-1.0F, 0.5F, -1.0F, 2.0F, 12.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        class_5610 leftElbow = leftArm.method_32117("left_elbow", class_5606.method_32108().method_32101(24, 58).method_32097(-1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F),
                class_5603.method_32091(0.0F, 13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        class_5610 leftForearm = leftElbow.method_32117("left_forearm", class_5606.method_32108().method_32101(68, 0).method_32097(-1.0F, 0.5F, -1.0F, 2.0F, 12.0F, 2.0F),
                class_5603.method_32091(0.0F, 0.0F, 0.0F, -0.1F, 0.0F, 0.04F));
        class_5610 leftHand = leftForearm.method_32117("left_hand", class_5606.method_32108().method_32101(36, 58).method_32097(-0.5F, 0.0F, -1.5F, 1.0F, 3.0F, 3.0F),
                class_5603.method_32091(0.0F, 13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // string stick attached near the end of the forearm
        leftForearm.method_32117("left_string", class_5606.method_32108().method_32101(8, 0)
                        .method_32098(-0.5F, -40.0F, -0.5F, 1.0F, 40.0F, 1.0F, new class_5605(-0.35F)),
                class_5603.method_32091(0.0F, 12.0F, 0.0F, 0.1F, 0.0F, 0.02F));
        // The left string sits on the left forearm at 12, with roll 0.02 against the right's
        // -0.02.
        leftHand.method_32117("left_finger1", class_5606.method_32108().method_32101(56, 41).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 6.0F, 1.0F),
                class_5603.method_32091(0.0F, 2.6F, -1.0F, 0.0F, 0.0F, 0.0F));
        leftHand.method_32117("left_finger2", class_5606.method_32108().method_32101(28, 41).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 7.0F, 1.0F),
                class_5603.method_32091(0.0F, 2.6F, 0.0F, 0.0F, 0.0F, 0.0F));
        leftHand.method_32117("left_finger3", class_5606.method_32108().method_32101(44, 58).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(0.0F, 2.6F, 1.0F, 0.0F, 0.0F, 0.0F));
        // 96x64 must match the strung texture.
        return class_5607.method_32110(mesh, 96, 64);
    }

    /**
     * Binds createStrung's nodes; the strings are read from head and from the forearms, not from
     * the hands.
     */
    public static Map<String, class_630> bindStrung(class_630 root) {
        Map<String, class_630> parts = new HashMap<>();
        parts.put("root", root);
        parts.put("pelvis", parts.get("root").method_32086("pelvis"));
        // Each limb is read joint by joint (hip, leg, knee, shin, foot), since each is the child
        // of the one before.
        parts.put("right_hip", parts.get("pelvis").method_32086("right_hip"));
        parts.put("right_leg", parts.get("right_hip").method_32086("right_leg"));
        parts.put("right_knee", parts.get("right_leg").method_32086("right_knee"));
        parts.put("right_shin", parts.get("right_knee").method_32086("right_shin"));
        parts.put("right_foot", parts.get("right_shin").method_32086("right_foot"));
        parts.put("left_hip", parts.get("pelvis").method_32086("left_hip"));
        parts.put("left_leg", parts.get("left_hip").method_32086("left_leg"));
        parts.put("left_knee", parts.get("left_leg").method_32086("left_knee"));
        parts.put("left_shin", parts.get("left_knee").method_32086("left_shin"));
        parts.put("left_foot", parts.get("left_shin").method_32086("left_foot"));
        parts.put("spine", parts.get("pelvis").method_32086("spine"));
        parts.put("chest", parts.get("spine").method_32086("chest"));
        parts.put("neck", parts.get("chest").method_32086("neck"));
        parts.put("head", parts.get("neck").method_32086("head"));
        parts.put("head_string", parts.get("head").method_32086("head_string"));
        parts.put("right_shoulder", parts.get("chest").method_32086("right_shoulder"));
        parts.put("right_arm", parts.get("right_shoulder").method_32086("right_arm"));
        parts.put("right_elbow", parts.get("right_arm").method_32086("right_elbow"));
        parts.put("right_forearm", parts.get("right_elbow").method_32086("right_forearm"));
        parts.put("right_hand", parts.get("right_forearm").method_32086("right_hand"));
        // right_string comes from right_forearm, the same parent as right_hand.
        parts.put("right_string", parts.get("right_forearm").method_32086("right_string"));
        parts.put("right_finger1", parts.get("right_hand").method_32086("right_finger1"));
        parts.put("right_finger2", parts.get("right_hand").method_32086("right_finger2"));
        parts.put("right_finger3", parts.get("right_hand").method_32086("right_finger3"));
        parts.put("left_shoulder", parts.get("chest").method_32086("left_shoulder"));
        parts.put("left_arm", parts.get("left_shoulder").method_32086("left_arm"));
        parts.put("left_elbow", parts.get("left_arm").method_32086("left_elbow"));
        parts.put("left_forearm", parts.get("left_elbow").method_32086("left_forearm"));
        parts.put("left_hand", parts.get("left_forearm").method_32086("left_hand"));
        parts.put("left_string", parts.get("left_forearm").method_32086("left_string"));
        parts.put("left_finger1", parts.get("left_hand").method_32086("left_finger1"));
        parts.put("left_finger2", parts.get("left_hand").method_32086("left_finger2"));
        parts.put("left_finger3", parts.get("left_hand").method_32086("left_finger3"));
        // 35 entries: root and the 34 nodes of createStrung.
        return parts;
    }
}
