package app.order.data.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.main.module.codec.StringDecoder;

@Entity public class RecordEntity {
    @PrimaryKey(autoGenerate = true)public long id;
    @ColumnInfo(name = "time")public String time;
    @ColumnInfo(name = "record")public String record;

    public RecordEntity(String time, String record) {
        this.time = time;
        this.record = record;
    }

    @Override
    public String toString() {
        // The text puts decoded labels around id, time and record, and wraps time and record in
        // single quotes.
        return StringDecoder.decode(new byte[] {}, new byte[] {}) + id + StringDecoder.decode(new byte[] {}, new byte[] {}) + time + "'" + StringDecoder.decode(new byte[] {}, new byte[] {}) + record + "'}";
    }
}
