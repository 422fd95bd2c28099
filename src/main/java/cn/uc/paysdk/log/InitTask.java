/*
 * Runs on the log executor after Logger.init: it performs doInit with the saved init content,
 * resets that content, then passes each event held before init to logSingleEvent and empties the
 * held list.
 */
package cn.uc.paysdk.log;

import java.util.Iterator;

/*package*/ class InitTask
  implements Runnable
{
  final Logger logger;

  InitTask(Logger logger)
  {
    this.logger = logger;
  }

  public void run()
  {
    this.logger.doInit(Logger.getInitError(this.logger));
    Logger.setInitError(this.logger, "");
    synchronized (Logger.getPendingEvents(this.logger))
    {
      Iterator<LogEvent> iterator = Logger.getPendingEvents(this.logger).iterator();
      while (iterator.hasNext())
      {
        LogEvent event = iterator.next();
        this.logger.logSingleEvent(event);
      }
    }
    Logger.getPendingEvents(this.logger).clear();
  }
}
