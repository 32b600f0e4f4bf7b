/*
 * Carries the outcome of an interface call as an int code, an optional message and an optional
 * body, and counts the call as successful exactly when the code is 0.
 */
package com.example.ninecommunity.base.common;

/**
 * Description:用来返回接口返回的信息。<br>
 *
 */
public class ReturnMessage {
    /**
     * Leaves errorCode at its default of 0, so an instance built this way reports success.
     */
    public ReturnMessage(){

    }
    /**
     * The shorter constructors pass null for the parameters they omit, so errorMessage and body
     * may be null.
     */
    public ReturnMessage(int errorCode){
        this(errorCode,null,null);
    }

    public ReturnMessage(int errorCode, String errorMessage){
        this(errorCode, errorMessage, null);
    }

    public ReturnMessage(int errorCode, String errorMessage, Object body){
        this();
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.body = body;
    }

	/**
	 * A package-private instance field rather than a shared constant; its 0 matches
	 * ErrorCodeConstants.RESULT_OK.
	 */
	int RESULT_OK = 0;	
	/**
	 * 返回错误码
	 */
	public int errorCode;
	
	/**
	 * 返回错误消息
	 */
	public String errorMessage;
	
	/**
	 * 返回对象
	 */
	public Object body;
	
	/**
	 * 是否成功
	 */
	public boolean isSuccessFul() {
		// For example, new ReturnMessage(-1) returns false and new ReturnMessage(0, "x") returns
		// true, whatever the message says.
		return errorCode == RESULT_OK;
	}
	
	@Override
	public String toString() {
		// Concatenation calls the body's own toString and prints "null" for a missing message or
		// body.
		return "ReturnMessage [errorCode=" + errorCode + ", errorMessage="
				+ errorMessage + ", body=" + body + "]";
	}
	
	

}
