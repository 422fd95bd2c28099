package com.testin.agent;

/**
 * Agent 配置
 */
public class TestinAgentConfig {
    /** The report server's address (a setting). */
    public static String reportUrl = "http://127.0.0.1:18080/testin";
}
