/*
 * Checks which stored preferences make LockManager.isLocked return true for an item. These are a
 * permanent flag, an expiry still in the future, a mark set by setNewLockTime, and a global flag.
 * Tests write some preference keys directly with PreferenceUtil, built from a prefix plus the item
 * name.
 */
package com.norvedex.commonlib.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockManagerTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void lockedUntilARuleUnlocks() {
        assertFalse(LockManager.isLocked(ctx, "pack1"));
        assertFalse(LockManager.isAllLocked(ctx));

        // The key is the prefix plus the pack name, so only pack1 is affected.
        PreferenceUtil.putBoolean(ctx, "UNLOCK_FOREVER_RESIDpack1", true);
        assertTrue(LockManager.isLocked(ctx, "pack1"));
        assertFalse(LockManager.isLocked(ctx, "pack2"));
    }

    @Test
    public void expiryCountsOnlyUntilItPasses() {
        LockManager.setUnlockExpiration(ctx, "pack1", 30);
        assertTrue(LockManager.isLocked(ctx, "pack1"));

        // Overwriting the stored expiry with a time one second in the past turns pack1 back to
        // false.
        PreferenceUtil.putLong(ctx, "UNLOCK_RESID_EXPIRATION_DATEpack1", System.currentTimeMillis() - 1000);
        assertFalse(LockManager.isLocked(ctx, "pack1"));
    }

    @Test
    public void sentinelUnlocksButATimestampOnlyWithinTheDay() {
        // After setNewLock, isLocked stays false while isLockedInDay returns true.
        LockManager.setNewLock(ctx, "f1");
        assertFalse(LockManager.isLocked(ctx, "f1"));
        assertTrue(LockManager.isLockedInDay(ctx, null, "f1"));

        // With true, setNewLockTime makes isLocked return true straight away.
        LockManager.setNewLockTime(ctx, "f2", true);
        assertTrue(LockManager.isLocked(ctx, "f2"));
    }

    @Test
    public void allUnlockFlagUnlocksEverything() {
        LockManager.setAllLock(ctx, true);
        assertTrue(LockManager.isAllLocked(ctx));
        assertTrue(LockManager.isLocked(ctx, "anything"));
        // The global flag applies even to a null name.
        assertTrue(LockManager.isLocked(ctx, null));
    }
}
