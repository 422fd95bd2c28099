/*
 * Runnable that writes the FileCache's pending items to one file; FileCache.append queues one per
 * item.
 */
package com.testin.agent.scheduler;

class SaveTask implements Runnable {
    final FileCache cache;
    final String path;

    SaveTask(FileCache cache, String path) {
        this.cache = cache;
        this.path = path;
    }

    @Override
    public void run() {
        cache.writePending(path);
    }

}
