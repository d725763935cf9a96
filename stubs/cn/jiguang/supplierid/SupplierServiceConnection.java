// Stand-in for the JCore SDK's supplier id service connection (not in the project): binder.BinderConnection
// (the bound binder is put on binderQueue).
package cn.jiguang.supplierid;

import cn.jiguang.binder.BinderConnection;

public class SupplierServiceConnection extends BinderConnection {
}
