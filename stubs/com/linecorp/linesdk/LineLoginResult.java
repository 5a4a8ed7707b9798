/*
 * Stand-in for Line's sign-in answer (com.linecorp.linesdk): how it ended, and the user id,
 * display name and access token it carries ("" when it carries none).
 */
package com.linecorp.linesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final Bundle answer;

    LineLoginResult(int resultCode, Intent data) {
        answer = data == null || data.getExtras() == null ? Bundle.EMPTY : data.getExtras();
        responseCode = resultCode == Activity.RESULT_CANCELED ? LineApiResponseCode.CANCEL
                : resultCode == Activity.RESULT_OK && answer.containsKey(LineLoginApi.EXTRA_ACCESS_TOKEN)
                ? LineApiResponseCode.SUCCESS : LineApiResponseCode.ERROR;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public String getUserId() {
        return answer.getString(LineLoginApi.EXTRA_USER_ID, "");
    }

    public String getDisplayName() {
        return answer.getString(LineLoginApi.EXTRA_DISPLAY_NAME, "");
    }

    public String getAccessToken() {
        return answer.getString(LineLoginApi.EXTRA_ACCESS_TOKEN, "");
    }
}
