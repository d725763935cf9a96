/*
 * Hands out Kotlin's single suspension marker, which a suspend call returns in place of a value
 * when it pauses; callers compare against it by identity.
 */
package app.coroutines.frames;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class CoroutineIntrinsics
{

    /**
     * 返回在异步计算暂停时返回给协程的值。
     */
    public static  final Object coroutineSuspended()
    {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }



}
