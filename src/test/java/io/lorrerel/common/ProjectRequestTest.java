/*
 * Drives the client's project-wide queries against the test server, editing the server's project
 * record between calls to change what the next answer holds. Each call gets a fresh Result, and
 * get() on it yields that call's answer for the assertions. The status test first checks that a
 * project with no maintenance or update entry answers null for both, then writes both entries and
 * asks again. The notice test adds two notices of different types and compares the unfiltered
 * count with a count filtered by type.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Project-wide answers: app status and update URL, notices. */
@RunWith(RobolectricTestRunner.class)
public class ProjectRequestTest extends PlatformTestSupport {

    @Test
    public void appStatusReportsMaintenanceAndUpdate() throws Exception {
        Result<CheckAppStatusQuery.Data> open = new Result<>();
        client.checkAppStatus(PROJECT, STORE, open);
        assertNull(open.get().getMaintenanceApp());
        assertNull(open.get().getUpdateApp());

        // The "google" key written here is read back through getStore().getGoogle(), and the
        // message string comes back as the first element of a message list.
        server.project(PROJECT).put("maintenance", new JSONObject().put("google", "1").put("message", "back at noon"));
        server.project(PROJECT).put("update", new JSONObject().put("version", "2.0").put("version_code", "20")
                .put("is_force", true).put("url", "market://details?id=game"));
        Result<CheckAppStatusQuery.Data> closed = new Result<>();
        client.checkAppStatus(PROJECT, STORE, closed);
        assertEquals("1", closed.get().getMaintenanceApp().getStore().getGoogle());
        assertEquals("back at noon", closed.get().getMaintenanceApp().getMessage().get(0).getValue());
        assertEquals("20", closed.get().getUpdateApp().getVersionCode());

        // The update URL comes from a separate query, but it reads the url of the same update
        // entry written above.
        Result<CheckAppStatusUpdateUrlQuery.Data> url = new Result<>();
        client.getUpdateAppUrl(PROJECT, STORE, url);
        assertEquals("market://details?id=game", url.get().getUpdateAppUrl().getUrl());
    }

    @Test
    public void noticesAreCountedAndFilteredByType() throws Exception {
        server.addNotice(PROJECT, "event", "https://notice.example/event");
        server.addNotice(PROJECT, "update", "https://notice.example/update");

        Result<NoticeCountQuery.Data> all = new Result<>();
        client.getNoticeCount(PROJECT, STORE, all);
        assertEquals(2, all.get().getNoticeApp().getTotalCount());
        Result<NoticeTypeQuery.Data> events = new Result<>();
        // Filtering by "event" keeps only the first of the two notices, so the count drops from 2
        // to 1 and the single edge carries that notice's URL.
        client.getNoticeType(PROJECT, STORE, "event", events);
        assertEquals(1, events.get().getNoticeApp().getTotalCount());
        assertEquals("https://notice.example/event", events.get().getNoticeApp().getEdges().get(0).getNode().getUrl());
    }
}
