package com.weldeza.common_data.data.source

import android.content.Context
import app.tasks.core.di.data.local.LocalTasksDataSource
import app.tasks.core.di.data.remote.RemoteTasksDataSource

/**
 * The data the view models share. A view model clears it when it goes.
 */
class TasksRepository {

    private val cached = HashMap<String, Any>()

    fun clearData() {
        cached.clear()
    }

    companion object {
        @Volatile
        private var instance: TasksRepository? = null

        // One repository for the app, over the remote and local sources the provider hands in
        fun getInstance(context: Context, remote: RemoteTasksDataSource, local: LocalTasksDataSource): TasksRepository =
            instance ?: synchronized(this) { instance ?: TasksRepository().also { instance = it } }
    }
}
