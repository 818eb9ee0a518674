/*
 * Stand-in for the survey SDK's error codes, which are not served: only those the project compares,
 * with b() giving each one's number.
 */
package com.calrelor.surveymonkeyandroidsdk.b;

public enum c {
    ERROR_CODE_RESPONSE_LIMIT_HIT(1),
    ERROR_CODE_USER_CANCELED(2),
    ERROR_CODE_RESPONDENT_EXITED_SURVEY(3);

    private final int code;

    c(int code) {
        this.code = code;
    }

    public int b() {
        return code;
    }
}
