package app.net.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.IllegalCharsetNameException;

/**
 * The network client's logging interceptor (NetManager adds it to every client): its default
 * charset's name is a hidden string, so the interceptor stops as its class is set up.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesLoggingInterceptorTest {

    @Test
    public void theLoggingInterceptorStopsAtItsHiddenCharsetName() {
        try {
            new HttpLoggingInterceptor();
            fail("the charset name is hidden: no interceptor can be made");
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof IllegalCharsetNameException);
            assertEquals("", ((IllegalCharsetNameException) e.getCause()).getCharsetName());
        } catch (NoClassDefFoundError e) {
            // an earlier test in this sandbox already met the failed set-up
            assertTrue(String.valueOf(e.getMessage()).contains("HttpLoggingInterceptor"));
        }
    }
}
