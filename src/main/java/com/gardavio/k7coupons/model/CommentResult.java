/*
 * Carries a result type and an error message as Strings returned unchanged. Errormsg is null
 * unless set.
 */
package com.gardavio.k7coupons.model;

public class CommentResult {
    /*
     * 结果类型
     */
    private String ResultType;
    /*
     * 失败信息 
     */
    private String Errormsg;

    public String getResultType() {
        return ResultType;
    }

    public void setResultType(String resultType) {
        ResultType = resultType;
    }

    public String getErrormsg() {
        return Errormsg;
    }

    public void setErrormsg(String errormsg) {
        Errormsg = errormsg;
    }

}
