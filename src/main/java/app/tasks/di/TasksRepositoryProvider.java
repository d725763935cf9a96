/*
 * Builds the tasks repository from the remote and local data sources and wraps it in a view-model
 * factory; each provideViewModelFactory call goes through provideRepository again.
 */
package app.tasks.di;

import android.content.Context;

import app.tasks.core.di.data.local.LocalTasksDataSource;
import app.tasks.core.di.data.remote.RemoteTasksDataSource;
import app.tasks.viewmodel.TasksViewModelFactory;
import com.weldeza.common_data.data.source.TasksRepository;

public final class TasksRepositoryProvider {

    public static final TasksRepositoryProvider instance = new TasksRepositoryProvider();

    // 创建任务仓库
    public final TasksRepository provideRepository(Context context) {
        // The application context goes to both the repository and the local source, so neither
        // holds an activity context.
        return TasksRepository.Companion.getInstance(context.getApplicationContext(),
                RemoteTasksDataSource.instance.getDataSource(),
                LocalTasksDataSource.instance.getDataSource(context.getApplicationContext()));
    }

    // 提供数据工厂
    public final TasksViewModelFactory provideViewModelFactory(Context context) {
        return new TasksViewModelFactory(this.provideRepository(context));
    }

}
