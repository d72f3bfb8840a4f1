/*
 * Checks PriorityMapping's two-way mapping between datatransport Priority values and ints, with
 * DEFAULT, VERY_LOW and HIGHEST at 0, 1 and 2.
 */
package app.priority;

import static org.junit.Assert.*;

import com.google.android.datatransport.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityMappingTest {
    @Test
    public void mapsBothWaysAndRejectsUnknown() {
        Priority[] priorities = {Priority.DEFAULT, Priority.VERY_LOW, Priority.HIGHEST};
        for (int i = 0; i < 3; i++) {
            assertEquals(i, PriorityMapping.getValue(priorities[i]));
            assertEquals(priorities[i], PriorityMapping.getPriority(i));
        }
        // Int 3 has no priority, and a null priority throws IllegalStateException instead.
        assertThrows(IllegalArgumentException.class, () -> PriorityMapping.getPriority(3));
        assertThrows(IllegalStateException.class, () -> PriorityMapping.getValue(null));
    }
}
