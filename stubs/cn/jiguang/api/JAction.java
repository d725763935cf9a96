// Stand-in for the JCore SDK's action base class (not in the project): an SDK's action that the core
// creates by class name and keeps by command (ActionManager2); nothing in the project calls a member.
package cn.jiguang.api;

public abstract class JAction {
}
