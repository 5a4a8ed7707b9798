/*
 * Bridges the Facebook SDK to a Cocos2d-x game through one shared instance. initSDK must run
 * first. It stores the activity and creates the MsgHandler that carries login and invite results
 * back to the game. It also registers the login callback on a CallbackManager that the share and
 * invite dialogs reuse, so the activity's results must be passed to handleActivityResult. A login
 * runs from login() through that callback to requestProfile and ends in loginComplete, which posts
 * a result code. share() starts a login itself when no token is active, and marks it so
 * loginComplete reports different codes.
 */
package ltd.yoyoo.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.internal.Utility;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class FaceBook {
    /*
        Login State
     */
    private final int StateIdle = 0;
    private final int StateLoggingIn = 1;
    private final int StateRefreshing = 2;
    /**
     * Set to StateLoggingIn when a login dialog starts, and to StateRefreshing while an expired
     * token is refreshed. Every login or refresh callback puts it back to StateIdle.
     */
    private int mCurState = StateIdle;

    private static String TAG = "cocos";
    private static FaceBook msFaceBook;
    private Cocos2dxActivity mCtx;
    private MsgHandler mMsgHandler;

    /*
        Callback
     */
    private CallbackManager mCallbackManager = null;

    /*
        Share
     */
    private ShareDialog mShareDialog = null;
    /**
     * Set by share() when it has to start a login first. loginComplete reads it to remap the
     * result code and then clears it, so it covers one login attempt only. It is static because
     * loginComplete is static.
     */
    private static boolean bShareLogin = false;

    /*
        Invite
     */
    private GameRequestDialog mGameRequestDialog = null;
    // 当前邀请的类型: the dialog and its callback are reused, so each invite sets it
    private String mInviteType;

    // Pointer to singleton
    public static FaceBook getInstance() {
        // Created lazily on first use. The static helpers reach mMsgHandler through this instance,
        // so initSDK must have run on it before any login result arrives.
        if (msFaceBook == null) {
            msFaceBook = new FaceBook();
        }
        return msFaceBook;
    }

    public void initSDK(Cocos2dxActivity context) {
        FacebookSdk.setIsDebugEnabled(true);

        // catch current login result
        if(mCallbackManager == null){
            // Created only on the first initSDK call; later calls reuse the same manager.
            mCallbackManager = CallbackManager.Factory.create();
        }

        mCtx = context;
        // A new handler for each activity passed in; loginComplete and the invite callback post to
        // it.
        mMsgHandler = new MsgHandler(mCtx);
        // a new game screen: share and invite dialogs are built again on it
        mShareDialog = null;
        mGameRequestDialog = null;
        // Success does not report yet: it resets the state and fetches the profile, and only
        // requestProfile's outcome calls loginComplete. Cancel and error report -1 at once.
        LoginManager.getInstance().registerCallback(mCallbackManager,
            new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Log.i(TAG, "facebook onSuccess" + loginResult.getAccessToken());

                    mCurState = StateIdle;
                    requestProfile();
                }

                @Override
                public void onCancel() {
                    Log.i(TAG,"facebook onCancel");

                    mCurState = StateIdle;
                    loginComplete(-1);
                }

                @Override
                public void onError(FacebookException exception) {
                    Log.i(TAG,"onError: "+exception.getLocalizedMessage());

                    mCurState = StateIdle;
                    loginComplete(-1);
                }
            }
        );
    }

    /**
     * Must be called from the activity's onActivityResult. The login, share and invite callbacks
     * all sit on this manager and fire only once the result is passed on. Before initSDK the
     * result is dropped.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void login() {
        // Does nothing before initSDK has stored an activity, and leaves the state unchanged. The
        // outcome arrives in the callback registered in initSDK.
        if (mCtx != null) {
            LoginManager.getInstance()
                    .logInWithReadPermissions(mCtx, Arrays.asList("public_profile", "email"));
            mCurState = StateLoggingIn;
        }
    }

    /**
     * Returns 0 when idle, 1 while a login dialog is open, and 2 during a token refresh.
     */
    public int currentState() {
        return mCurState;
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    public boolean isAccessTokenLoaded() {
        // Only checks that a token exists; an expired token still counts as loaded.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

    // return if is refreshing token
    public boolean refreshAccessToken() {
        // Three outcomes. With no token it returns false and posts nothing. With an expired token
        // it starts an async refresh, returns true and reports 0 or -1 from the callback. With a
        // valid token it reports 0 at once and returns false.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            if (accessToken.isExpired()) {
                mCurState = StateRefreshing;
                AccessToken.refreshCurrentAccessTokenAsync(
                        new AccessToken.AccessTokenRefreshCallback() {
                            @Override
                            public void OnTokenRefreshed(AccessToken accessToken) {
                                mCurState = StateIdle;
                                loginComplete(0);
                            }

                            @Override
                            public void OnTokenRefreshFailed(FacebookException e) {
                                mCurState = StateIdle;
                                loginComplete(-1);
                            }
                        }
                );
                return true;
            } else {
                mCurState = StateIdle;
                loginComplete(0);
            }
        }

        return false;
    }

    static void loginComplete(int err) {
        // Example: share() started the login, so bShareLogin is true; a success of 0 becomes 2 and
        // a failure of -1 becomes 3. Any other code passes through unchanged. The flag is cleared
        // either way, and the code is posted as message 2 with an empty string.
        if (err == 0 && bShareLogin) {
            // share login success
            err = 2;
        } else if (err == -1 && bShareLogin) {
            // share login fail
            err = 3;
        }
        bShareLogin = false;

        // report the result code through the message handler
        Message msg = new Message();
        msg.what = 2;
        msg.obj = new MsgData(err, "");
        getInstance().mMsgHandler.sendMessage(msg);
    }

    private static void requestProfile() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Requires a present, unexpired token. Otherwise any cached profile is dropped and the
        // login reports -1.
        if (!AccessToken.isCurrentAccessTokenActive()) {
            // if access token is null, report login fail
            Profile.setCurrentProfile(null);
            loginComplete(-1);
            return;
        }

        // Fetches the user's Graph "me" data for this token through the SDK cache. It reports 0
        // only after the profile is stored, so getUserInfo can already read the name when the game
        // handles the result.
        Utility.getGraphMeRequestWithCacheAsync(
            accessToken.getToken(),
            new Utility.GraphMeRequestWithCacheCallback() {
                @Override
                public void onSuccess(JSONObject userInfo) {
                    String id = userInfo.optString("id");

                    // if no id, profile is unavailable
                    if (id == null) {
                        return;
                    }

                    String firstName = userInfo.optString("first_name");
                    String middleName = userInfo.optString("middle_name");
                    String lastName = userInfo.optString("last_name");
                    String name = userInfo.optString("name");
                    String linkUriString = userInfo.optString("link");
                    Uri linkUri = (linkUriString != null ? Uri.parse(linkUriString) : null);

                    Profile profile = new Profile(
                            id,
                            firstName,
                            middleName,
                            lastName,
                            name,
                            linkUri);
                    Profile.setCurrentProfile(profile);

                    loginComplete(0);
                }

                @Override
                public void onFailure(FacebookException error) {
                    Log.e(TAG, "Got unexpected exception: " + error);
                    loginComplete(-1);
                }
            }
        );
    }

    // format to [userId, token, name]
    public String [] getUserInfo() {
        // Three slots: user id, token and display name. With no token all three stay null; with a
        // token but no profile the name is an empty string.
        String [] info = new String[3];
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            return info;
        }

        info[0] = accessToken.getUserId();
        info[1] = accessToken.getToken();
        Profile profile = Profile.getCurrentProfile();
        if (profile != null) {
            // Prefers the first name and falls back to the full name when the first name is empty.
            String displayName = profile.getFirstName();
            if (displayName.length() <= 0) {
                displayName = profile.getName();
            }
            info[2] = displayName;
        } else {
            info[2] = "";
        }

        return info;
    }

    // share link
    public boolean share(final String quote, String url) {
        // Returns true only when the share dialog was shown. The share outcome itself is only
        // logged and never posted to the game.
        if (mCtx == null) {
            return false;
        }

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (!AccessToken.isCurrentAccessTokenActive()) {
            // not login, do login first
            bShareLogin = true;
            login();
            return false;
        }

        // check last share permission
        if (accessToken.getPermissions() == null) {
            return false;
        }

        // Built once per game screen. Its callback is bound to the same callback manager as login.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(mCtx);
            mShareDialog.registerCallback(mCallbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Log.i(TAG,"Share Success!");
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG,"Share Cancel!");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.i(TAG,"Share Error:"+exception.getLocalizedMessage());
                    }
                }
            );
        }

        // If the device cannot show a link share dialog, the method returns false without sharing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setQuote(quote)
                .build();
            mShareDialog.show(linkContent);

            return true;
        }

        return false;
    }

    public void invite(final String message, String title, String ivtType) {
        // Returns without showing anything before initSDK. The dialog and its callback are built
        // once per activity, and cancel and error are only logged.
        if (mCtx == null) {
            return;
        }

        if (mGameRequestDialog == null) {
            mGameRequestDialog = new GameRequestDialog(mCtx);
            mGameRequestDialog.registerCallback(mCallbackManager,
                new FacebookCallback<GameRequestDialog.Result>() {
                    @Override
                    public void onSuccess(GameRequestDialog.Result result) {
                        Log.i(TAG,"Invite Success!");
                        // Recipient ids are copied into an array and posted as message 3, together
                        // with the request id and the invite type stored before the dialog was
                        // shown.
                        List<String> recipients = result.getRequestRecipients();
                        String [] arr = new String[recipients.size()];
                        recipients.toArray(arr);

                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = new MsgDataInvite(result.getRequestId(), mInviteType, arr);
                        getInstance().mMsgHandler.sendMessage(msg);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG,"Invite Cancel!");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Log.i(TAG,"Invite Error:"+e.getLocalizedMessage());
                    }
            });
        }

        mInviteType = ivtType;
        GameRequestContent request = new GameRequestContent.Builder()
                .setMessage(message)
                .setTitle(title)
                .build();

        mGameRequestDialog.show(request);
    }
}
