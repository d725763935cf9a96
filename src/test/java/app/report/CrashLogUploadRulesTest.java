/*
 * Checks LogUploader on a temporary folder of log files named by date: only the newest file's text
 * is sent as JSON, and which files are deleted depends on whether the send callback reports
 * success. write creates one file holding the given text.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.report.crash.upload.support.LogUploader;

@RunWith(RobolectricTestRunner.class)
public class CrashLogUploadRulesTest {

    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so no log carries
     * over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File write(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }

    @Test
    public void theNewestLogIsSentAndAllLogsGoOnceItWent() throws Exception {
        File dir = folder.newFolder("logs");
        write(dir, "20260101", "first day");
        write(dir, "20260102", "second day");
        List<String> sent = new ArrayList<>();

        // List.add returns true, so this callback reports success to upload.
        new LogUploader(dir.getAbsolutePath(), json -> sent.add(json)).upload();

        assertEquals(1, sent.size());
        JSONObject object = new JSONObject(sent.get(0));
        // Only the value under the object's first key is checked: the newest file's text. The key
        // itself is not checked.
        assertEquals("second day", object.getString(object.keys().next()));
        // After a successful send the folder is empty, so the older, unsent log is removed too.
        assertEquals(0, dir.list().length);
    }

    @Test
    public void aFailedSendKeepsTheNewestLogForTheNextTry() throws Exception {
        File dir = folder.newFolder("logs");
        File older = write(dir, "20260101", "first day");
        File newest = write(dir, "20260102", "second day");

        // A callback returning false marks the send as failed: the older log is still removed, but
        // the newest is kept.
        new LogUploader(dir.getAbsolutePath(), json -> false).upload();

        assertFalse(older.exists());
        assertTrue(newest.exists());
    }
}
