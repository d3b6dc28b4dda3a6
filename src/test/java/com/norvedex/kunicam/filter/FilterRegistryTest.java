/*
 * Loads every filter list from the data that ships with the app and checks that they share one
 * shape. Each list has at least two entries of its expected type; the first has mode USE and the
 * second has mode LOCK_WATCHADVIDEO and a lock id. A few loaded values and the no-filter group
 * list are then spot-checked.
 */
package com.norvedex.kunicam.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvedex.kunicam.model.CircleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import collage.core.model.CollageItem;
import collage.core.model.UnlockMode;
import editor.overlay.FilterData;
import effects.ChromaticAberrationEffect;
import effects.DefaultEffect;
import effects.GrainEffect;
import effects.LightLeakEffect;
import effects.LutEffect;
import effects.MaskEffect;
import effects.OverlayEffect;
import filters.base.BaseFilterInfo;

@RunWith(RobolectricTestRunner.class)
public class FilterRegistryTest {

    @Test
    public void listsLoadFromTheShippedDataWithTheirLockModes() {
        // Must run before the getters, which return what it loaded.
        FilterRegistry.Companion.initFilters();
        List<ArrayList<BaseFilterInfo>> lists = Arrays.asList(FilterRegistry.getLookupFilters(false),
                FilterRegistry.getGradientFilters(), FilterRegistry.getLightLeakFilters(),
                FilterRegistry.getGrainFilters(), FilterRegistry.getThreeDEffectFilters(),
                FilterRegistry.getMaskFilters(), FilterRegistry.getRibbons());
        // Parallel to lists by index: list i must start with an instance of kinds.get(i).
        List<Class<?>> kinds = Arrays.asList(LutEffect.class, OverlayEffect.class, LightLeakEffect.class,
                GrainEffect.class, ChromaticAberrationEffect.class, MaskEffect.class, CircleInfo.class);
        for (int i = 0; i < lists.size(); i++) {
            ArrayList<BaseFilterInfo> list = lists.get(i);
            // At least two entries, so that both index 0 and index 1 below exist.
            assertTrue(list.size() >= 2);
            assertTrue(kinds.get(i).isInstance(list.get(0)));
            assertEquals(UnlockMode.USE, list.get(0).unlockMode);
            assertEquals(UnlockMode.LOCK_WATCHADVIDEO, list.get(1).unlockMode);
            assertTrue(list.get(1).getLockId() != null);
        }
        assertEquals("lut_warm.png", ((LutEffect) FilterRegistry.getLookupFilters(false).get(0)).texture);
        assertEquals(12, ((ChromaticAberrationEffect) FilterRegistry.getThreeDEffectFilters().get(1)).amount);
        // The first ribbon's name contains the label of the first filter class.
        assertTrue(FilterRegistry.getRibbons().get(0).name.contains(FilterRegistry.getFilterClasses().get(0).label));

        ArrayList<CollageItem> groups = FilterRegistry.getNoneFilterGroups();
        assertEquals(UnlockMode.USE, groups.get(0).unlockMode);
        assertEquals(UnlockMode.LOCK_WATCHADVIDEO, groups.get(1).unlockMode);
        assertTrue(groups.get(0) instanceof FilterData);
        // The first group's first item is the default effect with saturation set to zero.
        assertEquals("@adjust saturation 0", ((DefaultEffect) groups.get(0).items.get(0)).getFilterString());
    }
}
