package com.weldeza.net.engine.impl.retrofit

import retrofit2.Call

public class RetrofitBaseEngineMCall2 internal constructor (private val outer: RetrofitBaseEngine) : () -> Call<*> {
  // Falls back to a Retrofit created from the engine's request when the engine holds none.
  public override operator fun invoke(): Call<*> = outer.wrap(RetrofitBaseEngine.findCall(outer) ?: 
      ActionConstants.create(outer.getRequest()))
}
