package com.testin.agent;

/**
 * Agent 配置
 */
public class TestinAgentConfig {
}
