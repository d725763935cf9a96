package device.profile.report.schema;

import codec.table.base.PacketWriter;

/**
 * Writes the user-tag report, a FlatBuffers table: its fields in the order the report gives them,
 * and the string lists it carries (the stored keys, the channel list, the tag names).
 */
public final class ReportSchema {
    private ReportSchema() {
    }

    /** A list of strings already written (their offsets). */
    public static int writeStrings(PacketWriter writer, int[] offsets) {
        return writer.createVectorOfTables(offsets);
    }

    public static int buildRecord(PacketWriter writer, int language, int appId, long time, short timeZoneMinutes,
                                  int versionName, int process, int packageName, int versionCode, int channel,
                                  long firstInstall, long lastUpdate, int channelList, int installer, int sdkLevel,
                                  int flags, byte dualSim, int keys, int session, long sessionCreated,
                                  long sessionExpires, int deviceId, int domain, int launchCount, int buildVersion,
                                  int sim, int carrierId, int tags, int oaid, int accountId, int activity) {
        writer.startObject(30);
        writer.addOffset(0, language, 0);
        writer.addOffset(1, appId, 0);
        writer.addLong(2, time, 0L);
        writer.addShort(3, timeZoneMinutes, 0);
        writer.addOffset(4, versionName, 0);
        writer.addOffset(5, process, 0);
        writer.addOffset(6, packageName, 0);
        writer.addInt(7, versionCode, 0);
        writer.addOffset(8, channel, 0);
        writer.addLong(9, firstInstall, 0L);
        writer.addLong(10, lastUpdate, 0L);
        writer.addOffset(11, channelList, 0);
        writer.addOffset(12, installer, 0);
        writer.addInt(13, sdkLevel, 0);
        writer.addInt(14, flags, 0);
        writer.addByte(15, dualSim, 0);
        writer.addOffset(16, keys, 0);
        writer.addOffset(17, session, 0);
        writer.addLong(18, sessionCreated, 0L);
        writer.addLong(19, sessionExpires, 0L);
        writer.addOffset(20, deviceId, 0);
        writer.addOffset(21, domain, 0);
        writer.addInt(22, launchCount, 0);
        writer.addOffset(23, buildVersion, 0);
        writer.addOffset(24, sim, 0);
        writer.addOffset(25, carrierId, 0);
        writer.addOffset(26, tags, 0);
        writer.addOffset(27, oaid, 0);
        writer.addOffset(28, accountId, 0);
        writer.addOffset(29, activity, 0);
        return writer.endObject();
    }
}
