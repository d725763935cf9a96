package app.coroutines.frames;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

/**
 * Adds the suspension marker to the JVM intrinsics inherited from the Kotlin base class.
 */
public class CoroutineIntrinsics extends IntrinsicsKt__IntrinsicsJvmKt
{

    /**
     * 返回在异步计算暂停时返回给协程的值。
     */
    public static  final Object coroutineSuspended()
    {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }



}
