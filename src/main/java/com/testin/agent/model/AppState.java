package com.testin.agent.model;

/**
 * 应用状态
 */
public class AppState {
}
