// Plain stand-in for iFlytek MSC's EvaluatorResult: the evaluation's result text (ISE XML).
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
