/*
 * Runnable that makes the given FileCache delete files untouched for a week.
 */
package com.testin.agent.scheduler;

class CleanTask implements Runnable {
    final FileCache cache;

    CleanTask(FileCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        cache.deleteOldFiles();
    }

}
