/*
 * Counted stat used as a start/end pair. startWithType records the start time and network type.
 * endWithValueAndCount then sets the value and count before stamping the end time.
 */
package cn.jiguang.stat;

import android.content.Context;

import app.main.module.codec.StringDecoder;

public class CountStat
  extends CountedStat
{
  public CountStat(Context context)
  {
    super(context, StringDecoder.decode(new byte[0], new byte[0]));
  }
  
  public void startWithType(int type)
  {
    markStart();
    setNetType(type);
  }
  
  public void endWithValueAndCount(String value, int count)
  {
    setValue(value);
    setCount(count);
    markEnd();
  }
}
