/*
 * Builds a Task by wrapping the given Context in an ActivityWrapper.
 */
package app.net.request.async;

import android.content.Context;

import app.net.client.call.listener.Task;

public class ApiClientFactory {

    public static <T> Task create(Context context) {
        return new ActivityWrapper(context);
    }

}
