/*
 * Decides whether content is locked by combining global lock flags, per-key unlock-forever and
 * expiry entries, and per-key timestamps, all read and written through PreferenceUtil. A separate
 * in-memory list tracks lock ids. isLocked and isLockedInDay both delegate to checkLocked, which
 * returns true at the first rule that matches. Every check starts with isAllLocked, so a global
 * lock wins over any per-key state. updateLockId maintains the id list, and hasLockIds and
 * getLastLockId read it; nothing here persists that list.
 */
package com.norvedex.commonlib.util;

import android.content.Context;

import java.util.ArrayList;

public class LockManager
{
    private static String UNLOCK_FOREVER_RESID_KEY = "UNLOCK_FOREVER_RESID";
    private static String UNLOCK_EXPIRATION_DATE_KEY = "UNLOCK_RESID_EXPIRATION_DATE";
    /**
     * Holds at most one case-insensitive copy of each id, because updateLockId removes any match
     * before appending; the last element is the most recently locked id.
     */
    private static ArrayList<String> lockIds = new ArrayList<>();

    /**
     * The force flag is checked first, and setAllLock writes only the plain flag, so
     * setAllLock(ctx, false) cannot clear a forced lock.
     */
    public static boolean isAllLocked(Context ctx) {
        boolean lockMode = PreferenceUtil.getBoolean(ctx, "alllock_force", false);
        if(lockMode)
            return true;

        return PreferenceUtil.getBoolean(ctx, "alllock", false);
    }

    public static String getAllLockPrice(Context ctx, String defaultPrice) {
        return PreferenceUtil.getString(ctx, "alllockprice", defaultPrice);
    }

    public static boolean isLocked(Context ctx, String lockFilterKey)
    {
        if(isAllLocked(ctx))
            return true;

        if(lockFilterKey == null)
            return false;

        // Passes a delta of 0, so the timestamp rule in checkLocked matches only the -10086 value
        // or a timestamp later than now; the unlock-forever and expiry entries still apply.
        return checkLocked(ctx, null, lockFilterKey,0);
    }

    public static void setAllLockPrice(Context ctx, String value) {
        PreferenceUtil.putString(ctx, "alllockprice", value);
    }

    /**
     * Returns an empty string when the list is empty or anything is thrown.
     */
    public static String getLastLockId() {
        String ret = "";
        try
        {
            ensureLockIds();
            if (hasLockIds())
                ret = lockIds.get(lockIds.size() - 1);
        }
        catch(Throwable t)
        {}

        return ret;
    }

    public static void setAllLock(Context ctx, boolean value) {
        PreferenceUtil.putBoolean(ctx, "alllock", value);
    }

    public static boolean hasLockIds() {
        boolean ret = false;

        try
        {
            ensureLockIds();
            ret = lockIds.size() > 0;
        }
        catch (Throwable t)
        {

        }

        return ret;
    }

    public static void setNewLock(Context ctx, String lockFilterKey)
    {
        setNewLockTime(ctx, lockFilterKey, false);
    }

    public static void setNewLockTime(Context ctx, String lockFilterKey, boolean locked)
    {
        // checkLocked reads this same key: -10086 counts as locked outright, and a real timestamp
        // counts as locked only while it is younger than the delta passed in.
        String lockKey = "newlockidfiltertype" + lockFilterKey;
        // -10086 marks the filter as unlocked without time limit
        if(locked)
            PreferenceUtil.putLong(ctx, lockKey, -10086L);
        else
            PreferenceUtil.putLong(ctx, lockKey, System.currentTimeMillis());
    }


    public static boolean isLockedInDay(Context ctx, String id, String lockFilterKey)
    {
        return checkLocked(ctx, id, lockFilterKey, 24*60*60*1000);// one day
    }

    public static void setUnlockExpiration(Context context, String id, int days)
    {
        // The 24L literal makes the product long before it can overflow: 30 days is 2,592,000,000
        // ms, which is above the int maximum of 2,147,483,647. checkLocked reads this entry with
        // lockFilterKey as the suffix.
        PreferenceUtil.putLong(context, UNLOCK_EXPIRATION_DATE_KEY + id,  System.currentTimeMillis() + (days * 24L * 60 * 60 * 1000));
    }

    /**
     * Rules run in this order, and the first match returns true: global lock, id found in the
     * newlockid string, unlock-forever flag, unexpired expiry, then the -10086 value or a
     * timestamp within delta. A null id or null lockFilterKey skips the rules that need it.
     */
    public static boolean checkLocked(Context ctx, String id,String lockFilterKey, long delta)
    {
        if(isAllLocked(ctx))
            return true;

        if(id != null)
        {
            // This is substring containment, so an id of "12" also matches a stored string that
            // holds "1234".
            if (PreferenceUtil.getString(ctx, "newlockid", "").contains(id))
                return true;
        }

        if(lockFilterKey != null)
        {

            boolean isUnlockedForever = PreferenceUtil.getBoolean(ctx, UNLOCK_FOREVER_RESID_KEY + lockFilterKey, false);

            if (isUnlockedForever)
            {
                return true;
            }

            //check expiration
            long expirationDate = PreferenceUtil.getLong(ctx, UNLOCK_EXPIRATION_DATE_KEY + lockFilterKey, 0L);

            // A missing expiry entry reads as 0, which is not later than the current time, so this
            // rule falls through.
            long nowTime = System.currentTimeMillis();
            if(nowTime < expirationDate)
            {
                return true;
            }
        }

        if(lockFilterKey != null)
        {
            String lockKey = "newlockidfiltertype" + lockFilterKey;
            long timedate = PreferenceUtil.getLong(ctx, lockKey, 0L);
            if(timedate == -10086)
                return true;

            // Example with isLockedInDay: a timestamp set one hour ago gives 3,600,000 <
            // 86,400,000, so the key is locked. A missing key reads as 0, so the difference is the
            // whole epoch time and the rule fails.
            if(System.currentTimeMillis() - timedate < delta)
            {
                return true;
            }
        }

        return false;
    }

    public static void ensureLockIds()
    {
        if(lockIds == null)
            lockIds = new ArrayList<>();

    }

    /**
     * Moves id to the end when locked is true and removes it when locked is false. For [a, B],
     * updateLockId("b", true) gives [a, b], and updateLockId("a", false) then gives [b]. Errors
     * are swallowed.
     */
    public static void updateLockId(String id, boolean locked)
    {
        try
        {
            ensureLockIds();

            int idx = -1;

            for(int i = lockIds.size()-1; i >= 0; i--)
            {
                if(lockIds.get(i).equalsIgnoreCase(id))
                {
                    idx = i;
                    break;
                }
            }

            if(idx >= 0)
            {
                lockIds.remove(idx);
            }

            if(locked)
                lockIds.add(id);

        }
        catch (Throwable t)
        {

        }
    }



}
