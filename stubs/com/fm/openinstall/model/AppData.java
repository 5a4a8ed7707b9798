// PLACEHOLDER (issue 6): compile-only
package com.fm.openinstall.model;
public class AppData {
    public String getChannel() { return ""; }
    public String getData() { return ""; }
}
