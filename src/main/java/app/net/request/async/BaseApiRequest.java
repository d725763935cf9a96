/*
 * Abstract request builder that keeps the Task given to its constructor together with the
 * request's url, method code and body, plus the Fetcher, Codec list and Callback2 that subclasses
 * plug in. All of these are public fields for subclasses and callers to fill.
 */
package app.net.request.async;

import java.util.List;

import app.net.client.call.listener.Callback2;
import app.net.client.call.listener.Codec;
import app.net.client.call.listener.Fetcher;
import app.net.client.call.listener.RequestBuilder;
import app.net.client.call.listener.Task;

public abstract class BaseApiRequest<T> implements RequestBuilder<T> {
    public Task task;

    public String url;
    public int method;
    public T body;
    public Fetcher fetcher;
    public List<Codec> parsers;
    public Callback2 converter;


    public BaseApiRequest(Task task) {
        this.task = task;
    }



}
