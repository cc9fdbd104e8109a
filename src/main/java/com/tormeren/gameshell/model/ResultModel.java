/*
 * Holds the code and message of an API answer, readable only through getters. Until they are
 * filled, code is 0 and msg is null.
 */
package com.tormeren.gameshell.model;

/** The common answer of the app API: a code and a message. */
public class ResultModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
