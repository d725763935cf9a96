package cn.jiguang.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.stats.ReportRecord;
import cn.jiguang.log.Logger2;
import cn.jiguang.util.NetworkUtils;

import java.util.List;

import app.main.module.codec.StringDecoder;

@SuppressLint("MissingPermission")
public class CellCollector {
    public Context context;
    public final TelephonyManager telephonyManager;
    public ReportRecord info;

    public CellCollector(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ReportRecord getInfo() {
        return info;
    }

    public void collect() {
        if (telephonyManager == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        info = new ReportRecord();

        info.timeMillis = JCoreHelper.getTimeOrSeconds(context);

        String networkOperator = NetworkUtils.getNetworkOperator(context);
        if (networkOperator.length() > 3) {
            // 前三位为 MCC，其余为 MNC。
            info.type = Integer.parseInt(networkOperator.substring(0, 3));
            info.count = Integer.parseInt(networkOperator.substring(3));
        }

        info.name = telephonyManager.getNetworkOperatorName();

        info.value = JCoreHelper.describeCode(telephonyManager.getNetworkType());
        info.extra = JCoreHelper.getStringById(context, telephonyManager.getNetworkType());

        if (Build.VERSION.SDK_INT > 17) {
            List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
            if (cellInfos == null || cellInfos.size() <= 0) {
                return;
            }
            // 取到有效的小区 ID 后停止遍历。
            for (CellInfo cellInfo : cellInfos) {
                if (cellInfo == null) {
                    continue;
                }
                if (cellInfo instanceof CellInfoWcdma) {
                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
                    CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
                    info.level = cellSignalStrengthWcdma.getDbm();
                    info.code = cellIdentityWcdma.getCid();
                    info.state = cellIdentityWcdma.getLac();
                    if (info.code < 268435455) {
                        break;
                    }
                } else if (cellInfo instanceof CellInfoLte) {
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();
                    CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
                    info.level = cellSignalStrengthLte.getDbm();
                    info.code = cellIdentityLte.getCi();
                    info.state = cellIdentityLte.getTac();
                    if (info.code < 268435455) {
                        break;
                    }
                } else if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();
                    CellIdentityGsm identityGsm = cellInfoGsm.getCellIdentity();
                    info.level = cellSignalStrengthGsm.getDbm();
                    info.code = identityGsm.getCid();
                    info.state = identityGsm.getLac();
                    if (info.code < 65535) {
                        break;
                    }
                } else if (cellInfo instanceof CellInfoCdma) {
                    CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    CellSignalStrengthCdma cellSignalStrengthCdma = cellInfoCdma.getCellSignalStrength();
                    CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
                    info.level = cellSignalStrengthCdma.getDbm();
                    info.code = cellIdentityCdma.getBasestationId();
                    info.state = cellIdentityCdma.getNetworkId();
                    if (info.code < 65535) {
                        break;
                    }
                }
            }
        } else {
            // 256 即 LISTEN_SIGNAL_STRENGTHS。
            telephonyManager.listen(new SignalListener(), 256);
        }
    }

    public class SignalListener extends PhoneStateListener {
        private SignalListener() {
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            try {
                super.onSignalStrengthsChanged(signalStrength);
                info.level = signalStrength.getGsmSignalStrength();
                CellLocation cellLocation = telephonyManager.getCellLocation();
                if (cellLocation == null) {
                    return;
                }
                if (cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                    info.code = gsmCellLocation.getCid();
                    info.state = gsmCellLocation.getLac();
                } else if (cellLocation instanceof CdmaCellLocation) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                    info.code = cdmaCellLocation.getBaseStationId();
                    info.state = cdmaCellLocation.getNetworkId();
                }
                // 取到一次后停止监听。
                telephonyManager.listen(this, 0);
            } catch (Throwable e) {
            }
        }
    }

}
