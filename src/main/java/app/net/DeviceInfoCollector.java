package app.net;

/** Gathers the device's details afresh; a request asks for it before it is sent again. */
public interface DeviceInfoCollector {

    void collect();
}
