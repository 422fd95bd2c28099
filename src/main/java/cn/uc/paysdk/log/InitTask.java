package cn.uc.paysdk.log;

import java.util.Iterator;

/*package*/ class InitTask
  implements Runnable
{
  final Logger this$0;

  InitTask(Logger logger)
  {
    this.this$0 = logger;
  }

  public void run()
  {
    // The saved init content is consumed once and then reset, so a repeat run passes "".
    this.this$0.doInit(Logger.access$000(this.this$0));
    Logger.access$002(this.this$0, "");
    // Replays the events queued before init, in insertion order, while holding the list lock.
    synchronized (Logger.access$100(this.this$0))
    {
      Iterator iterator = Logger.access$100(this.this$0).iterator();
      while (iterator.hasNext())
      {
        LogEvent event = (LogEvent)iterator.next();
        this.this$0.logSingleEvent(event);
      }
    }
    // The list is emptied after the loop, so each queued event is replayed only once.
    Logger.access$100(this.this$0).clear();
  }
}
