/*
 * Turns a JSON configuration into a ProviderConfig that holds two three-pool channel groups,
 * socket timeouts, quota limits and an endpoint host, and picks one channel from a pool by
 * priority and random weight. For each group, parse first fills the raw pools through
 * parseChannels, which flags as excluded any channel named in a string array read from PrefsStore.
 * It then calls filterPools to build the active lists and sortPools to order them by descending
 * priority. pickChannel depends on that order: it takes the leading run of equal-priority,
 * non-excluded channels and draws among them in proportion to weight. markUsed flags a channel as
 * excluded so later picks skip it; when every top channel is excluded and retry mode is on,
 * getTopPriorityChannels clears all flags and the draw starts over.
 */
package cn.jiguang.verifysdk.config;

import android.text.TextUtils;

import app.main.module.codec.StringDecoder;
import cn.jiguang.verifysdk.authpage.HostCache;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.prefs.PrefsStore;
import cn.jiguang.verifysdk.test.TestReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderConfig {
    /**
     * Set by parse only when the root has the decoded mode key; optInt then yields 1 if the value
     * is not a number. When the key is absent the field keeps the int default 0.
     */
    public int mode;
    public ChannelSet primaryChannels;
    public ChannelGroup backupChannels;
    public Quota limits;
    public Endpoint endpoint;
    /**
     * All three timeouts start at 600000 and parse overwrites each one only with a value greater
     * than zero, so a missing, zero or negative entry keeps the default.
     */
    public long connectTimeout;
    public long sendTimeout;
    public long recvTimeout;

    {
        // The instance initializer runs before the constructor, so the instance parse builds
        // already has both channel groups, the quota and the endpoint in place, and parse can fill
        // their lists and fields directly.
        this.connectTimeout = 600000L;
        this.sendTimeout = 600000L;
        this.recvTimeout = 600000L;
        this.primaryChannels = new ChannelSet();
        this.backupChannels = new ChannelGroup();
        this.limits = new Quota();
        this.endpoint = new Endpoint();
    }

    /**
     * Expects a list sorted by descending priority, as sortPools leaves it, because both
     * top-priority helpers take a leading run. An empty list gives null, and a single channel is
     * returned even if it is excluded or has zero weight. With more candidates the choice is
     * random and proportional to positive weight: weights 2 and 3 give a draw from 1 to 5, where
     * 1–2 picks the first channel and 3–5 picks the second. A channel whose weight is zero or
     * negative adds nothing to either sum, so the draw can never land on it.
     */
    public static Channel pickChannel(List<Channel> channels, boolean retryMode) {
        int channelSize = channels.size();
        if (1 == channelSize) {
            return channels.get(0);
        } else if (channelSize > 1) {
            ArrayList<Channel> chanList = getAvailableTopPriority(channels);
            // The pool has at least two entries here, so an empty result means every top-ranked
            // channel is excluded. Only in retry mode are the exclusions reset and the top run
            // taken again; otherwise the caller gets null.
            if (chanList.size() == 0 && retryMode) {
                chanList = getTopPriorityChannels(channels);
            }
            if (chanList.size() == 0) {
                return null;
            }
            if (chanList.size() != 1) {
                int maxCount = 0;

                for (Channel channel : chanList) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
                    if (channel.weight > 0) {
                        maxCount += channel.weight;
                    }
                }

                // nextInt(maxCount) yields 0 to maxCount-1, so adding 1 gives a draw from 1 to
                // maxCount inclusive, which matches the cumulative sums built below.
                int index = (new Random()).nextInt(maxCount) + 1;
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                TestReporter.report(5012, StringDecoder.decode(new byte[]{}, new byte[]{}), index);
                int curIndex = 0;
                Iterator it = chanList.iterator();

                while (it.hasNext()) {
                    Channel channel = (Channel) it.next();
                    if (channel.weight > 0) {
                        curIndex += channel.weight;
                    }

                    // curIndex is the running total of positive weights so far, so the first
                    // channel whose running total reaches the draw wins. With weights 2 and 3 and
                    // a draw of 3, the first channel's total of 2 misses and the second's total of
                    // 5 hits.
                    if (index <= curIndex) {
                        return channel;
                    }
                }
                // no weighted hit: fall back to the first candidate
                return chanList.get(0);
            } else {
                return chanList.get(0);
            }

        } else {
            return null;
        }
    }

    /**
     * Matching is exact and case-sensitive, and the first match in list order wins. A null or
     * empty name returns null without scanning. By contrast, findInList in ChannelGroup matches
     * case-insensitively.
     */
    public static Channel findChannelByName(String name, List<Channel> pool) {
        if (TextUtils.isEmpty(name)) {
            return null;
        } else {
            for (int idx = 0; idx < pool.size(); ++idx) {
                Channel channel = (Channel) pool.get(idx);
                if (name.equals(channel.name)) {
                    return channel;
                }
            }
            return null;
        }
    }

    /**
     * Plain delegate to findChannelByName; both markUsed methods search through it.
     */
    public static Channel findChannel(String s, List<Channel> list) {
        return findChannelByName(s, list);
    }

    /**
     * Plain delegate to pickChannel; the boolean is passed through as retryMode.
     */
    public static Channel selectChannel(List<Channel> list, boolean b) {
        return pickChannel(list, b);
    }

    /**
     * Keeps the pool channels whose name is in enabledNames, in pool order, and returns a new list
     * that shares the same Channel objects. If the kept channels' positive weights sum to zero,
     * every kept channel is given weight 1 and all are returned. Otherwise channels with weight
     * zero or below are dropped. For example, weights 0 and 0 both become 1 and both stay, while
     * weights 0 and 3 keep only the second.
     */
    public static List<Channel> filterChannelsByWeight(Set<String> enabledNames, List<Channel> pool) {
        List<Channel> filtered = new ArrayList();
        List<Channel> activeList = new ArrayList();
        int totalWeight = 0;
        for (Channel channel : pool) {
            if (enabledNames.contains(channel.name)) {
                activeList.add(channel);
                if (channel.weight > 0) {
                    totalWeight += channel.weight;
                }
            }
        }
        Iterator it = activeList.iterator();
        // The weight reset writes to the shared Channel objects, so the raw pool lists and
        // toString output also show weight 1 afterwards.
        if (totalWeight == 0) {
            while (it.hasNext()) {
                ((Channel) it.next()).weight = 1;
            }
            filtered.addAll(activeList);
        } else {
            while (it.hasNext()) {
                Channel tmp = (Channel) it.next();
                if (tmp.weight > 0) {
                    filtered.add(tmp);
                }
            }
        }
        return filtered;
    }

    /**
     * Plain delegate to filterChannelsByWeight; both filterPools methods call it.
     */
    public static List<Channel> filterChannels(Set<String> set, List<Channel> list) {
        return filterChannelsByWeight(set, list);
    }

    public static void sortChannels(List<Channel> list) {
        sortByPriority(list);
    }

    /**
     * The comparator orders by descending priority, so priorities 1, 5, 3 become 5, 3, 1.
     * Collections.sort is stable, so channels with equal priority keep their parse order, and that
     * order decides which one pickChannel returns when it falls back to the first candidate.
     */
    public static void sortByPriority(List<Channel> channels) {
        Collections.sort(channels, priorityComparator);
    }

    /**
     * Retry path: it calls PrefsStore.clearPrefs, clears the excluded flag on every channel in the
     * list, and then returns the leading run that shares the first channel's priority. Priorities
     * 5, 5, 3 give the first two channels. An empty list gives an empty result.
     */
    public static ArrayList<Channel> getTopPriorityChannels(List<Channel> channels) {
        PrefsStore.clearPrefs();
        int size = channels.size();

        for (int i = 0; i < size; ++i) {
            Channel ch = (Channel) channels.get(i);
            ch.excluded = false;
        }

        ArrayList<Channel> result = new ArrayList();

        for (int i = 0; i < size; ++i) {
            Channel ch = (Channel) channels.get(i);
            if (result.size() != 0 && ((Channel) result.get(0)).priority != ch.priority) {
                return result;
            }

            result.add(ch);
        }

        return result;
    }

    /**
     * Skips excluded channels without stopping, then collects the run that shares the priority of
     * the first non-excluded channel. It stops at the first non-excluded channel with a different
     * priority. For priorities [5 excluded, 5, 3, 3] only the second channel is returned. If every
     * channel is excluded, the result is empty.
     */
    public static ArrayList<Channel> getAvailableTopPriority(List<Channel> pool) {
        int total = pool.size();
        ArrayList<Channel> selected = new ArrayList();
        int i = 0;

        while (i < total) {
            Channel ch = (Channel) pool.get(i);
            if (!ch.excluded) {
                if (selected.size() == 0) {
                    selected.add(ch);
                } else {
                    if (((Channel) selected.get(0)).priority != ch.priority) {
                        break;
                    }

                    selected.add(ch);
                }
            }

            ++i;
        }

        return selected;
    }

    /** True when no channel in the list carries usable credentials. */
    public static boolean noneHasCredentials(List<Channel> channels) {
        // An empty list returns true. The loop stops and returns false at the first channel with a
        // non-empty appKey whose appSecret is also non-empty or whose name equals one decoded
        // name; that name is exempt from the secret check. It calls equals on each channel's name,
        // and parseChannels only adds channels with non-null names.
        Iterator iter = channels.iterator();

        boolean missingId;
        boolean missingKey;
        boolean isDefault;
        do {
            if (!iter.hasNext()) {
                return true;
            }

            Channel tmp = (Channel) iter.next();
            missingId = TextUtils.isEmpty(tmp.appKey);
            missingKey = TextUtils.isEmpty(tmp.appSecret);
            isDefault = tmp.name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } while (missingId || (missingKey && !isDefault));

        return false;
    }

    public static boolean checkNoCredentials(List<Channel> list) {
        return noneHasCredentials(list);
    }

    /**
     * Reads the array stored under sectionKey in config; a missing or non-array value adds
     * nothing, and so does any element that is not a JSON object. Priority and weight default to
     * 0. Accepted channels are appended to target in array order, and duplicate names are kept as
     * separate entries.
     */
    public static void parseChannels(String sectionKey, JSONObject config, List<Channel> target, String[] excludedNames) {
        JSONArray channelArray = config.optJSONArray(sectionKey);
        if (channelArray != null) {
            for (int i = 0; i < channelArray.length(); ++i) {
                JSONObject chanJson = channelArray.optJSONObject(i);
                if (chanJson != null) {
                    String name = chanJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    String key = chanJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    String secret = chanJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    int priority = chanJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    int weight = chanJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    // The null checks come first, so trim is never called on null. An entry is
                    // rejected when its name, key or secret is missing, when its name or key
                    // equals a decoded string, or when its name or key is blank. The secret may be
                    // blank. Rejected entries are only logged.
                    if (name == null || key == null || secret == null || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key) || "".equals(name.trim()) || "".equals(key.trim())) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + chanJson);
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + secret);
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + priority);
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + weight);
                    } else {
                        Channel tmp = new Channel();
                        tmp.name = name;
                        tmp.appKey = key;
                        tmp.appSecret = secret;
                        tmp.priority = priority;
                        tmp.weight = weight;
                        String[] names = excludedNames;
                        int nameCount = excludedNames.length;

                        // Exact, case-sensitive match against every stored name; the flag makes
                        // getAvailableTopPriority skip this channel until getTopPriorityChannels
                        // resets it.
                        for (int n = 0; n < nameCount; ++n) {
                            String exc = names[n];
                            if (tmp.name.equals(exc)) {
                                tmp.excluded = true;
                            }
                        }

                        target.add(tmp);
                    }
                }
            }

        }
    }

    /**
     * Only a body that is not a valid JSON object throws; any missing section leaves the
     * initializer defaults in place. Within each channel section the order matters: all three
     * pools are parsed, then filterPools builds new active lists, then sortPools orders those
     * lists. Sorting before filtering would be lost, because filtering replaces the lists.
     */
    public static ProviderConfig parse(String body) throws JSONException {
        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
        JSONObject root = new JSONObject(body);
        ProviderConfig result = new ProviderConfig();
        JSONObject channelRoot;
        if (root.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            channelRoot = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (channelRoot != null && result.primaryChannels != null) {
                // The two groups take their exclusion names from different PrefsStore calls, so a
                // name marked in one group does not flag a channel in the other.
                String[] excNames = PrefsStore.getStringArrayFallback(new String[0]);
                parseChannels(StringDecoder.decode(new byte[]{}, new byte[]{}), channelRoot, result.primaryChannels.primaryPool, excNames);
                parseChannels(StringDecoder.decode(new byte[]{}, new byte[]{}), channelRoot, result.primaryChannels.secondaryPool, excNames);
                parseChannels(StringDecoder.decode(new byte[]{}, new byte[]{}), channelRoot, result.primaryChannels.tertiaryPool, excNames);
                // Only channels whose name appears in HostCache.getHostSet() reach the active
                // lists, so a channel can be parsed into a pool and still never be picked.
                result.primaryChannels.filterPools(HostCache.getHostSet());
                result.primaryChannels.sortPools();
                // optInt returns 0 when the ttl key is missing or not numeric.
                result.primaryChannels.ttl = channelRoot.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (root.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            channelRoot = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (channelRoot != null && result.backupChannels != null) {
                String[] crashLog = PrefsStore.getStringArray(new String[0]);
                parseChannels(StringDecoder.decode(new byte[]{}, new byte[]{}), channelRoot, result.backupChannels.primaryPool, crashLog);
                parseChannels(StringDecoder.decode(new byte[]{}, new byte[]{}), channelRoot, result.backupChannels.secondaryPool, crashLog);
                parseChannels(StringDecoder.decode(new byte[]{}, new byte[]{}), channelRoot, result.backupChannels.tertiaryPool, crashLog);
                result.backupChannels.filterPools(HostCache.getHostSet());
                result.backupChannels.sortPools();
                result.backupChannels.ttl = channelRoot.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (root.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result.mode = root.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        }

        JSONObject timeouts;
        if (root.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            timeouts = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (timeouts != null) {
                // optLong returns 0 for a missing or non-numeric key, so the greater-than-zero
                // checks below keep the 600000 defaults in that case.
                long connectSec = timeouts.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long recvSec = timeouts.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long sendSec = timeouts.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectSec > 0L) {
                    result.connectTimeout = connectSec;
                }

                if (recvSec > 0L) {
                    result.recvTimeout = recvSec;
                }

                if (sendSec > 0L) {
                    result.sendTimeout = sendSec;
                }
            }
        }

        if (root.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            timeouts = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (timeouts != null && result.limits != null) {
                // Unlike the timeouts, these are copied without a check, so a present section
                // missing any key replaces that limit's default of 1 with optInt's 0.
                result.limits.maxAttempts = timeouts.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.limits.maxRetries = timeouts.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.limits.retryDelay = timeouts.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.limits.batchSize = timeouts.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.limits.windowSize = timeouts.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (root.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            timeouts = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (timeouts != null) {
                // The host is replaced only by a non-empty string; the endpoint path is not read
                // here.
                String ts = timeouts.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(ts)) {
                    result.endpoint.host = ts;
                }
            }
        }

        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result.toString());
        return result;
    }

    /**
     * The key picks the primary set or the backup group, and an unmatched key gives false. Only
     * the filtered active lists count, and excluded channels still count as present.
     */
    public boolean hasChannels(String endpointKey) {
        boolean ok = false;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(endpointKey)) {
            ok = ChannelSet.getActiveSecondary(this.primaryChannels).size() > 0 || ChannelSet.getActivePrimary(this.primaryChannels).size() > 0 || ChannelSet.getActiveTertiary(this.primaryChannels).size() > 0;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(endpointKey)) {
            ok = ChannelGroup.getActiveSecondary(this.backupChannels).size() > 0 || ChannelGroup.getActivePrimary(this.backupChannels).size() > 0 || ChannelGroup.getActiveTertiary(this.backupChannels).size() > 0;
        }
        return ok;
    }

    /**
     * A null group or an unmatched key returns true. Otherwise the result is missingCredentials,
     * which is true only when none of that group's three active lists holds a channel with
     * credentials per noneHasCredentials.
     */
    public boolean validate(String endpointKey) {
        boolean valid = true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(endpointKey)) {
            if (this.primaryChannels == null) {
                return valid;
            } else {
                valid = this.primaryChannels.missingCredentials();
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.primaryChannels + StringDecoder.decode(new byte[]{}, new byte[]{}) + valid);
                return valid;
            }
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(endpointKey)) {
            return valid;
        } else if (this.backupChannels == null) {
            return valid;
        } else {
            valid = this.backupChannels.missingCredentials();
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.backupChannels + StringDecoder.decode(new byte[]{}, new byte[]{}) + valid);
            return valid;
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.primaryChannels + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.backupChannels + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.limits + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.connectTimeout + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sendTimeout + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.recvTimeout + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.mode + "}";
    }

    /**
     * Returns second minus first, which sorts higher priority values to the front.
     */
    public static Comparator<Channel> priorityComparator = new Comparator<Channel>() {
        public int comparePriority(Channel first, Channel second) {
            return second.priority - first.priority;
        }

        @Override
        public int compare(Channel first, Channel second) {
            return this.comparePriority(first, second);
        }
    };

    /**
     * A single parsed channel entry. The excluded flag is set by parseChannels and markUsed and
     * cleared by getTopPriorityChannels. filterChannelsByWeight may rewrite weight in place.
     */
    public static class Channel {
        public String name;
        public String appKey;
        public String appSecret;
        public int priority;
        public int weight;
        public boolean excluded = false;
        public static String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});

        public Channel() {
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.name + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appKey + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appSecret + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.weight + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.excluded + "}";
        }
    }

    /**
     * The raw pools hold every accepted entry from parse, while the active lists are replaced by
     * filterPools with filtered copies that share the same Channel objects. The ArrayList sizes
     * are only initial capacities.
     */
    public static class ChannelGroup {
        public List<Channel> primaryPool = new ArrayList(3);
        public List<Channel> secondaryPool = new ArrayList(2);
        public List<Channel> tertiaryPool = new ArrayList(2);
        public List<Channel> activePrimary = new ArrayList(3);
        public List<Channel> activeSecondary = new ArrayList(2);
        public List<Channel> activeTertiary = new ArrayList(2);
        public int ttl;
        /**
         * Filled by filterPools from an active primary channel with one decoded name; if several
         * match, the last one wins. The fields stay null if none matches.
         */
        public String defaultAppId;
        public String defaultAppSecret;

        public ChannelGroup() {
        }

        /**
         * These static accessors return the live active lists, not copies, so changes a caller
         * makes show up in later picks.
         */
        public static List getActiveSecondary(ChannelGroup channelGroup) {
            return channelGroup.activeSecondary;
        }

        public static List getActivePrimary(ChannelGroup channelGroup) {
            return channelGroup.activePrimary;
        }

        public static List getActiveTertiary(ChannelGroup channelGroup) {
            return channelGroup.activeTertiary;
        }

        /**
         * Delegates to findInList on the primary list and logs the result; the secondary and
         * tertiary variants below do the same on their lists.
         */
        public Channel findActivePrimary(String matchId, boolean checkExcluded) {
            Channel channel = this.findInList(matchId, checkExcluded, this.activePrimary);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return channel;
        }

        public Channel findActiveSecondary(String matchId, boolean checkExcluded) {
            Channel channel = this.findInList(matchId, checkExcluded, this.activeSecondary);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return channel;
        }

        public Channel findActiveTertiary(String matchId, boolean checkExcluded) {
            Channel channel = this.findInList(matchId, checkExcluded, this.activeTertiary);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return channel;
        }

        /**
         * With a null matchId this makes a weighted pick, passing checkExcluded on as retryMode.
         * Otherwise it returns the first channel whose name matches ignoring case, regardless of
         * its excluded flag or weight, or null when no channel matches.
         */
        private Channel findInList(String matchId, boolean checkExcluded, List<Channel> target) {
            if (matchId == null) {
                return ProviderConfig.selectChannel(target, checkExcluded);
            } else {
                Iterator iter = target.iterator();

                Channel channel;
                do {
                    if (!iter.hasNext()) {
                        return null;
                    }

                    channel = (Channel) iter.next();
                } while (!matchId.equalsIgnoreCase(channel.name));

                return channel;
            }
        }

        /**
         * Searches the secondary list, then the tertiary, then the primary, and stops at the first
         * exact, case-sensitive match. A null, empty or unknown key changes nothing. The flag
         * makes later picks skip the channel, and its name is passed to PrefsStore.appendEntry.
         */
        public void markUsed(String key) {
            Channel findChan = ProviderConfig.findChannel(key, this.activeSecondary);
            if (findChan == null) {
                findChan = ProviderConfig.findChannel(key, this.activeTertiary);
            }

            if (findChan == null) {
                findChan = ProviderConfig.findChannel(key, this.activePrimary);
            }

            if (findChan != null) {
                findChan.excluded = true;
                PrefsStore.appendEntry(findChan.name);
            }

        }

        /**
         * True only when all three active lists lack a credentialed channel; an empty list counts
         * as lacking.
         */
        public boolean missingCredentials() {
            boolean ok1 = ProviderConfig.checkNoCredentials(this.activePrimary);
            boolean ok2 = ProviderConfig.checkNoCredentials(this.activeSecondary);
            boolean ok3 = ProviderConfig.checkNoCredentials(this.activeTertiary);
            return ok1 && ok2 && ok3;
        }

        /**
         * Must run before sortPools, because it swaps in new, unsorted lists; calling it again
         * also discards any earlier sort order.
         */
        public void filterPools(Set<String> allowed) {
            this.activePrimary = ProviderConfig.filterChannels(allowed, this.primaryPool);
            this.activeSecondary = ProviderConfig.filterChannels(allowed, this.secondaryPool);
            this.activeTertiary = ProviderConfig.filterChannels(allowed, this.tertiaryPool);
            Iterator iter = this.activePrimary.iterator();

            while (iter.hasNext()) {
                Channel channel = (Channel) iter.next();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel.name)) {
                    this.defaultAppId = channel.appKey;
                    this.defaultAppSecret = channel.appSecret;
                }
            }

        }

        /**
         * Sorts each active list in place by descending priority, which pickChannel and the
         * top-priority helpers require.
         */
        public void sortPools() {
            ProviderConfig.sortChannels(this.activePrimary);
            ProviderConfig.sortChannels(this.activeSecondary);
            ProviderConfig.sortChannels(this.activeTertiary);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(this.primaryPool.toArray()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(this.secondaryPool.toArray()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(this.tertiaryPool.toArray()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(this.activePrimary.toArray()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(this.activeSecondary.toArray()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(this.activeTertiary.toArray()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.ttl + "}";
        }
    }

    /**
     * Same pool layout as ChannelGroup. It adds selectSecondary, records used names through
     * PrefsStore.appendEntryAlt, and also takes a second credential pair from the tertiary list.
     */
    public class ChannelSet {
        public List<Channel> primaryPool = new ArrayList(1);
        public List<Channel> secondaryPool = new ArrayList(2);
        public List<Channel> tertiaryPool = new ArrayList(1);
        public List<Channel> activePrimary = new ArrayList(1);
        public List<Channel> activeSecondary = new ArrayList(2);
        public List<Channel> activeTertiary = new ArrayList(1);
        public int ttl;
        public String appId;
        public String appSecret;
        public String fallbackAppId;
        public String fallbackAppSecret;

        public ChannelSet() {
        }

        /**
         * Weighted pick from the active secondary list, with the flag passed on as retryMode.
         */
        public Channel selectSecondary(boolean matchByFallback) {
            Channel channel = ProviderConfig.selectChannel(this.activeSecondary, matchByFallback);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return channel;
        }

        /**
         * Same search order and exact matching as ChannelGroup.markUsed, but the name is passed to
         * PrefsStore.appendEntryAlt instead.
         */
        public void markUsed(String key) {
            Channel usedChan = ProviderConfig.findChannel(key, this.activeSecondary);
            if (usedChan == null) {
                usedChan = ProviderConfig.findChannel(key, this.activeTertiary);
            }

            if (usedChan == null) {
                usedChan = ProviderConfig.findChannel(key, this.activePrimary);
            }

            if (usedChan != null) {
                usedChan.excluded = true;
                PrefsStore.appendEntryAlt(usedChan.name);
            }

        }

        public boolean missingCredentials() {
            boolean ok1 = ProviderConfig.checkNoCredentials(this.activePrimary);
            boolean ok2 = ProviderConfig.checkNoCredentials(this.activeSecondary);
            boolean ok3 = ProviderConfig.checkNoCredentials(this.activeTertiary);
            return ok1 && ok2 && ok3;
        }

        /**
         * appId and appSecret come from a matching channel in the primary list, and the fallback
         * pair from a matching channel in the tertiary list. In each list the last match wins, and
         * a pair stays null when nothing matches.
         */
        public void filterPools(Set<String> allowed) {
            this.activePrimary = ProviderConfig.filterChannels(allowed, this.primaryPool);
            this.activeSecondary = ProviderConfig.filterChannels(allowed, this.secondaryPool);
            this.activeTertiary = ProviderConfig.filterChannels(allowed, this.tertiaryPool);
            Iterator iter = this.activePrimary.iterator();

            while (iter.hasNext()) {
                Channel channel = (Channel) iter.next();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel.name)) {
                    this.appId = channel.appKey;
                    this.appSecret = channel.appSecret;
                }
            }

            iter = this.activeTertiary.iterator();

            while (iter.hasNext()) {
                Channel channel = (Channel) iter.next();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel.name)) {
                    this.fallbackAppId = channel.appKey;
                    this.fallbackAppSecret = channel.appSecret;
                }
            }

        }

        public void sortPools() {
            ProviderConfig.sortChannels(this.activePrimary);
            ProviderConfig.sortChannels(this.activeSecondary);
            ProviderConfig.sortChannels(this.activeTertiary);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(this.primaryPool.toArray()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(this.secondaryPool.toArray()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(this.tertiaryPool.toArray()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(this.activePrimary.toArray()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(this.activeSecondary.toArray()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(this.activeTertiary.toArray()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.ttl + "}";
        }

        /**
         * Live active lists, not copies, used by hasChannels.
         */
        public static List getActiveSecondary(ChannelSet channelSet) {
            return channelSet.activeSecondary;
        }

        public static List getActivePrimary(ChannelSet channelSet) {
            return channelSet.activePrimary;
        }

        public static List getActiveTertiary(ChannelSet channelSet) {
            return channelSet.activeTertiary;
        }
    }

    /**
     * parse sets host only from a non-empty value; nothing here assigns path, so it stays null.
     */
    public class Endpoint {
        public String host;
        public String path;

        public Endpoint() {
            this.host = null;
            this.path = null;
        }
    }

    /**
     * Every limit starts at 1. Once parse finds the quota section it overwrites all five limits,
     * and any missing key becomes 0.
     */
    public class Quota {
        public int maxRetries;
        public int retryDelay;
        public int batchSize;
        public int maxAttempts;
        public int windowSize;

        public Quota() {
            this.maxRetries = 1;
            this.retryDelay = 1;
            this.batchSize = 1;
            this.maxAttempts = 1;
            this.windowSize = 1;
        }
    }
}
