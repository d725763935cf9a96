// Stand-in for the verify SDK's JVerificationAction (not in the first commit): the class the SDK
// registers with the push core under its SDK type (JCoreInterface.initAction).
package cn.jiguang.verifysdk.impl;

public class JVerificationAction {
}
