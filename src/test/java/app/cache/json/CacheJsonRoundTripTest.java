package app.cache.json;

import static org.junit.Assert.assertEquals;

import org.json.alipay.b;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/** The cache's JSON adapters: an object written out as JSON is read back field by field. */
@RunWith(RobolectricTestRunner.class)
public class CacheJsonRoundTripTest {

    public static class Entry {
        public String name;
        public int count;
        public List<String> tags;
    }

    @Test
    public void anObjectWrittenAsJsonIsReadBack() throws Exception {
        Entry entry = new Entry();
        entry.name = "flower";
        entry.count = 3;
        entry.tags = Arrays.asList("rose", "tulip");

        String json = JsonSerializer.toJson(entry);
        Entry back = JsonParser.readValue(new b(json), Entry.class);

        assertEquals("flower", back.name);
        assertEquals(3, back.count);
        assertEquals(Arrays.asList("rose", "tulip"), back.tags);
    }

    public static class Sorted {
        public TreeSet<String> names;
    }

    @Test
    public void aSortedSetFieldIsReadBackAsASortedSet() throws Exception {
        Sorted back = JsonParser.readValue(new b("{\"names\":[\"tulip\",\"rose\"]}"), Sorted.class);

        assertEquals(Arrays.asList("rose", "tulip"), new ArrayList<>(back.names));
    }

    @Test
    public void aPlainValueIsWrittenAsAQuotedJsonString() throws Exception {
        assertEquals("\"say \\\"hi\\\"\"", JsonSerializer.toJson("say \"hi\""));
    }
}
