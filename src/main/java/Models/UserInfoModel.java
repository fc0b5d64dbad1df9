/*
 * Holds the signed-in user's address, credentials, profile and counters as public fields that Room
 * persists, and derives from them the header each request is sent with. getAuthentication chooses
 * the session cookie when one is stored and otherwise builds Basic credentials. The token
 * overload, authenticationKey and authenticationString all go through it, so the cookie-or-Basic
 * choice is made in one place.
 */
package Models;

import android.util.Base64;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import kotlin.Pair;

/**
 * The signed-in user, stored as the one row of the Room table "user_info". Room reads and writes
 * the public fields; the methods are marked @Ignore so Room never takes them for accessors.
 */
@Entity(tableName = "user_info")
public class UserInfoModel {
    // Only one user is stored, always under id 1.
    @PrimaryKey(autoGenerate = false)
    public int id = 1;
    public String url = "";
    public Boolean isCloud = false;
    public String userName = "";
    public String userPassword = "";
    // The session cookie header value; when empty, requests use Basic authentication.
    public String userCookies = "";
    public String accountId = "";
    public String userKey = "";
    /**
     * Stored as an int rather than a Boolean; isNotificationEnabled reads any non-zero value as
     * on, and setNotificationEnabled writes only 1 or 0.
     */
    public int notificationEnabled = 1;
    public String userAvatar = "";
    public String userDisplayName = "";
    public String userEmail = "";
    public Boolean canChangePassword = false;
    public Boolean canUpdateUser = false;
    public int allOpenRequestsCount = 0;
    public int pendingApprovalsCount = 0;
    public int approvalsCount = 0;
    public String notificationType = "";
    public Boolean canAdministerJIRA = false;
    public Boolean agentForPortal = false;

    public UserInfoModel() {
    }

    @Ignore
    public Boolean isCloud() {
        return isCloud;
    }

    @Ignore
    public Boolean isNotificationEnabled() {
        return notificationEnabled != 0;
    }

    // A null value counts as disabled.
    @Ignore
    public void setNotificationEnabled(Boolean enabled) {
        notificationEnabled = Boolean.TRUE.equals(enabled) ? 1 : 0;
    }

    /** The header that authenticates this user's requests: the session cookie, else Basic. */
    @Ignore
    public Pair<String, String> getAuthentication() {
        if (userCookies != null && !userCookies.isEmpty()) {
            return new Pair<>("Cookie", userCookies);
        }
        // For example, the user name "user" and password "pw" give "user:pw", which is
        // Base64-encoded. NO_WRAP keeps line breaks out of the encoded text, which has to fit on a
        // single header line.
        String credentials = userName + ":" + userPassword;
        return new Pair<>("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
    }

    /** For the portal's form endpoint: the session cookie also carries the form's XSRF token. */
    @Ignore
    public Pair<String, String> getAuthentication(String atlToken) {
        Pair<String, String> authentication = getAuthentication();
        // Basic authentication or an empty token leaves the header unchanged. Only a cookie
        // session gets the token appended, after a "; " separator.
        if (!authentication.getFirst().equals("Cookie") || atlToken.isEmpty()) {
            return authentication;
        }
        return new Pair<>("Cookie", authentication.getSecond() + "; atlassian.xsrf.token=" + atlToken);
    }

    @Ignore
    public String authenticationKey() {
        return getAuthentication().getFirst();
    }

    @Ignore
    public String authenticationString() {
        return getAuthentication().getSecond();
    }
}
