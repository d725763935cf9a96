package com.weldeza.stepcount.project;

import androidx.annotation.Keep;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * Tinker热修复
 */
@Keep
public class AppTinkerApplication extends TinkerApplication {
    /**
     * Class names are passed as strings, so renaming or moving App is not caught at compile time.
     */
    public AppTinkerApplication() {
        super(15, //tinkerFlags
                "com.weldeza.stepcount.project.App" //applicationClass
                , "com.tencent.tinker.loader.TinkerLoader", //loaderClass
                false); // the served Tinker (1.9.14) takes no useDelegateLastClassLoader flag
    }
}
