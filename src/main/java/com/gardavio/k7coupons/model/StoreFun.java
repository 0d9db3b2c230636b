/*
 * Holds one entry of four values, an int type code plus title, text and param strings, read and
 * written only through getters and setters that apply no checks.
 */
package com.gardavio.k7coupons.model;

public class StoreFun {
    /**
     * FunType reads 0 until set, and the setter accepts any int.
     */
    private int   FunType;
    private String FunText;
    private String Param;
    private String FunTitle;

    public int getFunType() {

        return FunType;
    }

    public void setFunType(int funType) {
        FunType = funType;
    }

    public String getFunText() {
        return FunText;
    }

    public void setFunText(String funText) {
        FunText = funText;
    }

    public String getParam() {
        return Param;
    }

    public void setParam(String param) {
        Param = param;
    }

    public String getFunTitle() {
        return FunTitle;
    }

    public void setFunTitle(String funTitle) {
        FunTitle = funTitle;
    }
}
