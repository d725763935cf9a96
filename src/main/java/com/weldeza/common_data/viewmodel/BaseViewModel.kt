/*
 * Keeps a TasksRepository set by init, which must run before onCleared, where that repository's
 * data is cleared.
 */
package com.weldeza.common_data.viewmodel

import androidx.lifecycle.ViewModel
import com.weldeza.common_data.data.source.TasksRepository

open class BaseViewModel : ViewModel() {
    lateinit var repository: TasksRepository
    public override fun onCleared() {
        repository.clearData()
    }

    fun  init(repository: TasksRepository) {
        this.repository=repository
    }
}
