/*
 * Declares the Room database with one entity table at schema version 1. It hands out a single
 * shared instance, built lazily on the first request, and callers reach the record DAO through
 * that instance.
 */
package com.weldeza.stepcount.mine.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.order.data.room.RoomEntityDao;
import app.order.data.room.RecordEntity;
import app.main.module.codec.StringDecoder;

@Database(entities = {RecordEntity.class}, version = 1, exportSchema = false)
public abstract class MyRoomDataBase extends RoomDatabase {
    public static MyRoomDataBase instance; //创建RoomDataBase实例
    public static String DB_NAME= StringDecoder.decode(new byte[]{},new byte[]{}); //数据库名

    //获取数据库实例
    public static MyRoomDataBase getDatabase(Context context){
        if (instance==null){
            synchronized (MyRoomDataBase.class){
                // The second null check inside the lock stops two threads that both passed the
                // outer check from building two databases. Once an instance exists, the context
                // passed by later calls is not used.
                if (instance==null){
                    instance= Room.databaseBuilder(context,MyRoomDataBase.class,DB_NAME).
                            allowMainThreadQueries(). //可以在主线程中查询
                            build();
                }
            }
        }
        return instance;
    }

    public abstract RoomEntityDao recordDao();
}
