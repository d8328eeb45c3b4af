package com.galvavo.signallost.client;

import com.galvavo.signallost.entity.GrinnerEntity;
import com.galvavo.signallost.network.SeenPayload;
import com.galvavo.signallost.platform.ClientPlatform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_5498;

/**
 * Client detection of a deliberate stare at The Thing That Smiles: the camera faces the Grinner
 * (dot product past 0.8 — right at it, not across the room) for six ticks straight, and the server
 * is told. Off while paused and in the camera perspective excluded below.
 */
public final class GrinnerWatch {
  private GrinnerWatch() {
  }

  /**
   * Entity id mapped to the number of consecutive ticks the camera has been on that Grinner.
   */
  private static final Map<Integer, Integer> SEEN = new HashMap<>();

  public static void tick() {
    class_310 mc = class_310.method_1551();
    if (mc.field_1687 == null || mc.field_1724 == null
        || mc.field_1690.method_31044() == class_5498.field_26664
        || mc.method_1493()) {
      // Any stare in progress is dropped, so after a pause or perspective change it must start
      // again from zero.
      SEEN.clear();
      return;
    }
    class_4184 cam = mc.field_1773.method_19418();
    class_243 eye = cam.method_19326();
    class_243 look = new class_243(cam.method_19335());
    Set<Integer> inBox = new HashSet<>();
    for (GrinnerEntity g : mc.field_1687.method_18467(
        GrinnerEntity.class,
        mc.field_1724.method_5829().method_1014(8))) {
      inBox.add(g.method_5628());
      // Grinners in state 2 are skipped but keep their count.
      if (g.getState() == 2) {
        continue;
      }
      // A little above its feet, not the feet themselves.
      class_243 to =
          g.method_19538().method_1031(0, 0.4, 0).method_1020(eye).method_1029();
      // cos 37° ≈ 0.80, so the view has to be within about 37° of the point.
      int n =
          look.method_1026(to) > 0.80 ? SEEN.merge(g.method_5628(), 1, Integer::sum) : 0; // ~37°: right at it
      if (n == 0) {
        SEEN.remove(g.method_5628());
        continue;
      }
      // The count keeps rising past 6, so each unbroken stare is sent only once. If there is no
      // connection on that exact tick, that stare sends nothing.
      if (n == 6 && mc.method_1562() != null) { // ~0.3 s of straight eye contact
        ClientPlatform.INSTANCE.sendToServer(
            new SeenPayload(g.method_5628()));
      }
    }
    // A Grinner outside the search box loses its count.
    SEEN.keySet().retainAll(inBox);
  }
}
