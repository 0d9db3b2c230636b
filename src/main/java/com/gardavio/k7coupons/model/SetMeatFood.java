/*
 * Holds one set meal with its dishes: ID, name, PerCapita, SumPrice as text, a Food list and
 * Peoplecount, each with plain accessors.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * 所有套餐菜品信息
 */
public class SetMeatFood {
    private String ID;

    private String Name;

    private int PerCapita;

    /**
     * Kept as a String and set directly; nothing here sums the DishesList prices into it or checks
     * it against PerCapita and Peoplecount.
     */
    private String SumPrice;

    private List<Food> DishesList;
    
    /**
     * Primitive int like PerCapita, so both read 0 when unset.
     */
    private int Peoplecount;

    public int getPeoplecount() {
        return Peoplecount;
    }

    public void setPeoplecount(int peoplecount) {
        Peoplecount = peoplecount;
    }

    public String getID() {
        return ID;
    }

    
    public void setID(String iD) {
        ID = iD;
    }

    
    public String getName() {
        return Name;
    }

    
    public void setName(String name) {
        Name = name;
    }

    
    public int getPerCapita() {
        return PerCapita;
    }

    
    public void setPerCapita(int perCapita) {
        PerCapita = perCapita;
    }

    
    public String getSumPrice() {
        return SumPrice;
    }

    
    public void setSumPrice(String sumPrice) {
        SumPrice = sumPrice;
    }

    
    public List<Food> getDishesList() {
        return DishesList;
    }

    
    public void setDishesList(List<Food> dishesList) {
        DishesList = dishesList;
    }
}
