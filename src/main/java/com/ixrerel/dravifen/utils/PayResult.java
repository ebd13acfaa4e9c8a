package com.ixrerel.dravifen.utils;

/**
 * 支付宝支付结果：resultStatus={9000};memo={...};result={...}，9000成功，8000确认中，其他失败
 */
public class PayResult {
	private String rawResult;
	private String resultStatus;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	public void parse() {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
