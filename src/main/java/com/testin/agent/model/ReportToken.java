/*
 * Identifies a report by key and creation time, with a signature. The one-argument constructor
 * generates the signature natively and sets kind 10. The two-argument one takes a given signature
 * and sets kind 11, so kind tells which constructor supplied the signature.
 */
package com.testin.agent.model;

/**
 * 报告令牌
 */
public class ReportToken {

    private String key;
    private long createdAt;
    private String signature;
    private int kind;

    public ReportToken(String key) {
        this.key = key;
        this.createdAt = System.currentTimeMillis();
        this.signature = generateSignature();
        this.kind = 10;
    }

    public ReportToken(String key, String signature) {
        this.key = key;
        this.createdAt = System.currentTimeMillis();
        this.signature = signature;
        this.kind = 11;
    }

    private native String generateSignature();

    public native String toJson();

    public String getKey() {
        return key;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getSignature() {
        return signature;
    }
}
