package app.tasks.base.event.impl;

/**
 * The base of a task call's event reporter (com.weldeza.common_data.api.BaseApiMTask21 extends it
 * and adds nothing). Nothing in the app tells what it reports, so it carries no members.
 */
public class AdEventReporter {
}
