package app.tasks.core.di.data.local;

import android.content.Context;

/**
 * The tasks data kept on the device: it holds the application context the repository reads it from.
 */
public final class LocalTasksDataSource {

    public static final LocalTasksDataSource instance = new LocalTasksDataSource();

    private Context context;

    public final LocalTasksDataSource getDataSource(Context context) {
        this.context = context;
        return this;
    }
}
