// Stand-in for the JCore SDK's received-packet task (not in the project): hands a packet read from
// the connection to the packet decoder on the core's worker thread.
package cn.jiguang.connect;

import android.content.Context;

import cn.jiguang.protocol.PacketDecoder;

public class PacketTask implements Runnable {
    private final Context context;
    private final byte[] data;

    public PacketTask(Context context, byte[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void run() {
        PacketDecoder.handlePacket(context, data);
    }
}
