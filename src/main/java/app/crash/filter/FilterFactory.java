/*
 * Each call returns a new DefaultFilter, which BaseReporter keeps as its filter.
 */
package app.crash.filter;

public class FilterFactory {

    public static ReportFilter create() {
        return new DefaultFilter();
    }
}
