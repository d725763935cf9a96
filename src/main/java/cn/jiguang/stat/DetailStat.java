/*
 * Counted stat in two steps: startWithType stamps the start time and network type. endWithDetail
 * then sets value, count and label, and stamps the end time last.
 */
package cn.jiguang.stat;

import android.content.Context;

import app.main.module.codec.StringDecoder;

public class DetailStat
  extends CountedStat
{
  public DetailStat(Context context)
  {
    super(context, StringDecoder.decode(new byte[0], new byte[0]));
  }
  
  public void startWithType(int type)
  {
    markStart();
    setNetType(type);
  }
  
  public void endWithDetail(String value, int count, String label)
  {
    setValue(value);
    setCount(count);
    setLabel(label);
    markEnd();
  }
}
