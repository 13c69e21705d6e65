package com.talvofen.speedcam.export;

/**
 * The body of the server's error answers.
 */
public class ErrorBean {
    public int code;
    public String message;
}
