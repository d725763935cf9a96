package app.tasks.core.di.data.remote;

/**
 * The tasks data the server gives.
 */
public final class RemoteTasksDataSource {

    public static final RemoteTasksDataSource instance = new RemoteTasksDataSource();

    public final RemoteTasksDataSource getDataSource() {
        return this;
    }
}
