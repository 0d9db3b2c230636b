/*
 * Holds a pre-order read from a scan: production code, order, member and restaurant IDs, prices,
 * remark, order number, creation time, dish count, ManNum and the list of PreOrderDishesDTO lines.
 * The accessors only store and return values, and no total is recomputed from the dish list.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

/**
 * 享受扫描二维时的数据
 * 
 */
public class ScanPreOrder {

    private String ProductionCode;

    private String ID;

    private String MemberID;

    private String RestaurantID;

    /**
     * Boxed Double, as is OrPrice; both are null until set, so unboxing them into double
     * arithmetic throws NullPointerException.
     */
    private Double Price;

    private Double OrPrice;

    private String Remark;

    private String OrderNum;

    private String CreateTime;

    /**
     * A Double rather than an int, so a count such as 1.5 can be represented; it is not kept in
     * step with the size of the dish list.
     */
    private Double DishesCount;

    /**
     * Primitive int, so it reads 0 when unset, unlike the nullable price fields.
     */
    private int ManNum;

    /**
     * Named the same as its element type; Java resolves the generic argument as the type, so both
     * coexist.
     */
    private List<PreOrderDishesDTO> PreOrderDishesDTO;


    public String getProductionCode() {
        return ProductionCode;
    }

    public void setProductionCode(String productionCode) {
        ProductionCode = productionCode;
    }

    public String getID() {
        return ID;
    }


    public void setID(String iD) {
        ID = iD;
    }


    public String getMemberID() {
        return MemberID;
    }


    public void setMemberID(String memberID) {
        MemberID = memberID;
    }


    public Double getPrice() {
        return Price;
    }


    public void setPrice(Double price) {
        Price = price;
    }


    public Double getOrPrice() {
        return OrPrice;
    }


    public void setOrPrice(Double orPrice) {
        OrPrice = orPrice;
    }


    public String getOrderNum() {
        return OrderNum;
    }


    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }


    public int getManNum() {
        return ManNum;
    }


    public void setManNum(int manNum) {
        ManNum = manNum;
    }


    public String getCreateTime() {
        return CreateTime;
    }


    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }


    public String getRestaurantID() {
        return RestaurantID;
    }


    public void setRestaurantID(String restaurantID) {
        RestaurantID = restaurantID;
    }


    public String getRemark() {
        return Remark;
    }


    public void setRemark(String remark) {
        Remark = remark;
    }

    
    public List<PreOrderDishesDTO> getPreOrderDishesDTO() {
        return PreOrderDishesDTO;
    }

    
    public void setPreOrderDishesDTO(List<PreOrderDishesDTO> preOrderDishesDTO) {
        PreOrderDishesDTO = preOrderDishesDTO;
    }


    public Double getDishesCount() {
        return DishesCount;
    }


    public void setDishesCount(Double dishesCount) {
        DishesCount = dishesCount;
    }
    

}
