// Stand-in for the China Mobile sign-in SDK's GenAuthThemeConfig (not available): the look of its auth page.
package com.cmic.gen.sdk.view;

public class GenAuthThemeConfig {
    public static class Builder {
        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig();
        }
    }
}
