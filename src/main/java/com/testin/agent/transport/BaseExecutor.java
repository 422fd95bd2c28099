/*
 * One executor held in a static field, so every subclass shares it.
 */
package com.testin.agent.transport;

import java.util.concurrent.ExecutorService;

public class BaseExecutor {
    protected static volatile ExecutorService executor = null;

}
