/*
 * Wraps a java.util.UUID in an immutable value whose equality and hash follow the wrapped UUID; a
 * null argument, or the no-argument constructor, gives a random UUID.
 */
package cn.jiguang.uuid;

import java.util.UUID;

import app.main.module.codec.StringDecoder;

public final class DeviceUuid {
    public static final DeviceUuid ZERO = new DeviceUuid(new UUID(0L, 0L));
    public final UUID uuid;

    public DeviceUuid() {
        this(null);
    }

    public DeviceUuid(UUID uuid) {
		this.uuid = uuid == null ? UUID.randomUUID() : uuid;
    }

    @Override
    public boolean equals(Object o) {
        boolean eq = true;

        if (this == o) {
            return true;
        }

        if (o == null || DeviceUuid.class != o.getClass()) {
            return false;
        }

        DeviceUuid that = (DeviceUuid) o;
        // compareTo returns zero only when both the high and low 64 bits match.
        if (this.uuid.compareTo(that.uuid) != 0) {
            return false;
        }

        return eq;
    }

    @Override
    public int hashCode() {
        return this.uuid.hashCode();
    }

    @Override
    public String toString() {
        // Removes every occurrence of a decoded string from the standard UUID text.
        return this.uuid.toString().replace(StringDecoder.decode(new byte[] { 62 }, new byte[] { 19, 73 }), "");
    }
}
