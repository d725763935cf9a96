package cn.jiguang.stat;

import android.content.Context;

import app.main.module.codec.StringDecoder;

public class OptionalTypeStat
  extends CountedStat
{
  public OptionalTypeStat(Context context)
  {
    super(context, StringDecoder.decode(new byte[0], new byte[0]));
  }
  
  public void startWithOptionalType(int code)
  {
    markStart();
    // a non-zero code marks the stat and is kept as result code
    if (code != 0)
    {
      setNetType(1);
      setResultCode(code);
    }
  }
  
  public void endWithDetail(String value, int count, String label)
  {
    setValue(value);
    setCount(count);
    setLabel(label);
    markEnd();
  }
}
