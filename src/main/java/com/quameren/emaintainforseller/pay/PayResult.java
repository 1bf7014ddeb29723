/*
 * Parses a payment result string into resultStatus, memo and result when the object is
 * constructed, running extractField on a copy stripped of braces. isSuccess and isCanceled compare
 * resultStatus against fixed codes. A parse failure, such as a null raw string, is printed and
 * leaves all three fields null.
 */
package com.quameren.emaintainforseller.pay;

import java.util.HashMap;
import java.util.Map;

public class PayResult {
	private static final Map<String , String> RESULT_MESSAGES;
    
    static {
        RESULT_MESSAGES = new HashMap<String , String>();
        RESULT_MESSAGES.put("9000" , "操作成功");
        RESULT_MESSAGES.put("4000" , "系统异常");
        RESULT_MESSAGES.put("4001" , "数据格式不正确");
        RESULT_MESSAGES.put("4003" , "该用户绑定的支付宝账户被冻结或不允许支付");
        RESULT_MESSAGES.put("4004" , "该用户已解除绑定");
        RESULT_MESSAGES.put("4005" , "绑定失败或没有绑定");
        RESULT_MESSAGES.put("4006" , "订单支付失败");
        RESULT_MESSAGES.put("4010" , "重新绑定账户");
        RESULT_MESSAGES.put("6000" , "支付服务正在进行升级操作");
        RESULT_MESSAGES.put("6001" , "用户中途取消支付操作");
        RESULT_MESSAGES.put("7001" , "网页支付失败");
        RESULT_MESSAGES.put("-4000" , "未知错误");
    }
	
	/**
	 * 支付状态码
	 */
	private String resultStatus = null;
	/**
	 * 备注
	 */
	private String memo = null;
	/**
	 * 返回报文
	 */
	private String result = null;
	private boolean cancelled = false;

	private String rawResult;
	
	public PayResult(String result) {
		this.rawResult = result;
		this.parse();
	}

	/**
	 * <p>Description: 支付报文解析方法</p>
	 */
	private String extractField(String input, String start, String end) {
		// A missing start marker gives an empty value. If the end marker is missing, substring
		// throws and the exception is caught, and the unchanged input is returned.
		int i = input.indexOf(start);
		if (i < 0) {
			return "";
		}
		int len = start.length();
		try {
			if (end != null) {
				i = i + len;
				// The end marker is searched from the start of input: for
				// resultStatus=9000;memo=... the slice runs from index 13 to the ;memo at index
				// 17.
				input = input.substring(i, input.indexOf(end));
			} else {
				i = i + len;
				input = input.substring(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return input;
	}
	
	/**
	 * 支付取消
	 */
	public boolean isCanceled() {
		// Null or unmatched statuses give false here and in isSuccess.
		return "6001".equals(resultStatus) || "-4000".equals(resultStatus);
	}

	/**
	 * 支付成功
	 */
	public boolean isSuccess() {
		return "9000".equals(resultStatus);
	}
	
	public void parse() {
		try {
			// Example: resultStatus={9000};memo={};result={ok} becomes
			// resultStatus=9000;memo=;result=ok, which gives status 9000, an empty memo and result
			// ok. Braces inside the result text are removed as well.
			String tmp = rawResult.replace("{" , "").replace("}" , "");
			resultStatus = this.extractField(tmp , "resultStatus=" , ";memo");
			memo = this.extractField(tmp , "memo=" , ";result");
			result =  this.extractField(tmp , "result=" , null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "[resultStatus=" + resultStatus + ",memo=" + memo + ",result=" + result + "]";
	}
	
	
}
