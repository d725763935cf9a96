/*
 * Single source of the Context that login handlers work with.
 */
package app.auth.login.flow.handler;

import android.content.Context;

/**
 * 上下文提供者
 */
public interface ContextProvider {

    Context getContext();


}
