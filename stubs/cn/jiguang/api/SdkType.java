// Stand-in for the push core's SdkType (not in the first commit): the SDKs that share the core.
package cn.jiguang.api;

public enum SdkType {
    JVERIFICATION
}
