/*
 * Stand-in for the survey SDK's error, which is not served: handed back in the result extra
 * "smError", with a() its text and b() its code (one of b.c's).
 */
package com.calrelor.surveymonkeyandroidsdk.url;

import java.io.Serializable;

public class a implements Serializable {

    private final String text;
    private final int code;

    public a(String text, int code) {
        this.text = text;
        this.code = code;
    }

    public String a() {
        return text;
    }

    public int b() {
        return code;
    }
}
