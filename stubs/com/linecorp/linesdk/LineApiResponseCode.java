/*
 * Stand-in for Line's answer codes (com.linecorp.linesdk): how a sign-in ended.
 */
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS, CANCEL, ERROR
}
