/*
 * Opens the tool screens. Each static go method first calls AesCipher.report with the caller's
 * context and a string from StringDecoder.decode, then starts one activity with an explicit
 * Intent. Because report runs first, an exception it throws stops the launch. getDefaultFragment,
 * the one instance method, builds a new ToolsBoxFragment on every call.
 */
package org.brilaria.template.tools;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.result.SoundMeterActivity;
import app.result.CameraActivity3;
import app.result.ProtractorCameraActivity;
import app.result.ProtractorInfoActivity;
import app.result.CompassActivity;
import app.result.BackActivity;
import app.result.DistanceActivity2;

import rennovan.ToolsBoxFragment;

import security.common.cipher.AesCipher;

import app.main.module.codec.StringDecoder;

public final class ToolsBoxManage {

    /**
     * Shared instance through which callers reach the non-static getDefaultFragment.
     */
    public static final ToolsBoxManage INSTANCE = new ToolsBoxManage();

    public final Fragment getDefaultFragment(){
        return new ToolsBoxFragment();
    }

    /**
     * Starts ProtractorInfoActivity.
     */
    public static void goRulerActivity(Context context){
        AesCipher.report(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
        context.startActivity(new Intent(context, ProtractorInfoActivity.class));
    }

    public static void goProtractorActivity(Context context){
        AesCipher.report(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
        context.startActivity(new Intent(context, ProtractorCameraActivity.class));
    }

    public static void goSmartMeasureHelpActivity(Context context){
        AesCipher.report(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
        context.startActivity(new Intent(context, BackActivity.class));
    }

    public static void goSmartMeasureActivity(Context context){
        AesCipher.report(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
        Intent intent = new Intent(context, DistanceActivity2.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which lets this launch work
        // from a context that is not an Activity. setFlags replaces any flags already set, and no
        // other method here sets flags.
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    public static void goGuaHuaActivity(Context context){
        AesCipher.report(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
        context.startActivity(new Intent(context, CameraActivity3.class));
    }

    public static void goDecibelActivity(Context context){
        AesCipher.report(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
        context.startActivity(new Intent(context, SoundMeterActivity.class));
    }

    public static void goSpiritActivity(Context context){
        AesCipher.report(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
        context.startActivity(new Intent(context, CompassActivity.class));
    }
}
