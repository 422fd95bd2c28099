/*
 * Outcome of one HttpClient.post: the URL and body sent, whether it succeeded, the status and
 * reply text, and any exception. The setters are protected, so only this package or subclasses
 * fill it in.
 */
package com.testin.agent.transport;

public class RequestResult {
    private Exception exception;
    private String message;
    private int code;
    private String url;
    private String data;
    private Boolean success;

    protected RequestResult(String url, String data) {
        this.url = url;
        this.data = data;
        // Starts false, so a request that throws before setSuccess reads as failed.
        success = false;
    }

    public Boolean getSuccess() {
        return success;
    }

    protected void setSuccess(Boolean success) {
        this.success = success;
    }

    protected void setException(Exception e) {
        this.exception = e;
    }

    protected void setMessage(String msg) {
        this.message = msg;
    }

    @Override
    public String toString() {
        return "RequestResult{url=" + url + ", success=" + success + ", message=" + message + ", exception=" + exception + "}";
    }

}
