/*
 * Each call of this function object builds and returns a new ImageGridAdapter.
 */
package com.weldeza.stepcount.common_ui.view

import app.net.internal.ui.adapter.ImageGridAdapter

object GridViewAdapterFactory : () -> ImageGridAdapter {
    override fun invoke(): ImageGridAdapter {
        return ImageGridAdapter()
    }
}
