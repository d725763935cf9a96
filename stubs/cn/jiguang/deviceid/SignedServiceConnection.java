// Stand-in for the JCore SDK's signed id service connection (not in the project): the binder
// connection of its own package, deviceid.BinderQueueConnection (the bound binder is put on binderQueue).
package cn.jiguang.deviceid;

public class SignedServiceConnection extends BinderQueueConnection {
}
