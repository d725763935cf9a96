/*
 * Creates view models by reflection and injects the repository into those extending BaseViewModel,
 * rejecting any other class.
 */
package app.tasks.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.main.module.codec.StringDecoder;
import com.weldeza.common_data.data.source.TasksRepository;
import com.weldeza.common_data.viewmodel.BaseViewModel;

// 为 BaseViewModel 注入仓库的工厂
public final class TasksViewModelFactory implements ViewModelProvider.Factory {
    public final TasksRepository repository;

    public TasksViewModelFactory(TasksRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // newInstance needs an accessible no-arg constructor, otherwise it throws a checked
            // exception.
            T vm = modelClass.newInstance();
            if (vm instanceof BaseViewModel) {
                ((BaseViewModel) vm).init(this.repository);
            } else {
                // This exception is also caught by the Throwable handler below and rethrown
                // unchanged.
                throw new IllegalStateException(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
            return vm;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 原样重新抛出 newInstance() 的受检异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // E is inferred as RuntimeException at the call, so nothing checked must be declared,
        // while the erased cast lets the original throwable propagate; the return type only lets
        // callers write throw.
        throw (E) thrown;
    }
}
