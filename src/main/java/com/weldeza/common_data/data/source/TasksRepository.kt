package com.weldeza.common_data.data.source

/**
 * The data the view models share. A view model clears it when it goes.
 */
class TasksRepository {

    private val cached = HashMap<String, Any>()

    fun clearData() {
        cached.clear()
    }
}
