package com.elvario.gods.net;

/**
 * 任务的结果.
 * @param <T> 任务结果值的类型.
 */
public class TaskResult<T> {
	
	/**
	 * 返回结果的值.
	 */
	private T value;
	
	/**
	 * 任务结果码
	 */
    private TaskResultCode retCode = TaskResultCode.UN_KNOWN;
	
	/**
	 * 构造
	 */
	public TaskResult(){}
	
	/**
	 * 构造.
	 * @param value 任务结果码.
	 */
	public TaskResult(TaskResultCode value){
		// value stays null until setValue is called; the no-arg constructor leaves the code as
		// UN_KNOWN.
		this.retCode = value;
	}
	
	/**
	 * 返回值.
	 * @return 值.
	 */
	public T getValue(){
		return value;
	}
	
	/**
	 * 设置值.
	 * @param value 值.
	 */
	public void setValue(T value){
		this.value = value;
	}

	/**
	 * @return 获取任务结果码
	 */
	public TaskResultCode getRetCode() {
		return retCode;
	}

	/**
	 * @param retCode 要设置的 任务结果码
	 */
	public void setRetCode(TaskResultCode retCode) {
		this.retCode = retCode;
	}
	
}
