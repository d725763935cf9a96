/*
 * Sends the Int and String to the RetrofitStreamEngine callback's onFailure after null, leaving
 * the Call unused.
 */
package com.weldeza.net.engine.impl.retrofit

import retrofit2.Call

public class RetrofitStreamEngineExecute2 internal constructor (private val outer: RetrofitStreamEngine) : Function3<Call<*>, Int, String, Unit> {
  public override operator fun invoke(p1: Call<*>, p2: Int, p3: String): Unit {
      outer.getCallback().onFailure(null, p2, p3)
  }
}
