/*
 * Describes one dish chosen inside a set meal. Its constructor builds it in one step, copying the
 * given values and reducing the tag objects to their IDs.
 */
package com.gardavio.k7coupons.model;

import java.util.ArrayList;
import java.util.List;

public class OrderSetMealDish {

    private String DishID;// 菜品ID

    private String Name;// 菜品名称

    private String ID;

    private String DishSizeID;// 菜品规格ID

    private String DishSizeName;// 菜品描述
    
    /**
     * Price is kept as text, not a number.
     */
    private String DishSizePrice;// 菜品价格

    /**
     * Portions as a boxed Double, which may be null.
     */
    private Double Amount;// 菜品份数

    /**
     * Never null right after construction, though setDishTags can replace it, including with null.
     */
    private List<String> DishTags;// 菜品标签ID

    /**
     * Takes tag objects rather than IDs; for tags with IDs "a" and "b" the stored list becomes
     * ["a", "b"] in the same order.
     */
    public OrderSetMealDish(String iD, String dishID, String name,
            String dishSizeID, String dishSizeName, String dishSizePrice, Double amount,List<ShowDishTagDTO> tag) {
        super();
        ID = iD;
        DishID = dishID;
        Name = name;
        DishSizeID = dishSizeID;
        DishSizeName = dishSizeName;
        DishSizePrice = dishSizePrice;
        Amount = amount;
        // A fresh list is made on every construction, so a null tag argument leaves an empty list
        // instead of null.
        DishTags = new ArrayList<String>();
        if(tag!=null){
            for (int i = 0; i < tag.size(); i++) {
                DishTags.add(tag.get(i).getID());
            }
        }
    }

    public String getDishID() {
        return DishID;
    }

    public void setDishID(String dishID) {
        DishID = dishID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDishSizeID() {
        return DishSizeID;
    }

    public void setDishSizeID(String dishSizeID) {
        DishSizeID = dishSizeID;
    }

    public String getDishSizeName() {
        return DishSizeName;
    }

    public void setDishSizeName(String dishSizeName) {
        DishSizeName = dishSizeName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getDishSizePrice() {
        return DishSizePrice;
    }

    public void setDishSizePrice(String dishSizePrice) {
        DishSizePrice = dishSizePrice;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public List<String> getDishTags() {
        return DishTags;
    }

    public void setDishTags(List<String> dishTags) {
        DishTags = dishTags;
    }
}
