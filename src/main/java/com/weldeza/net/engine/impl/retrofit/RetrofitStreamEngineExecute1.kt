/*
 * Passes its second argument straight to the RetrofitStreamEngine callback's onSuccess; the Call
 * argument is unused.
 */
package com.weldeza.net.engine.impl.retrofit

import retrofit2.Call

public class RetrofitStreamEngineExecute1 internal constructor (private val outer: RetrofitStreamEngine) : Function2<Call<*>, Any?, Unit> {
  public override operator fun invoke(p1: Call<*>, p2: Any?): Unit {
      outer.getCallback().onSuccess(p2)
  }
}
