package device.profile;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.os.LocaleListCompat;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;

import org.bun.mittmdid.help.MiitHelper;

import codec.flat.buffer.PacketWriter;
import app.main.module.codec.StringDecoder;
import apk.channel.reader.AppContext;
import device.network.NetworkUtils;
import device.common.core.session.Logger3;
import device.common.core.util.ActivityWrapper;
import app.device.util.AppPackageUtils;
import device.common.core.util.BuildFlags;
import app.device.util.CarrierInfo;
import device.common.core.util.DeviceInfoCollector;
import app.device.util.EnvironmentChecker;
import app.device.util.PermissionUtils;
import app.device.util.PrefsReader;
import device.common.core.util.StringUtil;
import app.device.util.TimeZoneOffset;
import device.ids.IdentifierResolver;
import app.net.request2.CompressedRequestBody;
import device.net.flat.PacketHelper;
import app.device.info2.RequestUtils;
import app.usertag.task.UserTagConfig;
import device.profile.config.cache.AssetKeys;
import device.profile.report.schema.MarkerTable;
import device.profile.report.schema.ReportSchema;
import device.profile.report.tags.TagSource;
import app.asset.loader.CompressedAssets;
import app.store.ipc.PrefsBridge;

public class AdEventRecorder extends CompressedRequestBody {

    public static final byte[] primaryLabel = new byte[]{};
    public static final byte[] secondaryLabel = new byte[]{};
    public UserTagConfig config;

    public AdEventRecorder(Context context, UserTagConfig config) {
        super(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.config = config;
    }

    @Override
    public boolean shouldCompress() {
        return true;
    }

    @Override
    public boolean isStreaming() {
        return true;
    }

    public final int encodeKeys(PacketWriter writer) {
        int[] encoded = PacketHelper.encode(writer, Logger3.getKeyBytes());

        return encoded != null
                ? ReportSchema.writeKeys(writer, encoded)
                : 0;
    }

    public final int encodeBody(PacketWriter writer) {
        int[] encoded = PacketHelper.encode(writer, AppContext.getExtras());

        return encoded != null
                ? ReportSchema.writeIndices(writer, encoded)
                : 0;
    }

    @Override
    public String getMarker() {
        ByteBuffer cached = CompressedAssets.readAsset(
                AppContext.getContext(),
                AssetKeys.assetKey
        );

        if (cached != null) {
            String m = MarkerTable.fromBuffer(cached).getMarker();
            if (m != null && m.length() > 0) {
                return m;
            }
        }

        UserTagConfig cfg = this.config;
        String token = cfg.getToken();

        if (!TextUtils.isEmpty(token)) {
            return token + cfg.getSecret();
        }

        String prefix = AppContext.isDebuggable()
                ? StringUtil.decode(secondaryLabel)
                : StringUtil.decode(primaryLabel);

        return prefix + cfg.getSecret();
    }

    @Override
    public byte getTypeCode() {
        return (byte) 0x65;
    }

    @Override
    public byte getFlags() {
        return (byte) 6;
    }

    @Override
    public byte[] buildPayload() {
        Context context = getContext();
        System.currentTimeMillis();

        PacketWriter writer = new PacketWriter();
        int idxLang = writer.addString(LocaleListCompat.getDefault().get(0).toString());
        int idxAppId = writer.addString(this.config != null ? this.config.getAppId() : "");
        short tzOffsetMin = (short) TimeZoneOffset.getOffset(TimeUnit.MINUTES);
        int idxVersionName = writer.addString(AppContext.getVersionName());
        String processName = AppContext.getProcessName();
        int idxProcess = (TextUtils.isEmpty(processName)
                || processName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ) ? 0 : writer.addString(processName);

        // environment bit flags
        int flags = 0;
        if (NetworkUtils.isWifi(context)) flags |= 1;

        if (NetworkUtils.hasProxy()) flags |= 2;
        if (EnvironmentChecker.isRooted()) flags |= 4;
        if (PermissionUtils.hasPermission(context)) flags |= 8;
        if (EnvironmentChecker.isSecured(context)) flags |= 32;

        boolean tracking = this.config.isTrackingEnabled();
        if (tracking && EnvironmentChecker.isTestMode(context)) {
            flags |= 64;
        }

        int dualSim = tracking ? (CarrierInfo.isDualSim(context) ? 1 : 0) : 0;
        int idxKeys = encodeKeys(writer);

        Logger3.CacheSnapshot sess = Logger3.getCache();

        int idxSessionName = 0;
        long sessExpires = 0L;
        long sessCreated = 0L;
        if (sess != null) {
            idxSessionName = writer.addString(sess.name);
            sessCreated = sess.lastModified;
            sessExpires = sess.expires;
        }

        int idxInstaller = writer.addString(!BuildFlags.isDebugBuild()
                ? AppPackageUtils.getInstallerPackage(context)
                : ""
        );
        int idxChannel = writer.addString(this.config != null
                ? AppContext.getChannelId()
                : ""
        );

        String pkgName = context.getPackageName();
        int versionCode = AppPackageUtils.getVersionCode(context);
        long firstInstall = AppPackageUtils.getFirstInstallTime(context);
        long lastUpdate = AppPackageUtils.getLastUpdateTime(context);

        String deviceId = PrefsReader.getDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = IdentifierResolver.queryExtra(
                    context,
                    processName,
                    null
            );
        }
        int idxDeviceId = writer.addString(deviceId);

        String domain = PrefsBridge.getString(
                context,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                ""
        );
        int idxDomain = writer.addString(domain);

        int launchCount = PrefsBridge.getInt(
                context,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0
        ) + 1;
        PrefsBridge.putInt(
                context,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                launchCount
        );

        int idxBody = encodeBody(writer);
        int idxPackage = writer.addString(pkgName);
        int idxVersionGit = writer.addString(DeviceInfoCollector.version);

        int idxSim = writer.addString(tracking ? CarrierInfo.getSimOperator(context) : "");
        int idxCarrierId = writer.addString(tracking ? CarrierInfo.getCarrierId(context) : "");
        List<String> tagNames = TagSource.getTagNames();
        int idxTags;
        if (tagNames != null && !tagNames.isEmpty()) {
            int[] indices = new int[tagNames.size()];
            for (int i = 0; i < tagNames.size(); i++) {
                indices[i] = writer.addString(tagNames.get(i));
            }
            idxTags = ReportSchema.writeStrings(writer, indices);
        } else {
            idxTags = 0;
        }

        String oaid = this.config.isOaidEnabled() ? MiitHelper.getOAID() : "";
        int idxOaid = TextUtils.isEmpty(oaid) ? 0 : writer.addString(oaid);
        String accountId = this.config.getAccountId();
        int idxAccountId = TextUtils.isEmpty(accountId) ? 0 : writer.addString(accountId);

        String activityName = ActivityWrapper.getName();
        int idxActivity = writer.addString(activityName);
        int recordOffset = ReportSchema.buildRecord(
                writer,
                idxLang,
                idxAppId,
                System.currentTimeMillis(),
                tzOffsetMin,
                idxVersionName,
                idxProcess,
                idxPackage,
                versionCode,
                idxChannel,
                firstInstall,
                lastUpdate,
                idxBody,
                idxInstaller,
                Build.VERSION.SDK_INT,
                flags,
                (byte) dualSim,
                idxKeys,
                idxSessionName,
                sessCreated,
                sessExpires,
                idxDeviceId,
                idxDomain,
                launchCount,
                idxVersionGit,
                idxSim,
                idxCarrierId,
                idxTags,
                idxOaid,
                idxAccountId,
                idxActivity
        );

        writer.writeRecord(recordOffset);
        return RequestUtils.toBytes(writer);
    }

    @Override
    public void writePrefix(BufferedSink sink) {
        sink.writeShort(0x2018);
    }
}
