/*
 * Decides, per numbered behaviour code, whether an action may run and with what interval, timeout,
 * flag and time limit, using one lazily created shared instance. Callers feed ConfigItem rules in
 * through addRuleEntry and fill timeRanges with daily windows. isCodeAllowed then combines a
 * rule's active state with those windows, and checkAllowed, checkAndLog and isBlocked add a global
 * feature switch (and, for two of them, a per-index preference) on top. Static tables map names to
 * codes and list whitelisted, related and exempt codes, plus codes disabled by name. Stored
 * seconds or minutes are returned as milliseconds, and the by-name lookups fall back to one day.
 */
package cn.jiguang.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.ArrayMap;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.cache.PreferenceCache;
import cn.jiguang.cache3.ConfigItem;
import cn.jiguang.cache3.ConfigManager;
import cn.jiguang.log2.Logger2;
import app.main.module.codec.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ActionRules {
    /**
     * Used by disableByName, getTimeoutByName and getIntervalByName; a name with no mapping gives
     * null, which sends those methods to their fallback.
     */
    public static Map<String, Integer> codeByName = new ArrayMap<>();
    /**
     * Only the keys matter: any code present here makes getIntervalMillis return 0. It is static,
     * so reset leaves it untouched.
     */
    public static Map<Integer, Boolean> disabledCodes;
    /**
     * getFlag returns -1 for these codes only when no rule entry supplies a flag of its own.
     */
    public static ArrayList<Integer> exemptCodes;
    /**
     * Once at least one rule is loaded, isCodeAllowed allows these codes without checking their
     * active state or the time windows.
     */
    public static ArrayList<Integer> whitelistCodes;
    /**
     * Maps a code to codes whose permission it inherits: 1022 is allowed as soon as any one of
     * 1023, 1024 or 1025 is allowed.
     */
    public static Map<Integer, Integer[]> relatedCodes;
    public static ActionRules instance = null;
    /**
     * Each element holds a start time at index 0 and an end time at index 1, parsed by
     * isCodeAllowed; with an empty list no window ever matches.
     */
    public ArrayList<String[]> timeRanges;
    public boolean initialized = false;
    /**
     * Keyed by code; getInstance and reset replace it with an empty map.
     */
    public Map<Integer, ConfigItem> ruleEntries;

    static {
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1000);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1500);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1600);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1100);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1101);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1300);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1102);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1103);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1200);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1500);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1900);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2300);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1104);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2600);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1106);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2700);
        codeByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2800);

        disabledCodes = new ArrayMap<>();

        whitelistCodes = new ArrayList<>();
        whitelistCodes.add(1800);

        relatedCodes = new ArrayMap<>();
        relatedCodes.put(1022, new Integer[]{1023, 1024, 1025});

        exemptCodes = new ArrayList<Integer>() {
            {
                add(2000);
                add(2002);
                add(2008);
                add(2009);
                add(2010);
                add(2011);
                add(2013);
            }

        };
    }

    /**
     * Moves the time of day of queryTime onto today's date and drops the milliseconds, so a parsed
     * time-only value can be compared with now; for 08:30:15 it returns the epoch millis of today
     * at 08:30:15.000. A null input gives 0.
     */
    private long toTodayMillis(Date queryTime) {
        if (queryTime == null) {
            return 0;
        }
        Date date = new Date();
        date.setHours(queryTime.getHours());
        date.setMinutes(queryTime.getMinutes());
        date.setSeconds(queryTime.getSeconds());
        return date.getTime()/1000*1000;
    }

    /**
     * The first call that finds no instance creates it under the class lock and gives it empty
     * timeRanges and ruleEntries.
     */
    public static ActionRules getInstance() {
        if (instance == null) {
            synchronized (ActionRules.class) {
                if (instance == null) {
                    instance = new ActionRules();
                }

                instance.timeRanges = new ArrayList<>();
                instance.ruleEntries = new ArrayMap<>();
            }
        }
        return instance;
    }

    /**
     * Loads the cached config at most once; the flag is checked again inside the lock so that two
     * threads racing past the first check do not both load.
     */
    public void init(Context context) {
        if (initialized) {
            return;
        }
        synchronized (ActionRules.class) {
            if (initialized) {
                return;
            }
            ConfigManager.getInstance().loadCachedConfig(context);
            initialized = true;
        }
    }

    /**
     * The first entry stored for a code wins, and later ones with the same code are ignored. A
     * null config adds nothing, and any exception is logged and swallowed.
     */
    public void addRuleEntry(ConfigItem config) {
        try {

            if (ruleEntries == null) {
                ruleEntries = new ArrayMap<>();
            }

            if (config != null && !ruleEntries.containsKey(config.getCode())) {
                ruleEntries.put(config.getCode(), config);
            }

            // codes below 2000 also get a group entry (code rounded down to the hundred), except group 1100
            if(config != null && config.getCode() < 2000) {
                // Integer division drops the last two digits: 1234 / 100 = 12, times 100 gives
                // group 1200.
                int index = (config.getCode() / 100) * 100;
                if (index != 1100 && !ruleEntries.containsKey(index)) {
                    // The group entry is marked active even if the source config is not, and it
                    // copies only the timing and flag fields. For 1503 this adds group 1500,
                    // unless 1500 is already present.
                    ConfigItem configItem = new ConfigItem();
                    configItem.setCode(index);
                    configItem.setActive(true);
                    configItem.setIntervalSeconds(config.getIntervalSeconds());
                    configItem.setTimeoutMinutes(config.getTimeoutMinutes());
                    configItem.setPeriod(config.getPeriod());
                    configItem.setIntervalMinutes(config.getIntervalMinutes());
                    configItem.setFlag(config.getFlag());
                    configItem.setLimitMinutes(config.getLimitMinutes());

                    ruleEntries.put(index, configItem);
                }
            }

        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }

    /**
     * Synchronized. Unknown names, and codes that are already disabled, are skipped, so each code
     * is logged and stored once.
     */
    public synchronized void disableByName(String name) {
        try {

            if (codeByName != null) {
                Integer code = codeByName.get(name);
                if (disabledCodes != null && code != null && !disabledCodes.containsKey(code)) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                    disabledCodes.put(code, true);
                }
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }


    /**
     * Returns true only when the code's rule is active and the current time falls inside a window,
     * apart from the early exits for an empty rule set, whitelisted codes and related codes.
     */
    public boolean isCodeAllowed(int code) {
        boolean alive = false;

        boolean inTimeRange = false;
        try {
            if (ruleEntries == null || ruleEntries.size() == 0) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + (code >= 2000
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{})));
                // With no rules loaded, a fixed default applies: 2100 gives true, while 2005, 1500
                // and 2300 give false.
                return code >= 2000 && code < 2300 && code != 2004 && code != 2005 && code != 2007 && code != 2013;
            }

            if(whitelistCodes.contains(code)) {
                return true;
            }

            // Checks related codes recursively. On the first allowed one, that code's ConfigItem
            // gets this code set on it and, if absent, is also stored under this code. The same
            // object then sits under two keys and reports the new code.
            Integer[] relatedCode = relatedCodes.get(code);
            if(relatedCode != null && relatedCode.length > 0) {
                for(int relatedCodeItem : relatedCode) {
                    if(isCodeAllowed(relatedCodeItem)) {
                        ConfigItem parentCfg =  ruleEntries.get(relatedCodeItem);
                        if(parentCfg != null) {
                            parentCfg.setCode(code);
                            if(!ruleEntries.containsKey(code)) {
                                ruleEntries.put(code, parentCfg);
                            }
                        }
                        return true;
                    }
                }
            }


            // With no entry, alive stays false and the method returns false whatever the time
            // windows say.
            ConfigItem ruleEntry = ruleEntries.get(code);
            if (ruleEntry != null) {
                alive = ruleEntry.isActive();
            }

            // reporting is only enabled inside one of the configured daily time windows
            Date currentTime = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both bounds are moved to today and compared exclusively, start < now < end. A range
            // whose end is earlier in the day than its start therefore never matches.
            for(int i = 0; i < timeRanges.size(); i++) {
                String[] range = timeRanges.get(i);
                // A parse failure jumps to the catch with inTimeRange still false, so the code is
                // refused.
                long endTime = toTodayMillis(sdf.parse(range[1]));

                if(endTime > currentTime.getTime() && currentTime.getTime() > toTodayMillis(sdf.parse(range[0]))) {
                    inTimeRange = true;
                    break;
                }
            }

        } catch (Throwable e) {
            // Errors are logged, and the result is built from whatever alive and inTimeRange held
            // when the exception was thrown.
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

        if (!alive) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + inTimeRange);
        }

        return alive && inTimeRange;
    }

    /**
     * Synchronized. A disabled code gives 0 even if it has an entry; otherwise the stored seconds
     * are returned as millis (30 gives 30000), or 0 when there is no entry.
     */
    public synchronized int getIntervalMillis(int code) {
        try {
            if (disabledCodes != null && disabledCodes.containsKey(code)) {
                return 0 ;
            }

            if(ruleEntries != null && ruleEntries.containsKey(code)) {
                ConfigItem configItem = ruleEntries.get(code);
                if(configItem != null) {
                    return configItem.getIntervalSeconds()*1000;
                }
            }


        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return 0;
    }

    /**
     * Converts the stored minutes to millis (5 gives 300000). An unknown name or a missing entry
     * gives 86400000, one day.
     */
    public long getTimeoutByName(String name) {
        try {

            if (codeByName != null) {
                Integer code = codeByName.get(name);
                if (ruleEntries != null && code != null && ruleEntries.containsKey(code)) {
                    ConfigItem configEntry = ruleEntries.get(code);
                    if (configEntry != null) {
                        return configEntry.getTimeoutMinutes() * 60 * 1000;
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return 24 * 60 * 60 * 1000;
    }


    /**
     * Clears only the per-instance rules and windows; the static tables, including disabledCodes,
     * are kept.
     */
    public void reset() {
        timeRanges = new ArrayList<>();
        ruleEntries = new ArrayMap<>();
    }

    /**
     * An entry's flag is returned even for exempt codes; without an entry, exempt codes give -1
     * and all others give 0.
     */
    public int getFlag(int code) {
        try {

            if(ruleEntries != null && ruleEntries.containsKey(code)) {
                ConfigItem pendingConfig = ruleEntries.get(code);
                if(pendingConfig != null) {
                    return pendingConfig.getFlag();
                }
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        if(exemptCodes.contains(code)) {
            return -1;
        }
        return 0;
    }

    /**
     * Same lookup as getTimeoutByName but reads the interval minutes (10 gives 600000), with the
     * same one-day fallback.
     */
    public long getIntervalByName(String name) {
        try {

            if (codeByName != null) {
                Integer code = codeByName.get(name);

                if (ruleEntries != null && code != null && ruleEntries.containsKey(code)) {
                    ConfigItem configEntry = ruleEntries.get(code);
                    if (configEntry != null) {
                        return configEntry.getIntervalMinutes() * 60 * 1000;
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return 24 * 60 * 60 * 1000;
    }

    /**
     * A positive limit in minutes is returned as millis (3 gives 180000). Zero or a negative
     * stored value is returned unchanged, and a behaviour code of 0 or below, or one with no
     * entry, gives 0.
     */
    public int getLimitMillis(int behavior) {
        int timeLimit = 0;
        try {

            if (ruleEntries != null && behavior > 0 && ruleEntries.containsKey(behavior)) {
                ConfigItem ruleEntry = ruleEntries.get(behavior);
                if (ruleEntry != null) {
                    timeLimit = ruleEntry.getLimitMinutes();
                    if (timeLimit > 0) {
                        timeLimit = timeLimit * 60 * 1000;
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + behavior
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeLimit);
        return timeLimit;
    }

    /**
     * Returns false when the feature switch is off. Otherwise the code must pass isCodeAllowed on
     * the shared instance, and PreferenceCache.isEnabledForIndex must return false for it.
     */
    public boolean checkAllowed(int behavior) {
        if (!JCoreHelper.isFeatureEnabled()) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JCoreHelper.isFeatureEnabled());
            return false;
        }
        boolean codeAllowed = getInstance().isCodeAllowed(behavior);

        boolean allowed =  codeAllowed && !PreferenceCache.isEnabledForIndex(behavior);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + behavior
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);
        return allowed;
    }

    /**
     * Like checkAllowed but without the PreferenceCache condition, so only the feature switch and
     * isCodeAllowed decide.
     */
    public boolean checkAndLog(int behavior) {
        if (!JCoreHelper.isFeatureEnabled()) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JCoreHelper.isFeatureEnabled());
            return false;
        }
        boolean allowed = getInstance().isCodeAllowed(behavior);

        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + behavior
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);

        return allowed;
    }

    /**
     * The exact negation of checkAllowed: true when the feature switch is off, and otherwise true
     * unless both the code check and the preference check pass.
     */
    public boolean isBlocked(int behavior) {
        if (!JCoreHelper.isFeatureEnabled()) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JCoreHelper.isFeatureEnabled());
            return true;
        }

        boolean codeAllowed = getInstance().isCodeAllowed(behavior);
        boolean allowed =  codeAllowed && !PreferenceCache.isEnabledForIndex(behavior);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + behavior
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + !allowed);

        return !allowed;
    }
}
