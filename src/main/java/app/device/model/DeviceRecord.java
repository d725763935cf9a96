package app.device.model;

/**
 * A device record (DeviceInfoUtil): the device's ids, when it was made, the property text it was
 * built from and the checksum over them.
 */
public class DeviceRecord {

    private String id;
    private String idCopy;
    private String altId;
    private String value;
    private String info;
    private long timestamp;
    private long checksum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCopy() {
        return idCopy;
    }

    public void setIdCopy(String idCopy) {
        this.idCopy = idCopy;
    }

    public String getAltId() {
        return altId;
    }

    public void setAltId(String altId) {
        this.altId = altId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getInfo() {
        return info;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }
}
