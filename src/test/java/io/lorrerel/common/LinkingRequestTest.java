/*
 * Tests that linked accounts can be created, listed, looked up by user, renamed and deleted. Each
 * test signs in a new member, passes a Result to a client call and reads it back with get(), or
 * with error() where a failure is expected. The helpers link and linkings wrap creating a linking
 * and fetching the list. The last test stops the server and then drives the result listeners
 * directly, so that their follow-up step fails.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Linked accounts: create, list, look up by user, update, delete. */
@RunWith(RobolectricTestRunner.class)
public class LinkingRequestTest extends PlatformTestSupport {

    /**
     * Creates a linking for the signed-in member with the given name and provider and an address
     * built from the name; it reads the result before returning so later lookups run after the
     * create.
     */
    private void link(String username, String provider) {
        Result<CreateLinkingMutation.CreateLinkingData> created = new Result<>();
        client.createLinking(PROJECT, null, username, "pw", provider, username + "@example.com", created);
        created.get();
    }

    private LinkingsQuery.Data linkings() {
        Result<LinkingsQuery.Data> list = new Result<>();
        client.getLinkings(list);
        return list.get();
    }

    @Test
    public void createdLinkingIsListedAndFoundByUser() {
        String memberId = signInNewMember("pw");
        link("apple-user", "apple");

        // The member id from the lookup is compared after decodedId, against the id that
        // signInNewMember returned.
        assertEquals("apple", linkings().linkings().edges().get(0).node().provider());
        Result<LinkingByUserQuery.Data> byUser = new Result<>();
        client.getLinkingByUser(PROJECT, "apple-user", "apple", byUser);
        assertEquals(memberId, decodedId(byUser.get().linkingByUser().memberId().id()));
    }

    @Test
    public void updatedLinkingIsFoundUnderItsNewName() {
        signInNewMember("pw");
        link("old-name", "facebook");
        Result<UpdateLinkingMutation.Data> updated = new Result<>();
        // Renames the linking using the current token, so the lookup under the old name must then
        // come back null.
        client.updateLinking(PROJECT, lorreRel.getToken(), "new-name", "pw", "facebook", updated);
        updated.get();

        Result<LinkingByUserQuery.Data> oldName = new Result<>();
        client.getLinkingByUser(PROJECT, "old-name", "facebook", oldName);
        assertNull(oldName.get().linkingByUser());
        Result<LinkingByUserQuery.Data> newName = new Result<>();
        client.getLinkingByUser(PROJECT, "new-name", "facebook", newName);
        assertEquals("new-name", newName.get().linkingByUser().username);
    }

    @Test
    public void deletedLinkingLeavesTheList() {
        signInNewMember("pw");
        link("google-user", "google");
        Result<DeleteLinkingMutation.DeleteLinkingData> deleted = new Result<>();
        // The id to delete is taken from the first edge of the list.
        client.deleteLinking(PROJECT, linkings().linkings().edges().get(0).node().id(), deleted);
        deleted.get();

        assertTrue(linkings().linkings().edges().isEmpty());
    }

    @Test
    public void aReloadThatFailsAfterALinkingChangeFailsTheChange() {
        signInNewMember("pw");
        Result<CreateLinkingMutation.CreateLinkingData> created = new Result<>();
        client.createLinking(PROJECT, null, "google-user", "pw", "google", null, created);
        created.get();
        Result<DeleteLinkingMutation.DeleteLinkingData> deleted = new Result<>();
        client.deleteLinking(PROJECT, linkings().linkings().edges().get(0).node().id(), deleted);
        deleted.get();
        // Both changes have already succeeded, so stopping the server here makes only the
        // listeners' follow-up requests fail.
        server.stop();

        Result<Object> afterCreate = new Result<>();
        // Feeds the stored create result straight to the listener; afterCreate must then report an
        // error, not a result.
        new CreateLinkingResultListener(lorreRel, afterCreate).onSuccess(created.get());
        afterCreate.error();
        Result<Object> afterDelete = new Result<>();
        new DeleteLinkingResultListener(lorreRel, afterDelete).onSuccess(deleted.get());
        afterDelete.error();
    }
}
