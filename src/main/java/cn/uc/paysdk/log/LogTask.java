package cn.uc.paysdk.log;

/*package*/ class LogTask
  implements Runnable
{
  /**
   * Fields captured at creation; run() forwards them to the 11-argument log.
   */
  final Logger logger;
  final String val$msg;
  final String val$status;
  final String val$code;
  final int val$logLevel;
  final int val$logType;
  final String val$tag;
  final String val$module;
  final String val$detail;
  final boolean val$sendNow;
  final long val$duration;
  final String val$gameID;

  LogTask(Logger logger, String msg, String status, String code, int logLevel, int logType, String tag,
      String module, String detail, boolean sendNow, long duration, String gameID)
  {
    this.logger = logger;
    this.val$msg = msg;
    this.val$status = status;
    this.val$code = code;
    this.val$logLevel = logLevel;
    this.val$logType = logType;
    this.val$tag = tag;
    this.val$module = module;
    this.val$detail = detail;
    this.val$sendNow = sendNow;
    this.val$duration = duration;
    this.val$gameID = gameID;
  }

  public void run()
  {
    // The order differs from the field names: tag goes into the module slot, module into the tag
    // slot, sendNow into encrypt, and detail into methodName.
    this.logger.log(this.val$logLevel, this.val$logType, this.val$tag, this.val$module, this.val$msg, this.val$status, this.val$code, this.val$sendNow, this.val$detail, this.val$duration, this.val$gameID);
  }
}
