/*
 * Carries the arguments of one Logger call onto the log executor, where run hands them to Logger's
 * eleven-argument log.
 */
package cn.uc.paysdk.log;

/*package*/ class LogTask
  implements Runnable
{
  final Logger logger;
  final String msg;
  final String status;
  final String code;
  final int logLevel;
  final int logType;
  final String tag;
  final String module;
  final String detail;
  final boolean sendNow;
  final long duration;
  final String gameID;

  LogTask(Logger logger, String msg, String status, String code, int logLevel, int logType, String tag,
      String module, String detail, boolean sendNow, long duration, String gameID)
  {
    this.logger = logger;
    this.msg = msg;
    this.status = status;
    this.code = code;
    this.logLevel = logLevel;
    this.logType = logType;
    this.tag = tag;
    this.module = module;
    this.detail = detail;
    this.sendNow = sendNow;
    this.duration = duration;
    this.gameID = gameID;
  }

  public void run()
  {
    // The field names differ from what they carry. Run passes tag as module, module as tag, msg as
    // value, status as type, detail as method name and sendNow as the encrypt flag.
    this.logger.log(this.logLevel, this.logType, this.tag, this.module, this.msg, this.status, this.code, this.sendNow, this.detail, this.duration, this.gameID);
  }
}
