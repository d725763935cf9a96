/*
 * Counted stat that stamps start time and network type first, and on completion sets only the
 * value and end time. Count and label keep their defaults of 0 and empty.
 */
package cn.jiguang.stat;

import android.content.Context;

import app.main.module.codec.StringDecoder;

public class SimpleStat
  extends CountedStat
{
  public SimpleStat(Context context)
  {
    super(context, StringDecoder.decode(new byte[0], new byte[0]));
  }
  
  public void startWithType(int type)
  {
    markStart();
    setNetType(type);
  }
  
  public void endWithValue(String value)
  {
    setValue(value);
    markEnd();
  }
}
