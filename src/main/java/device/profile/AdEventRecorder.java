package device.profile;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.os.LocaleListCompat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;

import org.bun.mittmdid.help.MiitHelper;

import codec.table.base.PacketWriter;
import app.main.module.codec.StringDecoder;
import apk.channel.reader.AppContext;
import device.network.NetworkUtils;
import device.common.core.util.ActivityWrapper;
import app.device.util.AppPackageUtils;
import app.device.util.CarrierInfo;
import app.device.util.EnvironmentChecker;
import app.device.util.PermissionUtils;
import app.device.util.StringUtil;
import app.device.util.TimeZoneOffset;
import apk.channel.reader.zip.PrefValueStore;
import app.store.ipc.PrefsCompat;
import app.usertag.task.UserTagStore;
import app.net.request2.CompressedRequestBody;
import device.net.flat.PacketHelper;
import app.usertag.task.UserTagConfig;
import device.profile.config.cache.AssetKeys;
import device.profile.report.schema.MarkerTable;
import device.profile.report.schema.ReportSchema;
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
        int[] encoded = PacketHelper.encode(writer, PrefValueStore.getListItems());

        return encoded != null
                ? ReportSchema.writeStrings(writer, encoded)
                : 0;
    }

    public final int encodeBody(PacketWriter writer) {
        int[] encoded = PacketHelper.encode(writer, AppContext.getChannelList());

        return encoded != null
                ? ReportSchema.writeStrings(writer, encoded)
                : 0;
    }

    @Override
    public String getMarker() {
        ByteBuffer cached = CompressedAssets.load(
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
            return token + cfg.getChannel();
        }

        String prefix = AppContext.isDebug()
                ? StringUtil.decode(secondaryLabel)
                : StringUtil.decode(primaryLabel);

        return prefix + cfg.getChannel();
    }

    @Override
    public byte getMagic() {
        return (byte) 0x65;
    }

    @Override
    public byte getXorKey() {
        return (byte) 6;
    }

    @Override
    public byte[] buildPayload() {
        Context context = getContext();
        System.currentTimeMillis();

        PacketWriter writer = new PacketWriter();
        int idxLang = writer.createString(LocaleListCompat.getDefault().get(0).toString());
        int idxAppId = writer.createString(this.config != null ? AppContext.getAppId() : "");
        short tzOffsetMin = (short) TimeZoneOffset.offset(TimeUnit.MINUTES);
        int idxVersionName = writer.createString(AppContext.getVersionName());
        String processName = AppContext.getProcessName();
        int idxProcess = (TextUtils.isEmpty(processName)
                || processName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ) ? 0 : writer.createString(processName);

        // environment bit flags
        int flags = 0;
        if (NetworkUtils.isWifiConnected(context)) flags |= 1;

        if (NetworkUtils.isProxy()) flags |= 2;
        if (AppContext.isRooted()) flags |= 4;
        if (PermissionUtils.hasPermission(context)) flags |= 8;
        if (EnvironmentChecker.isSecured(context)) flags |= 32;

        boolean tracking = this.config.isEnabled();
        if (tracking && AppContext.isTestMode()) {
            flags |= 64;
        }

        int dualSim = tracking ? (CarrierInfo.isDualSim(context) ? 1 : 0) : 0;
        int idxKeys = encodeKeys(writer);

        PrefValueStore.SnapshotInfo sess = PrefValueStore.refreshSnapshot();

        int idxSessionName = 0;
        long sessExpires = 0L;
        long sessCreated = 0L;
        if (sess != null) {
            idxSessionName = writer.createString(sess.value);
            sessCreated = sess.firstTime;
            sessExpires = sess.lastTime;
        }

        int idxInstaller = writer.createString(!AppContext.isDebugBuild()
                ? AppPackageUtils.getInstallerPackage(context)
                : ""
        );
        int idxChannel = writer.createString(this.config != null
                ? AppContext.getChannelId()
                : ""
        );

        String pkgName = context.getPackageName();
        int versionCode = AppPackageUtils.getVersionCode(context);
        long firstInstall = AppPackageUtils.getFirstInstallTime(context);
        long lastUpdate = AppPackageUtils.getLastUpdateTime(context);

        String deviceId = AppContext.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PrefsCompat.androidId(
                    context
            );
        }
        int idxDeviceId = writer.createString(deviceId);

        String domain = PrefsBridge.getString(
                context,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                ""
        );
        int idxDomain = writer.createString(domain);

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
        int idxPackage = writer.createString(pkgName);
        int idxVersionGit = writer.createString(AppContext.getBuildVersion());

        int idxSim = writer.createString(tracking ? CarrierInfo.getSimOperator(context) : "");
        int idxCarrierId = writer.createString(tracking ? CarrierInfo.getCarrierId(context) : "");
        List<String> tagNames = new ArrayList<>(UserTagStore.getAll().keySet());
        int idxTags;
        if (tagNames != null && !tagNames.isEmpty()) {
            int[] indices = new int[tagNames.size()];
            for (int i = 0; i < tagNames.size(); i++) {
                indices[i] = writer.createString(tagNames.get(i));
            }
            idxTags = ReportSchema.writeStrings(writer, indices);
        } else {
            idxTags = 0;
        }

        String oaid = this.config.isReady() ? MiitHelper.getOAID() : "";
        int idxOaid = TextUtils.isEmpty(oaid) ? 0 : writer.createString(oaid);
        String accountId = this.config.getAccountId();
        int idxAccountId = TextUtils.isEmpty(accountId) ? 0 : writer.createString(accountId);

        String activityName = ActivityWrapper.getName();
        int idxActivity = writer.createString(activityName);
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

        writer.finish(recordOffset);
        return writer.sizedByteArray();
    }

    @Override
    public void writePrefix(BufferedSink sink) throws IOException {
        sink.writeShort(0x2018);
    }
}
