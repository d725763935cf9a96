package app.download;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.annotation.RequiresApi;

import app.main.module.codec.StringDecoder;

/**
 * Scheduled job that reads the update flag and version from its extras,
 * stores a newer version in the download record and reports the flag.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UpdateJobService extends JobService {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        boolean podNew = false;

        if (jobParameters != null) {
            PersistableBundle bundle = jobParameters.getExtras();
            int version = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && bundle != null) {

                try {
                    podNew = bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } catch (Exception e) {
                    DownloadScheduler.getInstance(UpdateJobService.this).scheduleSync(podNew);
                    return true;
                }

                try {
                    version = bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    StringResources resources = DownloadStore.getInstance(this).getResources();

                    if (resources != null) {
                        // only a newer version replaces the stored one
                        if (version > 0 && version > resources.version) {
                            resources.version = version;
                            AdResult.getInstance().update(this);
                        }
                    }
                } catch (Exception e) {
                }

            }
        }

        DownloadScheduler.getInstance(this).scheduleSync(podNew);
        return true;
    }
}
