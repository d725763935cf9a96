/*
 * Builds a long-duration toast with a custom layout whose title and message are both formatted
 * around the app's label.
 */
package app.toast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nox.R;

import app.util.AppInfoUtil;
import app.packageinfo.InstalledAppInfo;

public class DefaultToast extends BaseToast {

    @Override
    public Toast createToast(Context context, InstalledAppInfo app) {
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.toast_app, null);
        TextView notificationTitle = (TextView) view.findViewById(R.id.toast_title);
        TextView notificationDescription = (TextView) view.findViewById(R.id.toast_message);

        // The label is looked up by package name with the app info passed along, and the same
        // label fills both format strings.
        CharSequence appName = AppInfoUtil.getAppLabel(context, app.packageName, app);
        notificationTitle.setText(context.getString(R.string.toast_title_format, appName));
        notificationDescription.setText(context.getString(R.string.toast_message_format, appName));

        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        return toast;
    }
}
