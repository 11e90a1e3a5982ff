/*
 * Checks DetectConfig's action choice and ActionConfig's per-type counters without Robolectric.
 */
package app.face.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class DetectConfigTest {

    @Test
    public void getActionsGivesTheSetListAReorderingOrAPick() {
        DetectConfig config = new DetectConfig();
        List<FaceAction> set = Arrays.asList(FaceAction.Mouth, FaceAction.HeadUp, FaceAction.Eye);
        config.setActions(set);
        // With random order off, the list that was set comes back as the same object.
        assertSame(set, config.getActions());

        // With random order on, getActions gives another list holding the same three actions.
        config.setRandomOrder(true);
        List<FaceAction> reordered = config.getActions();
        assertNotSame(set, reordered);
        assertEquals(3, reordered.size());
        assertEquals(new HashSet<>(set), new HashSet<>(reordered));

        config.setRandomOrder(false);
        // An empty list makes getActions pick getActionCount distinct actions from
        // ActionConfig.actions, and later calls return that same pick.
        config.setActions(new ArrayList<>());
        List<FaceAction> picked = config.getActions();
        assertEquals(config.getActionCount(), new HashSet<>(picked).size());
        assertTrue(ActionConfig.actions.containsAll(picked));
        assertSame(picked, config.getActions());
    }

    @Test
    public void countsAreKeptPerActionType() {
        ActionConfig.setSuccessCount(ActionType.OK, 5);
        ActionConfig.setSuccessCount(ActionType.DetectRemindCodeNoFaceDetected, 1);
        ActionConfig.setFailCount(ActionType.OK, 3);
        assertEquals(5, ActionConfig.getSuccessCount(ActionType.OK));
        assertEquals(1, ActionConfig.getSuccessCount(ActionType.DetectRemindCodeNoFaceDetected));
        assertEquals(3, ActionConfig.getFailCount(ActionType.OK));
        // A null type can be stored, but reading it back throws NullPointerException.
        ActionConfig.setFailCount(null, 1);
        assertThrows(NullPointerException.class, () -> ActionConfig.getFailCount(null));
    }
}
