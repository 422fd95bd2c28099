/*
 * Plain mutable fields for one report row, with no behaviour.
 */
package com.testin.agent.storage;

/**
 * 报告记录
 *
 * 数据库中保存的一条报告。
 */
public class ReportRecord {
    public long id;
    public int type;
    public int code;
    public String message;
    public String extInfo;
    public String deviceInfo;
    public long time;
}
