/*
 * Counted stat filled by a single recordDetail call with value, count, label and result code. It
 * never calls markStart or markEnd itself, so both timestamps stay 0 unless set elsewhere.
 */
package cn.jiguang.stat;

import android.content.Context;

import app.main.module.codec.StringDecoder;

public class DetailNoTimeStat
  extends CountedStat
{
  public DetailNoTimeStat(Context context)
  {
    super(context, StringDecoder.decode(new byte[0], new byte[0]));
  }
  
  public void recordDetail(String value, int count, String label, int resultCode)
  {
    setValue(value);
    setCount(count);
    setLabel(label);
    setResultCode(resultCode);
  }
}
