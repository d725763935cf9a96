/*
 * Empty abstract base class with no state or methods.
 */
package app.auth.login.flow.handler;

public abstract class LoginFlowBase {


}
