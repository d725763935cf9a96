/*
 * Checks ResponseParser.fetch. Null, empty or non-JSON replies throw NetException with -4115, both
 * for an anonymous parser and for StringResponseParser. A JSON reply that has no error code is
 * handed unchanged to parse. codeOf returns the thrown code, or fails the test when nothing is
 * thrown.
 */
package app.net.request.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.n.account.net.NetException;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserRulesTest {

    private static int codeOf(ResponseParser<?> parser, String data) {
        try {
            parser.fetch(true, data);
        } catch (NetException e) {
            return e.getErrorCode();
        }
        fail("expected a NetException for " + data);
        return 0;
    }

    /**
     * The "parsed:" prefix shows that parse received the raw reply text.
     */
    private final ResponseParser<String> parser = new ResponseParser<String>(RuntimeEnvironment.getApplication()) {
        @Override
        public String parse(String data) {
            return "parsed:" + data;
        }
    };

    @Test
    public void emptyOrUnreadableRepliesFailWithMinus4115() {
        assertEquals(-4115, codeOf(parser, null));
        assertEquals(-4115, codeOf(parser, ""));
        assertEquals(-4115, codeOf(parser, "<html>busy</html>"));
        StringResponseParser strings = new StringResponseParser(RuntimeEnvironment.getApplication());
        try {
            // With false as the first argument, non-JSON text still fails with -4115.
            strings.fetch(false, "not json");
            fail();
        } catch (NetException e) {
            assertEquals(-4115, e.getErrorCode());
        }
    }

    @Test
    public void replyWithoutAnErrorCodeIsHandedToTheParser() throws Exception {
        assertEquals("parsed:{\"data\":{\"vip\":true}}", parser.fetch(true, "{\"data\":{\"vip\":true}}"));
        // After a reply with no code field, the parser's code field reads -4112.
        assertEquals(-4112, parser.code);
    }
}
