/*
 * Tests sign-in through the Play Games channel, with a player placed on the device before each
 * test, and the channel's achievements and leaderboards. The conflict test first creates a member
 * through Play Games. It then signs in with a Google account that maps to another member and
 * checks both ways out: switching to the player's member, and resolving in favour of the Google
 * member. After resolving, Google sign-in no longer conflicts.
 */
package io.lorrerel.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.PlayGamesSdk;

import io.lorrerel.channel.google.playgame.LorreRelAchievementInfo;
import io.lorrerel.common.LorreRel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in with the game service (Play Games), its conflict with another member, achievements and leaderboards. */
@RunWith(RobolectricTestRunner.class)
public class GameServiceTest extends ChannelTestSupport {

    /**
     * Runs after the superclass's setUpSdk, which clears the device player, so the player has to
     * be put back here.
     */
    @Before
    public void putPlayerOnDevice() {
        PlayGamesSdk.setDevicePlayer("p-1", "Player One");
    }

    private LorreRelUserInfo signInWithGameService() {
        Outcome outcome = new Outcome();
        // No provider screen is finished here, unlike login; the answer comes straight from the
        // game service.
        channel.signInWithGameService(activity, outcome);
        return outcome.await().user();
    }

    @Test
    public void gameServiceSignsThePlayersMemberIn() {
        LorreRelUserInfo first = signInWithGameService();
        assertEquals(LorreRel.getInstance().getMemberId(), first.getMemberid());
        assertEquals(LorreRel.getInstance().getToken(), first.getToken());
        assertEquals(LorreRelChannelType.GOOGLEPLAY, channel.getLastLoginType());

        assertNull(logout().error);
        // After logout the same player gets the same member.
        assertEquals(first.getMemberid(), signInWithGameService().getMemberid());
    }

    @Test
    public void gameServiceSignInFailsWithNoPlayerOnTheDevice() {
        PlayGamesSdk.setDevicePlayer(null, null);
        Outcome outcome = new Outcome();
        channel.signInWithGameService(activity, outcome);
        assertNotNull(outcome.await().error);
        // A failed sign-in leaves no token.
        assertEquals("", LorreRel.getInstance().getToken());
    }

    @Test
    public void conflictReachesTheListenerAndIsResolvedOrSwitched() {
        String player = signInWithGameService().getMemberid();
        logout();
        GoogleSignIn.setDeviceAccount("g-1", "Gamer One", "one@example.com");

        Outcome google = login(LorreRelChannelType.GOOGLE, Activity.RESULT_OK);
        // The Google account's member differs from the player's, so login answers with a conflict
        // instead of a user, while LorreRel holds the Google member.
        assertNotNull(google.conflict);
        String account = LorreRel.getInstance().getMemberId();
        assertTrue(!account.equals(player));

        Outcome switched = new Outcome();
        // Switching signs in as the player's member.
        channel.signInSwitchAccount(switched);
        assertEquals(player, switched.await().user().getMemberid());

        logout();
        assertNotNull(login(LorreRelChannelType.GOOGLE, Activity.RESULT_OK).conflict);
        Outcome resolved = new Outcome();
        // Resolving keeps the Google member.
        channel.signInResolverConflict(resolved);
        assertEquals(account, resolved.await().user().getMemberid());

        // the player's account now belongs to the Google member: no conflict any more
        logout();
        assertEquals(account, login(LorreRelChannelType.GOOGLE, Activity.RESULT_OK).user().getMemberid());
    }

    @Test
    public void achievementsAndLeaderboardsReachPlayGames() {
        // Targets are 0 and 10 steps. ten-wins gets 4 then 6 steps, reaching 10, so it is expected
        // unlocked. hidden is never touched and is absent from the loaded list.
        PlayGamesSdk.defineAchievement("first-win", 0);
        PlayGamesSdk.defineAchievement("ten-wins", 10);
        PlayGamesSdk.defineAchievement("hidden", 0);
        signInWithGameService();

        channel.unlockAchievement(activity, "first-win");
        channel.incrementAchievement(activity, "ten-wins", 4);
        channel.incrementAchievement(activity, "ten-wins", 6);
        channel.submitScoreLeaderboard(activity, "high-score", 1200);
        // The lower score must not replace the best of 1200.
        channel.submitScoreLeaderboard(activity, "high-score", 900);
        Outcome loaded = new Outcome();
        channel.loadAchievements(activity, loaded);

        assertEquals("[{\"id\":\"first-win\",\"unlocked\":true},{\"id\":\"ten-wins\",\"unlocked\":true}]",
                ((LorreRelAchievementInfo) loaded.await().result).toJSONString());
        assertEquals(Long.valueOf(1200), PlayGamesSdk.bestScore("high-score"));

        channel.showAchievement(activity);
        // Each show call starts a screen for a result whose action the test checks.
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        channel.showLeaderboard(activity);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
