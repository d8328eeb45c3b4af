package com.galvavo.signallost.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The story stage rule: stage 1 after a day or twelve minutes of play, stage 2 by answer, six days or 45 minutes. */
class DirectorTest {
    private static int next(int stage, long day, long play, boolean answered) {
        return Director.nextStage(stage, day, play, answered, Director.STAGE1_PLAY, Director.STAGE2_PLAY);
    }

    @Test
    void stageThresholds() {
        assertEquals(0, next(0, 0, 14400, false));
        assertEquals(1, next(0, 0, 14401, false));
        assertEquals(1, next(0, 1, 0, false));
        assertEquals(1, next(1, 5, 54000, false));
        assertEquals(2, next(1, 6, 0, false));
        assertEquals(2, next(1, 0, 54001, false));
        assertEquals(2, next(1, 0, 0, true));
        assertEquals(0, next(0, 0, 0, true), "the answer counts only from stage 1");
        assertEquals(2, next(0, 0, 54001, false), "one evaluation can pass both thresholds");
        assertEquals(3, next(3, 0, 0, false), "never lowered");
    }
}
